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
    /** The ads the ad server serves, the data file's "ads" as setAd changed them: ad spot id ("*" for every spot) -> {title, durationSec, clickUrl}. */
    @Suppress("UNCHECKED_CAST")
    val ads: MutableMap<String, Map<String, Any?>> get() = data.getOrPut("ads") { LinkedHashMap<String, Any?>() } as MutableMap<String, Map<String, Any?>>

    /** Back to the data file: everything the calls stored goes (the server and its port stay). */
    fun reset() = synchronized(state) {
        state.keys.retainAll(setOf("server", "port", "log"))
        state["data"] = Json.read(File(dir, "catalogue.json").readText())
        state["otps"] = ConcurrentHashMap<String, String>()
        state["sessions"] = ConcurrentHashMap<String, MutableMap<String, Any?>>()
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

    /** The data file's user gets this plan, ACTIVE and paid (with its order in the history), or none. */
    fun setSubscription(planId: String?) {
        val u = defaultUser()
        val orders = u.getOrPut("paid_orders") { ArrayList<Any?>() } as MutableList<Any?>
        if (planId == null) { u["active_plan"] = null; orders.clear(); return }
        @Suppress("UNCHECKED_CAST")
        val plan = (data["plan_groups"] as List<Map<String, Any?>>).flatMap { it["plan"] as List<Map<String, Any?>> }
            .firstOrNull { it["id"].toString() == planId } ?: error("no plan $planId in catalogue.json")
        u["active_plan"] = plan["id"]
        val today = java.time.LocalDate.now()
        orders.add(linkedMapOf("orderId" to "ORD-TEST-${plan["id"]}", "transactionId" to "TXN-TEST-${plan["id"]}", "status" to "TXN_SUCCESS",
            "skuId" to plan["sku_id"], "amount" to plan["offer_price"].toString(), "timestamp" to System.currentTimeMillis().toString(),
            "obfUserId" to u["psubid"], "invoice" to true, "skuTitle" to plan["name"], "skuDesc" to plan["subtitle"], "purchaseType" to "SUBSCRIPTION",
            "startDate" to today.toString(), "validity" to plan["validity"], "validyUom" to 1, "game_id" to "", "game_icon" to "",
            "game_developer" to "", "purchase_type" to 2, "plan_id" to plan["id"], "plan_icon" to plan["icon"]))
        u["plan_expiry"] = today.plusDays((plan["validity"] as Number).toLong()).toString()
    }

    companion object {
        const val STATE = "stubs.backend.state"
    }
}
