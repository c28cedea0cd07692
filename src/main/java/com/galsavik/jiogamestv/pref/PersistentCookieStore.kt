package com.galsavik.jiogamestv.pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * The cookie store behind the process CookieManager. Cookies are held in memory as usual and every
 * change is written to the SharedPreferences file PREFS_NAME, so the login session (the sessionid
 * cookie) survives a restart of the app. A cookie keeps the lifetime it was given: one that runs out
 * while the app is closed is not loaded again.
 */
class PersistentCookieStore(context: Context?) : CookieStore {

    companion object {
        const val PREFS_NAME = "CookiePrefsFile"
        private const val KEY_COOKIES = "cookies"
    }

    /**
     * One stored cookie: the URI it came from and when it runs out (-1 for a session cookie).
     */
    private class Entry(val uri: String?, val expiresAt: Long, val cookie: CustomCookie)

    private val memory: CookieStore = CookieManager().cookieStore
    private val expiries = HashMap<String, Long>()
    private val prefs: SharedPreferences? = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    init {
        load()
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        memory.add(uri, cookie)
        expiries[key(cookie)] =
            if (cookie.maxAge < 0) -1 else System.currentTimeMillis() + cookie.maxAge * 1000
        save()
    }

    override fun get(uri: URI): List<HttpCookie> = memory.get(uri)

    override fun getCookies(): List<HttpCookie> = memory.cookies

    override fun getURIs(): List<URI> = memory.urIs

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        val removed = memory.remove(uri, cookie)
        save()
        return removed
    }

    @Synchronized
    override fun removeAll(): Boolean {
        val removed = memory.removeAll()
        expiries.clear()
        save()
        return removed
    }

    private fun key(cookie: HttpCookie) = "${cookie.name}|${cookie.domain}|${cookie.path}"

    private fun load() {
        val json = prefs?.getString(KEY_COOKIES, null) ?: return
        val entries = gson.fromJson(json, Array<Entry>::class.java) ?: return
        val now = System.currentTimeMillis()
        for (entry in entries) {
            if (entry.expiresAt in 0..now) continue
            val cookie = toHttpCookie(entry.cookie)
            cookie.maxAge = if (entry.expiresAt < 0) -1 else (entry.expiresAt - now) / 1000
            memory.add(entry.uri?.let { URI(it) }, cookie)
            expiries[key(cookie)] = entry.expiresAt
        }
    }

    private fun save() {
        val editor = prefs?.edit() ?: return
        val saved = LinkedHashMap<String, Entry>()
        for (uri in memory.urIs) {
            for (cookie in memory.get(uri)) {
                saved.getOrPut(key(cookie)) {
                    Entry(uri.toString(), expiries[key(cookie)] ?: -1, toCustomCookie(cookie))
                }
            }
        }
        editor.putString(KEY_COOKIES, gson.toJson(saved.values.toTypedArray())).apply()
    }

    private fun toCustomCookie(cookie: HttpCookie) = CustomCookie(
        cookie.name, cookie.value, cookie.domain, cookie.maxAge, cookie.commentURL, cookie.comment,
        cookie.discard, cookie.path, cookie.secure, cookie.portlist, cookie.version
    )

    private fun toHttpCookie(stored: CustomCookie): HttpCookie {
        val cookie = HttpCookie(stored.name, stored.value)
        cookie.domain = stored.domain
        cookie.path = stored.path
        cookie.comment = stored.comment
        cookie.commentURL = stored.commentURL
        cookie.discard = stored.discard
        cookie.secure = stored.secure
        cookie.portlist = stored.portlist
        cookie.version = stored.version
        return cookie
    }
}
