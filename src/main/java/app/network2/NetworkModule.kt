/*
 * Builds the Retrofit instances used for network calls. Each factory gets its own OkHttpClient
 * from createHttpClient. That client has 120-second connect, read and write timeouts and runs its
 * interceptors in this order: body logging in debug builds, a content-language header, then the
 * given AuthInterceptor. Each Retrofit then gets the call adapter from CallAdapterFactory and a
 * Moshi converter built on the passed Moshi. The two factories differ only in base URL.
 */
package app.network2

import adapter.CallAdapterFactory
import app.common.AppConfig
import app.common.AuthInterceptor
import com.example.jiolivsample.BuildConfig
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    /**
     * Copies the request with content-language set to en, replacing any value already there, and
     * passes the copy down the chain so later interceptors and the server see it.
     */
    private fun addContentLanguageHeader(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
            .header("content-language", "en")
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    fun createHttpClient(authInterceptor: AuthInterceptor): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(120, TimeUnit.SECONDS)
        builder.readTimeout(120, TimeUnit.SECONDS)
        builder.writeTimeout(120, TimeUnit.SECONDS)
        if (BuildConfig.DEBUG) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

            builder.addInterceptor(loggingInterceptor)
        }
        // Added after the logging interceptor, so the request that gets logged does not yet carry
        // this header or anything the auth interceptor adds.
        builder.addInterceptor(Interceptor { chain: Interceptor.Chain ->
            addContentLanguageHeader(
                chain
            )
        })

        // Runs last among the application interceptors, so it receives requests that already have
        // content-language set.
        builder.addInterceptor(authInterceptor)


        // Returns the builder rather than a client, so callers must call build() themselves, as
        // both Retrofit factories below do.
        return builder
    }

    fun createRetrofit(authInterceptor: AuthInterceptor, moshi: Moshi): Retrofit {
        val retrofitBuilder = Retrofit.Builder().baseUrl(AppConfig.baseUrl)
        val clientBuilder = createHttpClient(authInterceptor)
        val client = clientBuilder.build() // Ensure that the clientBuilder is built
        retrofitBuilder.client(client)
        retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.create())
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
        return retrofitBuilder.build()
    }

    fun createAssetsRetrofit(authInterceptor: AuthInterceptor, moshi: Moshi): Retrofit {
        // Same setup as createRetrofit, but with a fixed base URL instead of AppConfig.baseUrl. It
        // builds a separate client, so the two Retrofit instances do not share a connection pool.
        val retrofitBuilder = Retrofit.Builder().baseUrl("https://media-host.example/configs/")
        val clientBuilder = createHttpClient(authInterceptor)
        val client = clientBuilder.build() // Ensure that the clientBuilder is built
        retrofitBuilder.client(client)
        retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.create())
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))
        return retrofitBuilder.build()
    }
}
