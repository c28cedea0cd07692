/*
 * STAND-IN helper: the back-end stand-in's cloud-game platform (platform.gamecloud.example, asked by
 * the cloud SDK's player stand-in com.melvaRel.GameCloud.CloudGamePlayer): version check, login by
 * the app's session (a ticket), ticket renewal, privilege and service start by the may-play rule
 * (Store.mayPlay: a free game, or one the user's plan holds; plans unpaid unless a test set one): a game
 * the user may not play is refused (event 6, 87000020). A started session is the user's running game
 * instance (play infos) until its bye. Answers are {"code": 0 | error, ...}.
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
            linkedMapOf("code" to 0, "game" to c.param("game"), "privilege" to s.mayPlay(user, game(s, c.param("game"))), "trial" to false)
        }
        r.post("ubgc/service/start", HOST) { c, _ ->
            val user = s.tokenUser(c)
            val label = c.param("game")
            if (!s.mayPlay(user, game(s, label))) {
                s.log("CLOUD session refused for $label (the user may not play it)")
                return@post linkedMapOf("code" to 87000020, "event" to 6, "message" to "You are not entitled to this game")
            }
            running(user).let { if (label !in it) it.add(label) }
            s.log("CLOUD session started for $label")
            linkedMapOf("code" to 0, "videoWidth" to 1280, "videoHeight" to 720)
        }
        r.post("ubgc/bye", HOST) { c, _ ->
            running(s.tokenUser(c)).remove(c.param("game"))
            s.log("CLOUD session ended for ${c.param("game")}")
            linkedMapOf("code" to 0)
        }
        // the user's running game instances, in the foreground
        r.post("ubgc/playinfos", HOST) { c, _ ->
            linkedMapOf("code" to 0, "data" to running(s.tokenUser(c)).map { linkedMapOf("gameLabel" to it, "background" to false) })
        }
        for (p in listOf("ubgc/ams", "ubgc/ams/update", "ubgc/pms", "ubgc/background", "ubgc/matchmaking/check", "ubgc/matchmaking/cancel"))
            r.post(p, HOST) { c, _ -> s.tokenUser(c); linkedMapOf("code" to 0) }
    }

    private fun running(user: Obj): MutableList<Any?> = user.getOrPut("cloud_sessions") { ArrayList<Any?>() }.list()

    /** The catalogue game whose cloud live_play_url ends with this label. */
    private fun game(s: Store, label: String?) = label?.let { l -> s.games().firstOrNull { it["platform"] == "CLOUD" && it["live_play_url"].toString().endsWith("/$l") } }
}
