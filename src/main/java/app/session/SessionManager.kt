package app.session

import android.content.Context
import com.example.jiolivsample.model.Auth

/**
 * Keeps the Watch back end's auth token (from user/add) in SharedPreferences; AuthInterceptor
 * sends it on every call.
 */
class SessionManager(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val token: String?
        get() = prefs.getString(KEY_TOKEN, null)

    fun saveAuth(auth: Auth) {
        prefs.edit().putString(KEY_TOKEN, auth.authToken).putString(KEY_REFRESH_TOKEN, auth.refreshToken).apply()
    }

    private companion object {
        const val PREFS_NAME = "watch_session"
        const val KEY_TOKEN = "auth_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
