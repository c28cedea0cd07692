/*
 * STAND-IN helper: the back-end stand-in's cloud-game platform (platform.gamecloud.example, asked by
 * the cloud SDK's player stand-in com.melvaRel.GameCloud.CloudGamePlayer): version check, login by
 * the app's session (a ticket), ticket renewal, privilege (the catalogue's entitlement: unpaid unless a
 * test set a plan), and a service start that is refused (event 6) unless a test's own call allows
 * sessions (BackendStandIn.setCloudSessions). Answers are {"code": 0 | error, ...}.
 */
package stubs.backend

object RoutesCloud {
    private const val HOST = "platform.gamecloud.example"
    private val supported = setOf("4.1.0.5")

    fun register(r: Router, s: Store) {
        r.post("ubgc/version", HOST) { c, _ -> linkedMapOf("code" to if (c.param("version") in supported) 0 else 63100002) }
        r.post("user/jio/login", HOST) { c, _ ->
            val user = s.sessions[c.param("sessionid")] ?: return@post linkedMapOf("code" to 401, "message" to "session expired or unknown")
            linkedMapOf("code" to 0, "ticket" to s.issueToken(user))
        }
        r.post("ubgc/ticket/renew", HOST) { c, _ ->
            val user = try { s.tokenUser(c) } catch (e: HttpError) { return@post linkedMapOf("code" to 401, "message" to e.message) }
            linkedMapOf("code" to 0, "ticket" to s.issueToken(user))
        }
        r.post("ubgc/privilege", HOST) { c, _ ->
            val user = s.tokenUser(c)
            val g = game(s, c.param("game"))
            val e = g?.let { s.entitlement(user, it) }
            linkedMapOf("code" to 0, "game" to c.param("game"), "privilege" to (e?.get("is_playable") == true), "trial" to false)
        }
        r.post("ubgc/service/start", HOST) { c, _ ->
            val user = s.tokenUser(c)
            val g = game(s, c.param("game"))
            val playable = g != null && s.entitlement(user, g)["is_playable"] == true
            when {
                !playable -> linkedMapOf("code" to 87000020, "event" to 6, "message" to "You are not entitled to this game")
                s.state["cloud_sessions"] != true -> {
                    s.log("CLOUD session refused for ${c.param("game")} (no streaming service here)")
                    linkedMapOf("code" to 87000020, "event" to 6, "message" to "Cloud streaming is not available on this machine")
                }
                else -> linkedMapOf("code" to 0, "videoWidth" to 1280, "videoHeight" to 720)
            }
        }
        r.post("ubgc/bye", HOST) { _, _ -> linkedMapOf("code" to 0) }
        // the user's running game instances (none: no session ever starts here)
        r.post("ubgc/playinfos", HOST) { c, _ -> s.tokenUser(c); linkedMapOf("code" to 0, "data" to emptyList<Any>()) }
        for (p in listOf("ubgc/ams", "ubgc/ams/update", "ubgc/pms", "ubgc/background", "ubgc/matchmaking/check", "ubgc/matchmaking/cancel"))
            r.post(p, HOST) { c, _ -> s.tokenUser(c); linkedMapOf("code" to 0) }
    }

    /** The catalogue game whose cloud live_play_url ends with this label. */
    private fun game(s: Store, label: String?) = label?.let { l -> s.games().firstOrNull { it["platform"] == "CLOUD" && it["live_play_url"].toString().endsWith("/$l") } }
}
