/*
 * STAND-IN helper: the back-end stand-in's watch (video) API: app config (prod.json), relayer,
 * showcase config, user/add (session -> token), claim resolving (video, channel, category URIs),
 * element data lists, category and channel pages, following (subscription calls), watch later
 * (playlist calls), history and favourites (liked videos), likes, view counts, reports and related
 * content, the videos' streams (a short HLS playlist of silent audio) and the games' trailers (the
 * same silence as an MP4 clip). Follows, watch later,
 * history, likes and reports are stored per user and read back.
 * The live API's answers come in its {success, error, data} envelope.
 */
package stubs.backend

object RoutesWatch {
    /** The live API's envelope (di/NetworkModule's ResponseEnvelopeConverterFactory reads data). */
    fun env(data: Any?): Obj = linkedMapOf("success" to true, "error" to null, "data" to data)

    fun register(r: Router, s: Store) {
        r.get("configs/prod.json") { _, _ -> s.data["watch_config"] }
        r.get("prod.json") { _, _ -> s.data["watch_config"] }
        r.get("node/relayer") { _, _ -> env(linkedMapOf("url" to "https://media.example/relay/", "token" to s.token(16))) }
        r.get("config/active") { _, _ -> env(linkedMapOf("children" to s.data["showcase"])) }
        r.post("user/add") { c, _ ->
            val user = s.sessions[c.header("authorization")] ?: throw HttpError(401, "session expired or unknown")
            env(linkedMapOf("authToken" to s.issueToken(user), "refreshToken" to s.token(40)))
        }
        r.post("resolve/claims/v2") { c, _ ->
            val urls = (c.fields["urls"] as? List<*>)?.map { it.toString() } ?: throw HttpError(400, "urls required")
            val map = LinkedHashMap<String, Any?>()
            for (u in urls) resolve(s, u, viewer(s, c))?.let { map[u] = it }
            // ClaimsResolver (live API, enveloped) and VideoApi.resolveClaims (VideoClaimModel) read the same
            env(map)
        }
        r.get("config/element/data") { c, _ ->
            val element = c.param("elementId")?.let { id -> s.data["showcase"].objs().flatMap { it["template_children"].objs() }.firstOrNull { it["element_id"] == id } }
            val uris: List<String> = when {
                element != null -> element["element_children"].list().map { it.toString() }
                else -> when (c.param("tabId")?.lowercase()) {
                    "live" -> sorted(c, videos(s).filter { it["live"] == true })
                    "vod", "lvod" -> sorted(c, videos(s).filter { it["live"] != true })
                    "channels" -> s.table("channels").map { it["uri"].toString() }
                    "categories" -> s.table("video_categories").map { it["uri"].toString() }
                    else -> sorted(c, videos(s))
                }
            }
            env(linkedMapOf("uris" to slice(c, uris)))
        }

        // category pages
        r.get("category/all") { c, _ ->
            val k = c.param("categoryId")
            val vids = videos(s).filter { it["category_id"] == k }
            val u = viewer(s, c)
            env(linkedMapOf("videos" to vids.filter { it["live"] != true }.map { it["uri"] }, "livestreams" to vids.filter { it["live"] == true }.map { it["uri"] },
                "prev_live" to emptyList<Any>(), "streamers" to streamers(s, k, u)))
        }
        r.get("category/livestreams") { c, _ -> env(uriPage(c, videos(s).filter { it["category_id"] == c.param("categoryId") && it["live"] == true })) }
        r.get("category/videos") { c, _ -> env(uriPage(c, videos(s).filter { it["category_id"] == c.param("categoryId") && it["live"] != true })) }
        r.get("category/streamers") { c, _ -> env(slice(c, streamers(s, c.param("categoryId"), viewer(s, c)))) }
        // channel pages
        r.get("channel/videos") { c, _ ->
            val vids = videos(s).filter { it["channel_id"] == c.param("channelId") && it["live"] != true }
            env(linkedMapOf("videos" to slice(c, sorted(c, vids)), "livestreams" to null, "totalVideos" to vids.size))
        }
        r.get("channel/livestreams") { c, _ ->
            val vids = videos(s).filter { it["channel_id"] == c.param("channelId") && it["live"] == true }
            env(linkedMapOf("videos" to null, "livestreams" to slice(c, sorted(c, vids)), "totalVideos" to vids.size))
        }

        // following
        r.get("subscription/list") { c, _ ->
            val u = s.tokenUser(c)
            env(slice(c, follows(u, "channel").mapNotNull { id -> s.table("channels").firstOrNull { it["claim_id"] == id } }.map {
                linkedMapOf("claim_id" to it["claim_id"], "thumbnail" to it["thumbnail"], "title" to it["title"], "uri" to it["uri"])
            }))
        }
        r.get("subscription/categoryList") { c, _ ->
            val u = s.tokenUser(c)
            env(slice(c, follows(u, "category").mapNotNull { id -> s.table("video_categories").firstOrNull { it["category_id"] == id }?.get("uri")?.toString() }))
        }
        r.get("subscription/videos") { c, _ ->
            val u = s.tokenUser(c)
            val chans = follows(u, "channel")
            val live = c.param("type") == "live"
            env(slice(c, sorted(c, videos(s).filter { it["channel_id"] in chans && (it["live"] == true) == live })))
        }
        r.post("subscription/add") { c, _ ->
            val u = s.tokenUser(c)
            val list = follows(u, kind(c))
            val id = c.param("claim_id") ?: throw HttpError(400, "claim_id required")
            if (id !in list) list.add(id)
            linkedMapOf("message" to "Following", "status" to 200)
        }
        r.post("subscription/delete") { c, _ ->
            follows(s.tokenUser(c), kind(c)).remove(c.param("claim_id"))
            linkedMapOf("message" to "Unfollowed", "status" to 200)
        }

        // watch later
        r.get("playlist/list") { c, _ ->
            val list = watchLater(s.tokenUser(c)).map { it["claim_id"].toString() }.mapNotNull { id -> videos(s).firstOrNull { it["claim_id"] == id }?.get("uri")?.toString() }
            linkedMapOf("success" to true, "error" to null, "data" to linkedMapOf("Watch Later" to slice(c, list), "totalVideos" to list, "totalVideoCount" to list.size))
        }
        r.post("playlist/add") { c, _ ->
            val u = s.tokenUser(c)
            val id = video(s, c.param("claim_id"))["claim_id"]
            val list = watchLater(u)
            if (list.none { it["claim_id"] == id }) list.add(0, linkedMapOf("unwatched" to true, "claim_id" to id, "added_at" to java.time.Instant.now().toString()))
            playlistReply(u, list)
        }
        r.post("playlist/remove") { c, _ ->
            val u = s.tokenUser(c)
            val list = watchLater(u)
            list.removeIf { it["claim_id"] == c.param("claim_id") }
            playlistReply(u, list)
        }
        r.post("playlist/addedToWatchLater") { c, _ ->
            val u = s.tokenUser(c)
            val id = c.param("claim_id")
            linkedMapOf("success" to true, "error" to null, "data" to linkedMapOf("claim_id" to id, "status" to watchLater(u).any { it["claim_id"] == id }))
        }
        r.post("playlist/clearWatchLater") { c, _ ->
            watchLater(s.tokenUser(c)).clear()
            linkedMapOf("success" to true, "error" to null, "data" to "Watch later cleared")
        }

        // history (paged by the server's next key) and favourites = liked videos (paged by offset): app/history/api/HistoryApi
        r.get("history/list") { c, _ ->
            val u = s.tokenUser(c)
            if (c.param("favourite") == "true") return@get likedPage(s, c, u)
            val rows = history(u).map { linkedMapOf<String, Any?>("uri" to uriOf(s, it["claim_id"].toString()), "timestamp" to it["timestamp"], "maxWatchTime" to it["view_time"]) }
            historyPage(c, rows, c.param("next")?.toIntOrNull() ?: 0)
        }
        r.get("likes/list") { c, _ -> likedPage(s, c, s.tokenUser(c)) }
        r.post("history/add") { c, _ ->
            val u = s.tokenUser(c)
            val id = video(s, c.param("claim_id"))["claim_id"]
            val h = history(u)
            h.removeIf { it["claim_id"] == id }
            // view_time: the watched ranges [{start, end}]; the history keeps the furthest point
            val watched = (c.fields["view_time"] as? List<*>)?.mapNotNull { ((it as? Map<*, *>)?.get("end") as? Number)?.toDouble() }?.maxOrNull() ?: 0.0
            h.add(0, linkedMapOf("claim_id" to id, "view_time" to watched, "timestamp" to java.time.Instant.now().toString()))
            linkedMapOf("success" to true, "error" to null, "data" to "Added to history")
        }
        r.post("history/clear") { c, _ ->
            val u = s.tokenUser(c)
            if (c.param("favourite") == "true") likes(u).clear() else history(u).clear()
            linkedMapOf("success" to true, "error" to null, "data" to "History cleared")
        }
        r.post("likes/clear") { c, _ -> likes(s.tokenUser(c)).clear(); linkedMapOf("success" to true, "error" to null, "data" to "Favourites cleared") }

        // player: likes, view count, report, related
        r.post("likes/like") { c, _ ->
            val u = s.tokenUser(c)
            val v = video(s, c.param("claim_id"))
            val liked = c.fields["liked"]
            val likes = likes(u)
            val id = v["claim_id"].toString()
            when (liked) { true, "true", "1", 1L -> likes[id] = true; false, "false", "0", 0L -> likes[id] = false; else -> likes.remove(id) }
            likeReply(s, u, v)
        }
        r.post("likes/check") { c, _ -> val u = s.tokenUser(c); likeReply(s, u, video(s, c.param("claim_id"))) }
        r.post("file/view_count") { c, _ ->
            val v = video(s, c.param("claim_id"))
            v["view_count"] = (v["view_count"] as Number).toLong() + 1
            linkedMapOf("success" to true, "error" to null, "data" to v["view_count"].toString())
        }
        r.post("api/report/add") { c, _ ->
            val u = s.tokenUser(c)
            u.getOrPut("reports") { ArrayList<Any?>() }.list().add(linkedMapOf("claim_id" to c.param("claim_id"), "type" to c.param("report_type"), "entity" to c.param("report_entity")))
            s.log("REPORT ${c.param("report_entity")} ${c.param("claim_id")}: ${c.param("report_type")}")
            linkedMapOf("message" to "Reported", "status" to 200)
        }
        r.get("api/file/related_content") { c, _ ->
            val v = video(s, c.param("claimId"))
            linkedMapOf("success" to true, "error" to null, "data" to videos(s).filter { it !== v && (it["category_id"] == v["category_id"] || it["channel_id"] == v["channel_id"]) }.map { it["uri"] })
        }

        // the videos' streams (catalogue "stream"): a 4 s HLS media playlist of one packed-audio segment of silent AAC frames
        r.get("videos/{id}/master.m3u8", host = "media.example") { _, _ ->
            Reply.text("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:4.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
                type = "application/vnd.apple.mpegurl")
        }
        r.get("videos/{id}/seg0.aac", host = "media.example") { _, _ -> Reply(200, silentAac, "audio/aac") }
        // a game's trailer (catalogue "video_url"): the same 4 s of silence as a plain MP4 clip
        r.get("games/{id}/trailer.mp4", host = "media.example") { _, p -> s.gameOrThrow(p[0]); Reply(200, silentMp4, "video/mp4") }
    }

    /** 4 s of ADTS frames (AAC LC, 44.1 kHz, mono; 1024 samples each) holding a silent raw block. */
    private val silentAac: ByteArray = run {
        val frame = byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8C.toByte(), 0x1C)
        ByteArray(frame.size * 173) { i -> frame[i % frame.size] }
    }

    /** [silentAac]'s frames in an MP4 file: ftyp, moov (one AAC LC audio track, 44.1 kHz mono, one chunk), mdat. */
    private val silentMp4: ByteArray = run {
        fun int(v: Int) = java.nio.ByteBuffer.allocate(4).putInt(v).array()
        fun short(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            return int(8 + body.size) + type.toByteArray() + body
        }
        fun full(type: String, vararg parts: ByteArray) = box(type, int(0), *parts)
        val raw = silentAac.copyOfRange(7, 13) // one frame's raw block, after its 7-byte ADTS header
        val frames = silentAac.size / 13
        val duration = frames * 1024
        val matrix = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).fold(ByteArray(0)) { a, v -> a + int(v) }
        // ES descriptor: AAC (0x40), audio stream, AudioSpecificConfig 0x1208 (LC, 44.1 kHz, mono)
        val esds = full("esds", byteArrayOf(3, 25, 0, 1, 0, 4, 17, 0x40, 0x15, 0, 0, 0) + int(0) + int(0) + byteArrayOf(5, 2, 0x12, 0x08, 6, 1, 2))
        val mp4a = box("mp4a", ByteArray(6), short(1), ByteArray(8), short(1), short(16), ByteArray(4), int(44100 shl 16), esds)
        val ftyp = box("ftyp", "isom".toByteArray(), int(512), "isommp41".toByteArray())
        fun moov(dataOffset: Int) = box("moov",
            full("mvhd", int(0), int(0), int(44100), int(duration), int(0x10000), short(0x0100), ByteArray(10), matrix, ByteArray(24), int(2)),
            box("trak",
                box("tkhd", int(7), int(0), int(0), int(1), int(0), int(duration), ByteArray(8), short(0), short(0), short(0x0100), short(0), matrix, int(0), int(0)),
                box("mdia",
                    full("mdhd", int(0), int(0), int(44100), int(duration), short(0x55C4), short(0)),
                    full("hdlr", int(0), "soun".toByteArray(), ByteArray(12), "SoundHandler\u0000".toByteArray()),
                    box("minf",
                        full("smhd", short(0), short(0)),
                        box("dinf", full("dref", int(1), box("url ", int(1)))),
                        box("stbl",
                            full("stsd", int(1), mp4a),
                            full("stts", int(1), int(frames), int(1024)),
                            full("stsc", int(1), int(1), int(frames), int(1)),
                            full("stsz", int(raw.size), int(frames)),
                            full("stco", int(1), int(dataOffset)))))))
        val moovSize = moov(0).size
        ftyp + moov(ftyp.size + moovSize + 8) + box("mdat", *Array(frames) { raw })
    }

    fun videos(s: Store) = s.table("videos")
    fun video(s: Store, id: String?): Obj = videos(s).firstOrNull { it["claim_id"] == id || it["uri"] == id } ?: throw HttpError(404, "no video $id")
    fun uriOf(s: Store, claimId: String) = videos(s).firstOrNull { it["claim_id"] == claimId }?.get("uri")?.toString() ?: claimId

    /** The user the watch token names, if the call sends one. */
    fun viewer(s: Store, c: Call): Obj? = try { if (c.header("authorization") != null) s.tokenUser(c) else null } catch (e: HttpError) { null }

    fun follows(u: Obj, kind: String): MutableList<Any?> = u.getOrPut("follows_$kind") { ArrayList<Any?>() }.list()
    fun kind(c: Call) = if (c.param("type")?.contains("categor", true) == true) "category" else "channel"
    @Suppress("UNCHECKED_CAST")
    fun watchLater(u: Obj): MutableList<Obj> = u.getOrPut("watch_later") { ArrayList<Any?>() } as MutableList<Obj>
    @Suppress("UNCHECKED_CAST")
    fun history(u: Obj): MutableList<Obj> = u.getOrPut("watch_history") { ArrayList<Any?>() } as MutableList<Obj>
    fun likes(u: Obj): MutableMap<String, Any?> = u.getOrPut("video_likes") { LinkedHashMap<String, Any?>() }.obj()

    /** sort: pp popular (likes), mv most viewed, mr most recent (the default). */
    fun sorted(c: Call, vids: List<Obj>): List<String> {
        val list = when (c.param("sort")?.lowercase()) {
            "pp" -> vids.sortedByDescending { (it["likes"] as Number).toLong() }
            "mv" -> vids.sortedByDescending { (it["view_count"] as Number).toLong() }
            else -> vids.sortedByDescending { it["created_at"].toString() }
        }
        return list.map { it["uri"].toString() }
    }

    fun <T> slice(c: Call, items: List<T>): List<T> {
        val offset = c.param("offset")?.toIntOrNull() ?: 0
        val limit = c.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        return items.drop(offset).take(limit)
    }

    fun likedPage(s: Store, c: Call, u: Obj): Obj = historyPage(c,
        likes(u).filterValues { it == true }.keys.map { linkedMapOf<String, Any?>("uri" to uriOf(s, it), "timestamp" to "", "maxWatchTime" to 0) },
        c.param("offset")?.toIntOrNull() ?: 0)

    fun historyPage(c: Call, rows: List<Obj>, from: Int): Obj {
        val limit = c.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        return linkedMapOf("success" to true, "error" to null, "data" to linkedMapOf("data" to rows.drop(from).take(limit),
            "next" to if (from + limit < rows.size) (from + limit).toString() else null))
    }

    fun uriPage(c: Call, vids: List<Obj>) = linkedMapOf("uris" to slice(c, sorted(c, vids)), "totalVideos" to vids.size)

    fun streamers(s: Store, categoryId: String?, u: Obj?) = s.table("channels").filter { ch -> videos(s).any { it["channel_id"] == ch["claim_id"] && it["category_id"] == categoryId } }
        .map { linkedMapOf("channelUrl" to it["uri"], "isFollowing" to (u != null && it["claim_id"] in follows(u, "channel"))) }

    fun playlistReply(u: Obj, list: List<Obj>) = linkedMapOf("success" to true, "error" to null, "data" to linkedMapOf("name" to "Watch Later", "status" to "active",
        "_id" to "wl-${u["subscriber_id"]}", "user_id" to u["subscriber_id"], "__v" to 0, "claims" to list, "modified_at" to java.time.Instant.now().toString(),
        "created_at" to u["created_at"]))

    fun likeReply(s: Store, u: Obj, v: Obj): Obj {
        val all = s.table("users").map { likes(it)[v["claim_id"].toString()] }
        val mine = likes(u)[v["claim_id"].toString()]
        return linkedMapOf("success" to true, "error" to null, "data" to linkedMapOf("liked" to (mine == true), "disliked" to (mine == false),
            "likes" to (v["likes"] as Number).toLong() + all.count { it == true }, "dislikes" to (v["dislikes"] as Number).toLong() + all.count { it == false }))
    }

    /** A claim URI as the Video, Channel or Category the app's models read. */
    fun resolve(s: Store, uri: String, u: Obj?): Obj? {
        s.table("channels").firstOrNull { it["uri"] == uri }?.let { ch ->
            return LinkedHashMap(ch).apply { remove("uri") }
        }
        s.table("video_categories").firstOrNull { it["uri"] == uri }?.let { k ->
            // "images" for the Moshi adapter, the same flat for the readers that take image_id/sources
            return LinkedHashMap(k).apply { remove("uri"); putAll(k["images"].obj()) }
        }
        val v = videos(s).firstOrNull { it["uri"] == uri } ?: return null
        val ch = s.table("channels").first { it["claim_id"] == v["channel_id"] }
        val k = s.table("video_categories").first { it["category_id"] == v["category_id"] }
        val likeCounts = likeReply(s, u ?: linkedMapOf(), v)["data"].obj()
        return linkedMapOf("age_limit" to 0, "aspect_ratio" to "16:9",
            "category_details" to linkedMapOf("category_id" to k["category_id"], "deep_link" to k["deep_link"], "followers" to k["followers"],
                "image_id" to k["images"].obj()["image_id"], "name" to k["name"], "tags" to k["tags"], "title" to k["title"], "view_count" to k["view_count"]),
            "channel_id" to v["channel_id"], "chat_mode" to "off", "claim_id" to v["claim_id"], "content_type" to "video/mp4",
            // a live stream has no duration (app/tv/presenter/VideoPresenter shows "LIVE" for none; the history page divides by it)
            "created_at" to v["created_at"], "description" to v["description"], "dislikes" to likeCounts["dislikes"], "duration" to v["duration"].takeIf { v["live"] != true },
            "enable_chat" to false, "language" to "en", "likes" to likeCounts["likes"], "live_msg_count" to 0,
            "livestream_id" to if (v["live"] == true) "live-${v["claim_id"]}" else null, "max_views" to v["view_count"], "modified_at" to v["created_at"],
            "videoStreamUrl" to v["stream"], "name" to v["name"], "playlist" to null,
            "signing_channel" to linkedMapOf("claim_id" to ch["claim_id"], "name" to ch["name"], "subscription_count" to ch["subscription_count"],
                "tags" to ch["tags"], "thumbnail" to ch["thumbnail"], "title" to ch["title"], "view_count" to ch["view_count"]),
            "thumbnailSources" to listOf(linkedMapOf("name" to "thumbnail", "resolution" to "320x180", "url" to v["thumbnail"])),
            "videoSources" to listOf(linkedMapOf("_id" to "src-${v["claim_id"]}", "filename" to "master.m3u8", "filetype" to "application/x-mpegURL",
                "videoCodec" to "h264", "height" to "720", "videoBitrate" to "2500", "audioBitrate" to "128")),
            "status" to if (v["live"] == true) "live" else "published", "storeType" to "stb", "tags" to v["tags"], "thumbnail_file" to v["thumbnail"],
            "title" to v["title"], "view_count" to v["view_count"], "viewers_count" to if (v["live"] == true) 42 else 0, "watchTime" to 0.0,
            "thumbnailUrl" to v["thumbnail"], "ads" to emptyList<Any>())
    }
}
