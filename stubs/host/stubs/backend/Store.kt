/*
 * STAND-IN helper: the back-end stand-in's data: the catalogue read from catalogue.json and what the
 * calls store (users, sessions, OTPs, favourites, ratings, follows, watch later, paid state).
 * All of it lives in plain java.util maps kept in the JVM's system properties, so that every
 * Robolectric sandbox of one test JVM sees the one stand-in and its one state.
 */
package stubs.backend

import java.io.File
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class Store(private val dir: File) {
    private val random = SecureRandom()

    @Suppress("UNCHECKED_CAST")
    val state: MutableMap<String, Any?> = System.getProperties()
        .computeIfAbsent(STATE) { ConcurrentHashMap<String, Any?>() } as MutableMap<String, Any?>

    /** The hosts the app's code names (the hosts file) and the fixed address it names. */
    val hosts: Set<String> = File(dir, "hosts").readLines().flatMap { line ->
        when {
            line.startsWith("# served by address too:") -> listOf(line.substringAfter(':').trim())
            line.startsWith("#") || line.isBlank() -> emptyList()
            else -> line.trim().split(Regex("\\s+")).drop(1).filter { it != "localhost" }
        }
    }.map { it.lowercase() }.toSet()

    init {
        if (state["data"] == null) reset()
    }

    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any?> get() = state["data"] as MutableMap<String, Any?>
    @Suppress("UNCHECKED_CAST")
    val otps: MutableMap<String, String> get() = state["otps"] as MutableMap<String, String>
    @Suppress("UNCHECKED_CAST")
    val sessions: MutableMap<String, MutableMap<String, Any?>> get() = state["sessions"] as MutableMap<String, MutableMap<String, Any?>>
    @Suppress("UNCHECKED_CAST")
    val lines: MutableList<String> get() = state.computeIfAbsent("log") { Collections.synchronizedList(ArrayList<String>()) } as MutableList<String>
    @Suppress("UNCHECKED_CAST")
    var ad: Map<String, Any?>?
        get() = state["ad"] as Map<String, Any?>?
        set(value) { if (value == null) state.remove("ad") else state["ad"] = value }

    fun reset() = synchronized(state) {
        state["data"] = Json.read(File(dir, "catalogue.json").readText())
        state["otps"] = ConcurrentHashMap<String, String>()
        state["sessions"] = ConcurrentHashMap<String, MutableMap<String, Any?>>()
        state.remove("ad")
        lines.clear()
    }

    fun log(line: String) {
        lines.add(line)
        System.getProperty("backend.standin.log")?.let { File(it).appendText(line + "\n") }
        if (System.getProperty("backend.standin.echo") != null) println("[backend] $line")
    }

    @Suppress("UNCHECKED_CAST")
    fun table(name: String): MutableList<MutableMap<String, Any?>> =
        data.getOrPut(name) { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>

    fun defaultUser(): MutableMap<String, Any?> = table("users").first()

    fun newSession(user: MutableMap<String, Any?>): String {
        val id = token(32)
        sessions[id] = user
        return id
    }

    fun token(n: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyz0123456789"
        return (1..n).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    fun otp(to: String): String {
        val otp = (100000 + random.nextInt(900000)).toString()
        otps[to] = otp
        log("OTP $otp sent to $to")
        return otp
    }

    fun setSubscription(planId: String?) {
        defaultUser()["active_plan"] = planId
    }

    companion object {
        const val STATE = "stubs.backend.state"
    }
}
