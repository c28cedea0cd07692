package app.common

import app.session.SessionManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An OkHttp Interceptor used to add the session token to the Authorization header, if the token is not null
 *
 */
class AuthInterceptor(private val sessionManager: SessionManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()

        // Mask with if condition to allow Tokens to be manually added where required
        if (chain.request().header("Authorization") == null) {
            // A null token leaves the builder untouched, so the request proceeds without a session
            // token.
            sessionManager.token?.let {
                newRequestBuilder.header("Authorization", it)
            }
        }

        // The rebuilt request is always sent, even when no header changed.
        return chain.proceed(newRequestBuilder.build())
    }
}
