/*
 * STAND-IN helper: the back-end stand-in's views of its data: a catalogue game in each of the forms
 * the app's models read (the short-key form of compose/models/Game, the v1 list form, a home-row
 * detail, a recommendation), the user's entitlement for a game (unpaid unless the user has a plan
 * that holds it), paging and the session checks.
 */
package stubs.backend

typealias Obj = MutableMap<String, Any?>

fun Store.games(): List<Obj> = table("games")
fun Store.game(id: Any?): Obj? = games().firstOrNull { it["id"].toString() == id?.toString()?.trim() }
fun Store.category(id: Any?): Obj? = table("categories").firstOrNull { it["id"].toString() == id?.toString() }
fun Store.gameOrThrow(id: Any?): Obj = game(id) ?: throw HttpError(404, "no game $id")

fun ids(v: Any?): MutableList<Any?> = v.list()
fun Obj.intId(): Int = (this["id"] as Number).toInt()
fun Obj.cats(): List<Int> = this["category_ids"].list().map { (it as Number).toInt() }

/** The session the call sends (cookie or header "sessionid", or X-AUTH-SESSION-ID); 401 if it is not one the stand-in issued. */
fun Store.sessionUser(c: Call): Obj? {
    val sid = c.cookie("sessionid") ?: c.header("sessionid")?.removePrefix("sessionid=") ?: c.header("x-auth-session-id")
        ?: c.fields["sessionid"]?.toString()
    if (sid.isNullOrEmpty()) return null
    return sessions[sid] ?: throw HttpError(401, "session expired or unknown")
}

/**
 * The user a call acts for: the session it sends (checked); a call that sends none acts for the
 * user who logged in last (the real service's hosts share one cookie domain; the placeholder hosts
 * do not); 401 when nobody has logged in.
 */
fun Store.user(c: Call): Obj = sessionUser(c) ?: (state["last_user"] as Obj?) ?: throw HttpError(401, "login required")
fun Store.userOrNull(c: Call): Obj? = try { user(c) } catch (e: HttpError) { null }

/** A bearer token the stand-in issued (Authorization: Bearer <t>, or the bare token). */
fun Store.tokenUser(c: Call, header: String = "authorization"): Obj {
    val t = c.header(header)?.removePrefix("Bearer ")?.removePrefix("bearer ")?.trim()
    if (t.isNullOrEmpty()) throw HttpError(401, "token required")
    @Suppress("UNCHECKED_CAST")
    val tokens = state.computeIfAbsent("tokens") { java.util.concurrent.ConcurrentHashMap<String, Obj>() } as MutableMap<String, Obj>
    return tokens[t] ?: throw HttpError(401, "token expired or unknown")
}

fun Store.issueToken(user: Obj): String {
    @Suppress("UNCHECKED_CAST")
    val tokens = state.computeIfAbsent("tokens") { java.util.concurrent.ConcurrentHashMap<String, Obj>() } as MutableMap<String, Obj>
    return token(40).also { tokens[it] = user }
}

fun Obj.favourites(): MutableList<Any?> = this.getOrPut("favorites") { ArrayList<Any?>() }.list()
fun Obj.isFavourite(g: Obj) = favourites().any { it.toString() == g["id"].toString() }

/** The plans of the data file that hold this game. */
fun Store.plansFor(g: Obj): List<Obj> = table("plan_groups").flatMap { it["plan"].objs() }
    .filter { p -> p["games"].objs().any { it["id"].toString() == g["id"].toString() } }

fun Store.activePlan(u: Obj?): Obj? = u?.get("active_plan")?.let { id ->
    table("plan_groups").flatMap { it["plan"].objs() }.firstOrNull { it["id"].toString() == id.toString() }
}

fun Store.purchased(u: Obj?, g: Obj): Boolean = u != null && u.getOrPut("purchases") { ArrayList<Any?>() }.list().any { it.toString() == g["id"].toString() }

/** The entitlement for a game: free games play; premium ones only through the user's ACTIVE plan or purchase (none unless a test sets it). */
fun Store.entitlement(u: Obj?, g: Obj): Obj {
    val free = g["subscription"] == "free"
    val plan = activePlan(u)
    val inPlan = plan != null && plan["games"].objs().any { it["id"].toString() == g["id"].toString() }
    val offer = plansFor(g).firstOrNull()
    return linkedMapOf(
        "is_playable" to (free || inPlan || purchased(u, g)),
        "can_buy_game" to (!free && g["price"] != null && !purchased(u, g)),
        "can_subscribe" to (!free && !inPlan && offer != null),
        "subscribe_action" to if (free || inPlan) "" else if (plan != null) "upgrade" else "subscribe",
        "name" to (plan ?: offer)?.get("name"),
        "plan_id" to (plan ?: offer)?.get("id")?.toString(),
        "expiry" to if (inPlan) u?.get("plan_expiry") else null,
        "group_id" to (plan ?: offer)?.get("group_id")?.toString(),
        "is_free" to free,
        "level_list" to ArrayList<Any?>(),
        "level_name" to (plan ?: offer)?.get("level_name"),
        "day_limit" to null,
        "is_freetrail" to (g["free_trial"] == true && !inPlan),
        "freetraildays" to (g["free_trial_days"] ?: 0),
        "freetrailmode" to "",
    )
}

/** Whether the user may play the game: a free one, or one the user's plan or purchase holds. The cloud platforms start a session only then. */
fun Store.mayPlay(u: Obj?, g: Obj?): Boolean = g != null && entitlement(u, g)["is_playable"] == true

fun iconSizes(g: Obj, nameKey: String = "name", imageKey: String = "image") =
    listOf("100X100", "200X200", "300X300").map { linkedMapOf(nameKey to it, imageKey to g["icon"]) }

/** compose/models/Game: the short-key form (nm, sdesc, gmplat, lpurl, ...). */
fun Store.shortGame(g: Obj, u: Obj?): Obj {
    val cat = category(g.cats().firstOrNull())
    val v = g["vendor"].obj(); val p = g["publisher"].obj()
    return linkedMapOf(
        "id" to g["id"], "nm" to g["name"], "sdesc" to g["short_description"], "desc" to g["description"],
        "sup_cntrl_data" to g["controllers"], "v_id" to v["id"], "v_nm" to v["name"], "v_email" to v["email"],
        "v_addr" to v["address"], "v_ppcy" to v["privacy"], "p_id" to p["id"], "p_nm" to p["name"], "p_email" to p["email"],
        "p_addr" to p["address"], "p_ppcy" to p["privacy"], "cur" to "INR", "ty" to "game", "orient" to g["orientation"],
        "arat" to g["age_rating"], "grat" to g["rating"], "perm" to "", "srk" to g["keywords"], "gppcy" to v["privacy"],
        "crat" to g["created_at"], "upat" to g["updated_at"], "active" to true, "snotif" to false, "incl_ads" to false,
        "incl_iap" to false, "icon" to g["icon"], "av_isz" to iconSizes(g, "nm", "img"),
        "ss" to g["screenshots"].list().map { linkedMapOf("img" to it, "is_video" to it.toString().endsWith(".mp4").toString(), "thmbnl" to g["banner"]) },
        "apksz" to g["apk_size"], "gmplat" to g["platform"], "sfmapid" to g["id"], "scntrl" to g["soft_controller"],
        "mplayer" to g["multiplayer"], "lcoop" to g["local_co_op"], "gmode" to g["guest_mode"], "gpurl" to false,
        "lpurl" to g["live_play_url"], "tviews" to g["total_views"], "vdurl" to g["video_url"],
        "c_id" to cat?.get("id"), "c_nm" to cat?.get("name"), "c_desc" to cat?.get("description"), "c_icon" to cat?.get("icon"),
        "cs_iurl" to cat?.get("icon"), "c_activate" to true, "_head" to null, "pkg" to g["package"], "vrcode" to g["version_code"],
        "dnld_url" to g["download_url"], "actu" to 0, "fsize" to g["apk_size"]?.toString(), "size" to g["apk_size"]?.toString(),
        "apkmd5" to null, "vr" to g["version_name"], "subs" to g["subscription"], "ispayable" to (g["subscription"] != "free"),
        "ftrail" to g["free_trial"], "ftrail_lt" to g["free_trial_days"], "coming_soon" to if (g["coming_soon"] == true) 1 else 0,
        "rel_date" to g["release_date"], "rel_dt" to g["release_date"], "bnr" to g["banner"],
        "p_skuid" to g["sku_id"], "p_skut" to if (g["sku_id"] != null) "subscription" else null, "p_price" to g["price"],
        "reminder_status" to (u?.get("reminders")?.list()?.any { it.toString() == g["id"].toString() } ?: false),
        "is_favorite" to (u?.isFavourite(g) ?: false),
    )
}

/** The v1 list form: the snake_case keys the Volley parsers read and the camelCase ones of models/homepage/RecentlyPlayed. */
fun Store.v1Game(g: Obj, u: Obj?): Obj {
    val cats = g.cats().mapNotNull { category(it) }.map { linkedMapOf("id" to it["id"].toString(), "name" to it["name"]) }
    val fav = u?.isFavourite(g) ?: false
    return linkedMapOf(
        "id" to g["id"], "name" to g["name"], "description" to g["description"], "icon" to g["icon"], "banner" to g["banner"],
        "categories" to cats, "available_icon_sizes" to iconSizes(g), "package" to g["package"], "package_name" to g["package"],
        "vendor" to g["vendor"], "vendor_name" to g["vendor"].obj()["name"],
        "short_description" to g["short_description"], "shortDescription" to g["short_description"],
        "game_platform" to g["platform"], "gamePlatform" to g["platform"],
        "live_play_url" to g["live_play_url"], "livePlayUrl" to g["live_play_url"],
        "total_views" to g["total_views"], "totalViews" to g["total_views"],
        "apk_size" to g["apk_size"], "apkSize" to g["apk_size"],
        "download_url" to g["download_url"], "downloadUrl" to g["download_url"],
        "video_url" to g["video_url"], "videoUrl" to g["video_url"],
        "age_rating" to g["age_rating"], "ageRating" to g["age_rating"], "orientation" to g["orientation"].toString(),
        "is_multi_player" to g["multiplayer"], "isMultiPlayer" to g["multiplayer"], "local_co_op" to g["local_co_op"],
        "is_soft_controller" to g["soft_controller"], "isSoftController" to g["soft_controller"],
        "is_payable" to (g["subscription"] != "free"), "isPayable" to (g["subscription"] != "free"),
        "version_code" to g["version_code"], "version_name" to g["version_name"], "currency" to "INR", "type" to "game",
        "createdAt" to g["created_at"], "updatedAt" to g["updated_at"], "active" to true,
        "coming_soon" to g["coming_soon"], "release_date" to g["release_date"], "category_id" to g.cats().firstOrNull()?.toString(),
        "reminder_status" to (u?.get("reminders")?.list()?.any { it.toString() == g["id"].toString() } ?: false),
        "is_favorite" to fav, "is_fav" to fav,
    )
}

/** models/homepage/DetailsModel: one card of a home row (slider / banner). */
fun Store.detailGame(g: Obj, u: Obj?, row: Map<String, Any?>): Obj {
    val cat = category(g.cats().firstOrNull())
    val gm = linkedMapOf<String, Any?>("id" to g["id"], "name" to g["name"], "active" to true, "orientation" to g["orientation"].toString(),
        "supported_controller" to g["controllers"], "age_rating" to g["age_rating"], "description" to g["description"],
        "game_rating" to g["rating"], "is_fav" to (u?.isFavourite(g) ?: false))
    val catModel = linkedMapOf<String, Any?>("id" to cat?.get("id"), "name" to cat?.get("name"))
    return linkedMapOf(
        "id" to g["id"], "action_type" to "game", "video_url" to g["video_url"], "source" to "game", "click_url" to null,
        "image_url" to g["banner"], "icon_url" to g["icon"], "bg_hex_code" to "#202040", "description" to g["short_description"],
        "name" to g["name"], "adspot_key" to "", "adspot_name" to "", "adspot_description" to "", "adspot_type" to "",
        "games" to listOf(linkedMapOf("id" to g["id"], "game" to gm, "game_platform" to g["platform"], "live_play_url" to g["live_play_url"],
            "package" to g["package"], "categories" to catModel, "available_icon_sizes" to iconSizes(g),
            "is_multi_player" to g["multiplayer"], "local_co_op" to g["local_co_op"])),
        "game" to gm, "game_platform" to g["platform"], "icon" to g["icon"], "subscriptions" to g["subscription"],
        "available_icon_sizes" to iconSizes(g), "package" to g["package"], "banner" to g["banner"], "categories" to catModel,
        "eref_id" to row["eref_id"], "element_id" to row["element_id"],
        "pricing" to (g["sku_id"]?.let { listOf(linkedMapOf("sku_id" to it, "sku_type" to "subscription", "price" to g["price"])) } ?: emptyList<Any>()),
        "live_play_url" to g["live_play_url"], "total_views" to g["total_views"], "_head" to null,
        "download_url" to g["download_url"], "game_type" to g["platform"], "is_multi_player" to g["multiplayer"],
        "local_co_op" to g["local_co_op"],
    )
}

/** models/gamedetails/RecommendedGameItem. */
fun Store.recommendedGame(g: Obj, u: Obj?): Obj {
    val cat = category(g.cats().firstOrNull())
    return linkedMapOf("game_id" to g["id"], "game_name" to g["name"], "icon" to g["icon"], "categoryId" to cat?.get("id"),
        "category_name" to cat?.get("name"), "platform" to g["platform"], "available_icon_sizes" to iconSizes(g),
        "live_play_url" to g["live_play_url"], "is_fav" to (u?.isFavourite(g) ?: false))
}

/** Games for a user: recommended = not yet played, favourites first, by views. */
fun Store.recommendations(u: Obj?): List<Obj> {
    val played = u?.get("recently_played")?.list()?.map { it.toString() } ?: emptyList()
    return games().filter { it["coming_soon"] != true && it["id"].toString() !in played }
        .sortedByDescending { (it["total_views"] as Number).toLong() }
}

/** offset/limit (or page/page_size, page_no) paging of a list, in the {count,next,previous,results} form. */
fun page(c: Call, items: List<Any?>, defaultLimit: Int = 20, resultsKey: String = "results"): Obj {
    val limit = (c.param("limit") ?: c.param("page_size"))?.toIntOrNull()?.takeIf { it > 0 } ?: defaultLimit
    val pageNo = (c.param("page") ?: c.param("page_no"))?.toIntOrNull()
    val offset = c.param("offset")?.toIntOrNull() ?: pageNo?.let { (it - 1) * limit } ?: 0
    val slice = items.drop(offset).take(limit)
    fun link(o: Int): String {
        val q = LinkedHashMap(c.query.mapValues { it.value.first() })
        if (pageNo != null && c.param("offset") == null) q["page"] = (o / limit + 1).toString() else q["offset"] = o.toString()
        q["limit"] = limit.toString()
        return "${c.scheme}://${c.host}${c.path}?" + q.entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" }
    }
    return linkedMapOf("count" to items.size, "next" to if (offset + limit < items.size) link(offset + limit) else null,
        "previous" to if (offset > 0) link(maxOf(0, offset - limit)) else null, resultsKey to slice)
}
