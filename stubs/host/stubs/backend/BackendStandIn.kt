/*
 * STAND-IN for the app's back end, NOT the real service: a small HTTP server on this
 * machine that answers the calls of the app's jobs from the catalogue in catalogue.json (games,
 * categories, home rows, tournaments, coupons, videos, channels, a user) and from what the calls
 * store (favourites, profile edits, ratings, follows, watch later, ...). It makes each OTP and writes
 * it to its log, issues the session cookie and tokens at login and checks them where they are sent.
 * Subscriptions and payments answer unpaid unless a test sets otherwise (setSubscription); the ad
 * server serves the data file's ad for each spot it lists, "no ad" for any other (a test changes a spot
 * with setAd); the cloud-game platform starts a session only for a game the user may play (Store.mayPlay).
 *
 * The setting: start() makes the stand-in the JVM's HTTP and HTTPS proxy (http(s).proxyHost/Port),
 * so every host the app names (*.example, the CDN host, 203.0.113.10) reaches it and no other
 * address; it refuses hosts the code does not name. TLS is ended with its own certificate, which
 * the JVM trusts through javax.net.ssl.trustStore=standin-trust.p12 (set by app/pom.xml's surefire
 * configuration and by tools/start.sh) and which res/raw/prod_cert.crt pins for Volley.
 *
 * Tests: BackendStandIn.start() (idempotent), reset(), log(), lastOtp(), newSession(),
 * setSubscription(), setAd(). Alone: tools/start.sh --backend.
 */
package stubs.backend

import java.io.File

object BackendStandIn {
    /** The folder of this file: the data file, the hosts file and the key stores. */
    @JvmStatic
    val dir: File by lazy {
        System.getProperty("backend.standin.dir")?.let { return@lazy File(it) }
        var d: File? = File("").absoluteFile
        while (d != null) {
            val f = File(d, "stubs/host/stubs/backend")
            if (File(f, "catalogue.json").isFile) return@lazy f
            d = d.parentFile
        }
        error("stubs/host/stubs/backend not found; set -Dbackend.standin.dir")
    }

    @JvmStatic
    val store: Store by lazy { Store(dir) }

    /** Starts the stand-in once per JVM and points the JVM's HTTP(S) traffic at it; returns its port. */
    @JvmStatic
    fun start(): Int = synchronized(store.state) {
        stubs.host.ExitGuard.install()
        val port = store.state["port"] as Int? ?: run {
            if (lastPort == 0) System.getProperty("backend.standin.log")?.let { File(it).apply { parentFile?.mkdirs(); writeText("") } }
            val router = Router()
            Routes.registerAll(router, store)
            val s = HttpProxyServer(store.hosts, File(dir, "standin-key.p12"), router::dispatch, store::log, lastPort).start()
            store.state["server"] = s
            store.state["port"] = s.port
            lastPort = s.port
            store.log("stand-in listening on 127.0.0.1:${s.port} (HTTP/HTTPS proxy for ${store.hosts.size} hosts)")
            s.port
        }
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", port.toString())
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", File(dir, "standin-trust.p12").path)
            System.setProperty("javax.net.ssl.trustStorePassword", "standin")
        }
        port
    }

    /** Back to the data file's state (its ads too): stored changes, sessions, OTPs, paid state and the log cleared. */
    @JvmStatic
    fun reset() {
        start()
        store.reset()
    }

    /** The port of the first start: a start after stop() listens there again (the log file is emptied only at the first). */
    private var lastPort = 0

    /**
     * Stops the server and ends the connections it serves (the JVM's proxy setting then points at a closed port: calls are
     * refused, reaching nothing) until start() again, with the same data and log.
     */
    @JvmStatic
    fun stop() = synchronized(store.state) {
        (store.state.remove("server") as java.io.Closeable?)?.close()
        store.state.remove("port")
    }

    @JvmStatic val port: Int get() = store.state["port"] as Int? ?: -1

    /** Every request answered ("GET https://host/path?query -> 200"), each OTP made, each refusal. */
    @JvmStatic fun log(): List<String> = synchronized(store.lines) { ArrayList(store.lines) }

    /** The last OTP sent to this mobile number or e-mail address, or null. */
    @JvmStatic fun lastOtp(to: String): String? = store.otps[to]

    /** A logged-in session of the data file's user (the value of the sessionid cookie). */
    @JvmStatic fun newSession(): String = store.newSession(store.defaultUser())

    /** Sets the user's plan: null for unpaid (the default), else a plan id of the data file, ACTIVE. */
    @JvmStatic fun setSubscription(planId: String?) = store.setSubscription(planId)

    /**
     * The ad the ad-server stand-in answers for an ad spot (null: every spot) until reset, in place of the
     * data file's: a title and a play time in seconds (0 is fine); setAd(spot, null): that spot answers "no ad".
     */
    @JvmStatic
    @JvmOverloads
    fun setAd(adspot: String?, title: String?, durationSec: Int = 0, clickUrl: String? = null) {
        if (title == null) store.ads.remove(adspot ?: "*")
        else store.ads[adspot ?: "*"] = linkedMapOf("title" to title, "durationSec" to durationSec, "clickUrl" to clickUrl)
    }

    /** The watch app config's maintenance switch: a message turns it on, null off (the default). */
    @JvmStatic
    fun setWatchMaintenance(message: String?) {
        val m = store.data["watch_config"].obj()["maintenance"].obj()
        m["enabled"] = message != null
        m["message"] = message ?: ""
    }

    /** Runs the stand-in alone (tools/start.sh --backend): serves until killed, echoing its log. */
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("backend.standin.echo", "1")
        val port = start()
        println("backend stand-in: HTTP(S) proxy at 127.0.0.1:$port, e.g. " +
            "curl -x 127.0.0.1:$port --cacert src/main/res/raw/prod_cert.crt https://backend.example/user_profile/")
        Thread.currentThread().join()
    }
}
