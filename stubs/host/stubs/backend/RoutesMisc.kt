/*
 * STAND-IN helper: the back-end stand-in's other calls: the ad server of the ad SDK stand-in
 * (ads.example: the data file's ads, else "no ad"), the analytics uploads (kept, counted and logged),
 * cloud streaming (region ping answered, a session started for a GameStream game the user may play),
 * the web pages the app opens (help, how to connect, contest, HTML5 game pages: a plain page that says
 * it is the stand-in's) and the images the catalogue names (a solid PNG the stand-in draws, one colour
 * per path).
 */
package stubs.backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object RoutesMisc {
    fun register(r: Router, s: Store) {
        // the ad server (stubs/app jioads stand-in): the ad it builds from the spot's data (a video creative); 204 = no ad for the spot
        r.get("v1/ad", host = "ads.example") { c, _ ->
            val ad = s.ads[c.param("adspot") ?: ""] ?: s.ads["*"]
            if (ad == null) Reply(204, ByteArray(0))
            else linkedMapOf("title" to ad["title"], "durationSec" to (ad["durationSec"] ?: 0), "clickUrl" to ad["clickUrl"], "creative" to 1)
        }

        // cloud-session events of the MQTT publisher stand-in (stubs/app mqtt): kept per topic and logged
        r.post("publish/{topic}", host = "mqtt.example") { c, p ->
            val event = runCatching { Json.read(c.bodyText) }.getOrNull() ?: throw HttpError(400, "a JSON event required")
            s.data.getOrPut("mqtt") { LinkedHashMap<String, Any?>() }.obj().getOrPut(p[0]) { ArrayList<Any?>() }.list().add(event)
            s.log("MQTT ${p[0]}: ${c.bodyText}")
            linkedMapOf("status" to "published")
        }

        // analytics uploads: stored, counted, logged (the events sent), answered
        r.post("game-plays") { c, _ -> analytics(s, c, "game-plays") }
        r.post("api/v1/analytics/activities") { c, _ -> analytics(s, c, "activities") }

        // cloud streaming (GameStream): region pings answer; a session starts for a catalogue GameStream game the
        // user may play, with the uri the stream screen (com.melbero.cgxlib.ActivityStreamUI) opens: its ?language=
        // and its #session key; else the refusal the app shows (636 no player, 717 no such game, 635 not entitled)
        r.get("ping/{region}", host = "cloud.example") { _, p -> linkedMapOf("region" to p[0], "status" to "ok") }
        r.post("api/acme/session_start") { c, _ ->
            val id = c.header("jio-game-id")
            val user = s.sessions[c.header("x-auth-session-id")]
            val game = s.games().firstOrNull { it["id"].toString() == id && it["live_play_url"].toString().startsWith("https://gamestream.net/") }
            val refusal = when {
                user == null -> 636 to "This player profile could not be found"
                game == null -> 717 to "No such GameStream game"
                !s.mayPlay(user, game) -> 635 to "Not entitled to this game"
                else -> null
            }
            if (refusal != null) {
                s.log("CLOUD session refused for game $id (${refusal.second})")
                return@post linkedMapOf("gsStatusCode" to refusal.first, "message" to refusal.second)
            }
            val sessionId = java.util.UUID.randomUUID().toString()
            val label = game!!["live_play_url"].toString().substringAfterLast('/')
            val language = c.fields["language"] ?: "en"
            s.log("CLOUD session $sessionId started for game $id")
            linkedMapOf(
                "ipTracker" to "tracker.cloud.example", "sessionId" to sessionId, "useSsl" to true,
                "uri" to "gamestream://stream.cloud.example/play/$label?language=$language#${java.util.UUID.randomUUID()}",
            )
        }

        // pages the app shows in a WebView or fetches first
        for (path in listOf("doc/{page}", "contest/index.html", "html/{game}/index.html", "arena/{game}/index.html", "termsandconditions/{page}")) {
            r.get(path) { c, _ ->
                Reply.text("<html><body><h1>Stand-in page</h1><p>${c.host}${c.path}: served by the back-end stand-in; " +
                    "the real page is not available on this machine.</p></body></html>", type = "text/html; charset=utf-8")
            }
        }

        // images: any .png/.jpg path of a catalogue host
        for (ext in listOf("png", "jpg", "jpeg", "webp")) {
            r.get("{name}.$ext") { c, _ -> image(c.path) }
        }
    }

    private fun analytics(s: Store, c: Call, kind: String): Any {
        val events = s.data.getOrPut("analytics") { LinkedHashMap<String, Any?>() }.obj().getOrPut(kind) { ArrayList<Any?>() }.list()
        events.add(if (c.fields.isEmpty()) c.bodyText else c.fields)
        s.log("ANALYTICS $kind: ${c.bodyText}")
        return linkedMapOf("status" to "success", "message" to "received", "count" to events.size)
    }

    private val images = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** A 64x64 PNG in one solid colour taken from the path: the stand-in's own placeholder image. */
    fun image(path: String): Reply {
        val png = images.getOrPut(path) {
            val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            val h = path.hashCode()
            val rgb = ((0x40 + (h and 0x7f)) shl 16) or ((0x40 + ((h shr 8) and 0x7f)) shl 8) or (0x40 + ((h shr 16) and 0x7f))
            for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, rgb)
            ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
        return Reply(200, png, "image/png")
    }
}
