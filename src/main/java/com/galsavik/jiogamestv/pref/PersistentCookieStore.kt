/*
 * Keeps HTTP cookies in memory per host and mirrors each change to SharedPreferences, so cookies
 * outlive the process. The constructor loads and revives stored cookies once. add and remove then
 * rewrite only the touched host's entry, while removeAll clears every stored entry. All public
 * methods lock on the store. The expiries map lets each live cookie be saved without restarting
 * its max-age clock.
 */
package com.galsavik.jiogamestv.pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

/**
 * A java.net.CookieStore that keeps its cookies in SharedPreferences, so the session cookie
 * survives an app restart. Cookies are kept per host, each host's list stored as CustomCookie JSON
 * under "cookie_<host>". CustomCookie.maxAge holds the absolute expiry in epoch seconds (-1 for a
 * session cookie), turned back into a remaining max-age when the store is loaded.
 */
class PersistentCookieStore(context: Context) : CookieStore {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val cookies = HashMap<String, MutableList<HttpCookie>>()
    /**
     * Keyed by instance identity because HttpCookie equality ignores value and max-age, so two
     * cookies with the same name, domain and path keep separate expiries.
     */
    private val expiries = java.util.IdentityHashMap<HttpCookie, Long>()

    init {
        for ((key, value) in prefs.all) {
            // Other preference keys and non-string values are skipped; unreadable JSON counts as
            // no cookies.
            if (!key.startsWith(COOKIE_PREFIX) || value !is String) continue
            val stored: List<CustomCookie> = try {
                gson.fromJson(value, object : TypeToken<List<CustomCookie>>() {}.type)
            } catch (e: Exception) {
                emptyList()
            } ?: emptyList()
            val now = System.currentTimeMillis() / 1000
            val list = stored.mapNotNull { toHttpCookie(it, now) }.toMutableList()
            // A host whose cookies have all expired is not loaded, but its stale key stays in the
            // preferences until that host is saved again or removeAll runs.
            if (list.isNotEmpty()) cookies[key.removePrefix(COOKIE_PREFIX)] = list
        }
    }

    @Synchronized
    override fun add(uri: URI?, cookie: HttpCookie) {
        val host = hostOf(uri, cookie)
        val list = cookies.getOrPut(host) { mutableListOf() }
        // A new cookie replaces any stored cookie with the same name, domain and path, and that
        // cookie's recorded expiry is dropped too.
        list.removeAll {
            (it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path)
                .also { match -> if (match) expiries.remove(it) }
        }
        // The absolute expiry is taken at add time: maxAge 3600 added at second 1000 records 4600.
        if (cookie.maxAge > 0) expiries[cookie] = System.currentTimeMillis() / 1000 + cookie.maxAge
        // A cookie that has already expired, such as one with Max-Age 0, is not kept, so it only
        // deletes the matching stored cookie; the host is saved either way.
        if (!cookie.hasExpired()) list.add(cookie)
        save(host)
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        val host = uri.host ?: return emptyList()
        // Returns cookies stored under the same host, plus those whose domain matches it; paths
        // are not checked, and distinct drops duplicates by HttpCookie equality. Expired cookies
        // are filtered out here but stay stored.
        return cookies.flatMap { (key, list) ->
            list.filter { key == host || (it.domain != null && HttpCookie.domainMatches(it.domain, host)) }
        }.filter { !it.hasExpired() }.distinct()
    }

    @Synchronized
    override fun getCookies(): List<HttpCookie> =
        cookies.values.flatten().filter { !it.hasExpired() }

    @Synchronized
    override fun getURIs(): List<URI> = cookies.keys.map { URI("http", it, null, null) }

    @Synchronized
    override fun remove(uri: URI?, cookie: HttpCookie): Boolean {
        val host = hostOf(uri, cookie)
        val removed = cookies[host]?.remove(cookie) ?: false
        if (removed) save(host)
        return removed
    }

    @Synchronized
    override fun removeAll(): Boolean {
        // Counts hosts, so a host left with an empty list still makes this return true.
        val hadCookies = cookies.isNotEmpty()
        cookies.clear()
        expiries.clear()
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(COOKIE_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
        return hadCookies
    }

    private fun hostOf(uri: URI?, cookie: HttpCookie): String =
        uri?.host ?: cookie.domain?.removePrefix(".") ?: ""

    private fun save(host: String) {
        val list = cookies[host].orEmpty()
        val now = System.currentTimeMillis() / 1000
        val editor = prefs.edit()
        if (list.isEmpty()) {
            editor.remove(COOKIE_PREFIX + host)
        } else {
            editor.putString(COOKIE_PREFIX + host, gson.toJson(list.map { toCustomCookie(it, now) }))
        }
        editor.apply()
    }

    private fun toCustomCookie(cookie: HttpCookie, now: Long) = CustomCookie(
        name = cookie.name,
        value = cookie.value,
        domain = cookie.domain,
        maxAge = if (cookie.maxAge < 0) -1 else expiries[cookie] ?: (now + cookie.maxAge),
        commentURL = cookie.commentURL,
        comment = cookie.comment,
        discard = cookie.discard,
        path = cookie.path,
        secure = cookie.secure,
        portlist = cookie.portlist,
        version = cookie.version
    )

    private fun toHttpCookie(stored: CustomCookie, now: Long): HttpCookie? {
        val name = stored.name ?: return null
        val expiry = stored.maxAge ?: -1
        // Expired or unnamed entries are dropped; a missing maxAge counts as a session cookie.
        if (expiry >= 0 && expiry <= now) return null
        return HttpCookie(name, stored.value).apply {
            domain = stored.domain
            // The absolute expiry becomes a remaining max-age: 4600 stored and loaded at 4000
            // gives 600, and the absolute value is recorded again.
            maxAge = if (expiry < 0) -1 else expiry - now
            commentURL = stored.commentURL
            comment = stored.comment
            discard = stored.discard
            path = stored.path
            secure = stored.secure
            portlist = stored.portlist
            version = stored.version
        }.also { if (expiry >= 0) expiries[it] = expiry }
    }

    companion object {
        const val PREFS_NAME = "CookiePrefsFile"
        private const val COOKIE_PREFIX = "cookie_"
    }
}
