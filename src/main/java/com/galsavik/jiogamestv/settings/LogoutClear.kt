package com.galsavik.jiogamestv.settings

import android.content.Context
import android.content.SharedPreferences
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * What a logout clears, written once for both settings pages that log out (the drawer's
 * compose SettingsDestination and the deep-link settings.SettingsFragment): the stored session
 * and login flags in the cookie preferences, the stored preferences and login data, the cookies.
 */
fun clearLoginOnLogout(context: Context) {
    // Clear the stored session before returning to the login screen
    var prefs: SharedPreferences?
    prefs =
        context.getSharedPreferences(PersistentCookieStore.PREFS_NAME, Context.MODE_PRIVATE)
    // Blanks the stored session cookie and clears both login flags in the same
    // preferences file the persistent cookie store uses; apply writes asynchronously.
    val editor = prefs?.edit()
    editor?.putString("session_cookie", "")
    editor?.putBoolean("LOGIN_VIA_SSO", false)
    editor?.putBoolean("MOBILE_LOGGED_IN", false)
    editor?.apply()

    MyPreferenceManager.getInstance(context).clearAllData()
    MyPreferenceManager.getInstance(context).clearLoginData()

    // Reuses the process-wide cookie manager. If none is set, it installs one backed
    // by PersistentCookieStore so the stored cookies can be cleared below.
    var cookieManager: CookieManager? = CookieHandler.getDefault() as CookieManager?
    if (cookieManager == null) {
        cookieManager =
            (CookieManager(PersistentCookieStore(context),
                CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        CookieHandler.setDefault(cookieManager)
    }

    (cookieManager?.cookieStore as PersistentCookieStore).removeAll()
}
