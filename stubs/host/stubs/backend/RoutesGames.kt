/*
 * STAND-IN helper: the back-end stand-in's games catalogue calls: cloud-handler config, home
 * template and storefront rows, category list, game lists (v1 and v2: category, platform, search,
 * recently played, favourites), details, recommendations, favourites, ratings and reviews, feedback
 * questions and feedback, leaderboard, reminders, early access, last played, game updates, manage
 * games (the games of given ids).
 */
package stubs.backend

object RoutesGames {
    fun register(r: Router, s: Store) {
        // cloud-handler config (ApplicationController.fetchWelreVelConfig, CloudHandler.CLOUD_CONFIG_URL)
        r.get("configs/cloud_handler.json") { _, _ -> s.data["cloud_handler"] }
        // PatrolReceiver's exit timer
        r.get("AndroidTV/com.jiogames.appoptimiser.json") { _, _ -> s.data["app_optimiser"] }

        // home template of a tab, paged by page_no (compose home: Page<HomeResponseModel>)
        r.get("api/v2/games/home_template") { c, _ ->
            val rows = homeRows(s, c)
            val size = (s.data["home_page_size"] as Number).toInt()
            val pageNo = c.param("page_no")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val pages = maxOf(1, (rows.size + size - 1) / size)
            linkedMapOf("current_page_no" to pageNo, "total_num_pages" to pages, "total_result" to rows.size,
                "has_previous" to (pageNo > 1), "has_next" to (pageNo < pages), "result" to rows.drop((pageNo - 1) * size).take(size))
        }
        // storefront home rows of a tab (List<HomeResponseModel>)
        r.get("api/v2/games/storeFront/{sf}/homepage") { c, _ -> homeRows(s, c) }

        // category list (HomeMenuResponse; CategoryFetcher reads the same JSON)
        r.get("api/v1/category/categoryList") { c, _ ->
            val cats = s.table("categories").map { cat ->
                linkedMapOf("id" to cat["id"], "name" to cat["name"], "description" to cat["description"], "icon" to cat["icon"],
                    "game_count" to s.games().count { it.cats().contains(cat.intId()) })
            }
            linkedMapOf("category" to if (c.param("ordering") == "name") cats.sortedBy { it["name"].toString() } else cats)
        }

        // game lists: v2 in the short-key form (GameListResponse), v1 in the snake/camel form
        // (a list item's coming_soon is the boolean the list readers take, compose Game and models/homepage/RecentlyPlayed; it has its categories)
        r.get("api/v2/games/gameMaster") { c, _ -> val u = s.userOrNull(c); page(c, listGames(s, c, u).map { g -> s.shortGame(g, u).apply {
            put("coming_soon", g["coming_soon"] == true); put("categories", g.cats().mapNotNull { s.category(it) }.map { linkedMapOf("id" to it["id"], "name" to it["name"]) }) } }, 20) }
        r.get("api/v1/games/gameMaster") { c, _ -> val u = s.userOrNull(c); page(c, listGames(s, c, u).map { s.v1Game(it, u) }, 20) }
        // recommendations as a game list (home "recom" rows) and as user_recommendation items; a "recom" row's link
        // gives both (the Compose home reads its results, the leanback Home and Cloud Games its user_recommendation)
        r.get("api/v2/games/recom") { c, _ -> val u = s.userOrNull(c); val games = s.recommendations(u)
            page(c, games.map { s.shortGame(it, u) }, 10).apply { put("user_recommendation", userRecommendations(s, games, u)) } }
        r.get("account/user_recom") { c, _ ->
            val u = s.userOrNull(c)
            linkedMapOf("user_recommendation" to userRecommendations(s, s.recommendations(u), u))
        }

        // game details: v2 (compose GameDetail) and v1 (a one-item array of models/gamedetails/GameDetails)
        r.get("api/v2/games/gameMaster/{id}/details") { c, p -> gameDetail(s, c, s.gameOrThrow(p[0])) }
        r.get("api/v1/games/gameMaster/{id}/details") { c, p -> listOf(v1Detail(s, c, s.gameOrThrow(p[0]))) }
        r.get("api/v1/games/gameMaster/{id}") { c, p -> s.v1Game(s.gameOrThrow(p[0]), s.userOrNull(c)) }

        // favourites
        r.get("account/get_favorites") { c, _ -> linkedMapOf("favorites" to s.user(c).favourites().map { it.toString() }) }
        r.post("account/update_favorites") { c, _ ->
            val u = s.user(c)
            val g = s.gameOrThrow(c.param("game_id"))
            val favs = u.favourites()
            if (u.isFavourite(g)) {
                favs.removeIf { it.toString() == g["id"].toString() }
                linkedMapOf("status" to "Success", "message" to "Removed game from favorites")
            } else {
                favs.add(g.intId())
                linkedMapOf("status" to "Success", "message" to "Added game to favorites")
            }
        }
        // favourites and recently played of the old "my games" screen
        r.get("account/favorites_recently_navigation") { c, _ ->
            val u = s.user(c)
            fun items(ids: List<Any?>) = ids.mapNotNull { s.game(it) }.map { s.v1Game(it, u) }
            linkedMapOf("categories" to listOf(
                linkedMapOf("name" to "Favorites", "items" to items(u.favourites())),
                linkedMapOf("name" to "Recently Played", "items" to items(u["recently_played"].list()))))
        }
        r.post("account/update_last_played") { c, _ ->
            val u = s.user(c)
            val g = s.gameOrThrow(c.param("game_id") ?: c.param("id"))
            val played = u["recently_played"].list()
            played.removeIf { it.toString() == g["id"].toString() }
            played.add(0, g.intId())
            linkedMapOf("status" to "Success", "message" to "Last played updated")
        }
        // native games: the store's current version of each installed game the update check names (game_id_list)
        r.post("account/update_game_list") { c, _ ->
            val ids = (c.fields["game_id_list"] as? List<*>)?.map { it.toString().removeSuffix(".0") } ?: throw HttpError(400, "game_id_list required")
            linkedMapOf("items" to s.games().filter { it["package"] != null && it["id"].toString() in ids }.map { s.v1Game(it, s.userOrNull(c)) })
        }

        // manage games (g7/ManageGamesRepository): the store's games of a platform by name, and the games of the ids the TV has downloaded
        r.get("api/v2/games/manageGames") { c, _ ->
            linkedMapOf("games" to listGames(s, c, null).map { linkedMapOf("id" to it["id"], "nm" to it["name"]) })
        }
        r.post("api/v2/games/manageGames") { c, _ ->
            val ids = (c.fields["game_ids"] as? List<*>)?.map { it.toString() } ?: throw HttpError(400, "game_ids required")
            linkedMapOf("games" to s.games().filter { it["id"].toString() in ids }.map { s.shortGame(it, s.userOrNull(c)) })
        }

        // ratings and reviews (models/rating/RatingResponse: net rating, per-star counts, the user's own, a page of feedbacks)
        r.get("api/v1/ratings/review") { c, _ ->
            val gameId = c.param("game_id")
            val all = s.table("ratings").filter { it["game_id"].toString() == gameId }
            val sorted = if (c.param("sort") == "rating") all.sortedByDescending { (it["rating"] as Number).toInt() } else all.sortedByDescending { it["created_at"].toString() }
            val u = s.userOrNull(c)
            val mine = all.firstOrNull { u != null && it["user_id"] == u["subscriber_id"] }
            val avg = if (all.isEmpty()) 0.0 else all.map { (it["rating"] as Number).toDouble() }.average()
            val limit = c.param("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 2
            val pageNo = c.param("page_no")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            linkedMapOf("net_rating" to Math.round(avg * 10) / 10.0,
                "percentile" to (1..5).associate { n -> n.toString() to all.count { (it["rating"] as Number).toInt() == n } } + ("total_count" to all.size),
                "user_feedback" to mine?.let { linkedMapOf("rating" to it["rating"], "title" to it["title"], "review" to it["review"],
                    "updated_at" to it["created_at"], "rating_id" to it["id"]) },
                "feedbacks" to sorted.drop((pageNo - 1) * limit).take(limit).map {
                    linkedMapOf("rating" to it["rating"], "title" to it["title"], "review" to it["review"], "user_name" to it["name"],
                        "store_id" to 15, "updated_at" to it["created_at"], "rating_id" to it["id"]) })
        }
        r.post("api/v1/ratings/review") { c, _ ->
            val u = s.user(c)
            val g = s.gameOrThrow(c.param("game_id"))
            val stars = c.param("rating")?.toDoubleOrNull()?.toInt()?.takeIf { it in 1..5 }
                ?: return@post Reply.json(linkedMapOf("message" to "rating must be 1 to 5", "status" to 400), 400)
            val table = s.table("ratings")
            val row = table.firstOrNull { it["game_id"].toString() == g["id"].toString() && it["user_id"] == u["subscriber_id"] }
                ?: linkedMapOf<String, Any?>("id" to (table.maxOfOrNull { (it["id"] as Number).toInt() } ?: 0) + 1,
                    "game_id" to g.intId(), "user_id" to u["subscriber_id"]).also { table.add(it) }
            row["name"] = u["gamer_name"]; row["rating"] = stars; row["title"] = c.param("title") ?: ""; row["review"] = c.param("review") ?: ""
            row["created_at"] = java.time.Instant.now().toString()
            linkedMapOf("message" to "Thank you for rating ${g["name"]}", "status" to 200)
        }

        // feedback questions and answers
        r.get("api/v1/feedback/gamequestion") { _, _ -> linkedMapOf("feedback_question" to s.data["feedback_questions"]) }
        r.post("api/v1/feedback") { c, _ ->
            val u = s.userOrNull(c)
            s.table("feedback").add(linkedMapOf("user" to u?.get("subscriber_id"), "body" to c.fields))
            linkedMapOf("status" to "Success", "message" to "Thank you for your feedback")
        }
        // the app's own feedback and the how-to-connect help (settings); answers are stored per user
        r.get("api/v1/feedback/appquestion") { _, _ -> linkedMapOf("appfeedback" to s.data["app_feedback_questions"]) }
        r.post("api/v1/feedback/app") { c, _ ->
            val answers = c.fields[""] as? List<*> ?: throw HttpError(400, "a list of answers required")
            s.table("app_feedback").add(linkedMapOf("user" to s.userOrNull(c)?.get("subscriber_id"), "answers" to answers))
            linkedMapOf("status" to "Success", "message" to "Thank you for your feedback")
        }
        r.get("api/v1/howtoconnect") { _, _ -> s.data["how_to_connect"] }

        // reminders for coming-soon games
        r.post("api/v1/notifications/register") { c, _ ->
            val u = s.user(c)
            val g = s.gameOrThrow(c.param("gameId") ?: c.param("game_id"))
            val reminders = u.getOrPut("reminders") { ArrayList<Any?>() }.list()
            if (reminders.any { it.toString() == g["id"].toString() }) return@post linkedMapOf("message" to "Already registered for this topic")
            reminders.add(g.intId())
            linkedMapOf("message" to "Success")
        }

        // a game's leaderboard (compose LeaderBoardResponse; the old screen reads the same)
        r.get("leaderboard") { c, _ ->
            val g = s.gameOrThrow(c.param("game_id"))
            val u = s.userOrNull(c)
            val rows = leaderboard(s, g.intId())
            val mine = rows.indexOfFirst { u != null && it["user_id"] == u["subscriber_id"] }
            // the player's own gameplay: their row, or for a player with no score yet their name and score 0
            val own = if (mine >= 0) rows[mine] + ("rank" to mine + 1) else u?.let { linkedMapOf("name" to it["gamer_name"], "score" to 0, "rank" to 0) }
            linkedMapOf("current_user_gameplay" to own,
                "current_user_rank" to mine + 1, "leaders" to rows.mapIndexed { i, it ->
                    linkedMapOf("profile_image" to (it["profile_image"] ?: ""), "name" to it["name"], "user_id" to it["user_id"],
                        "score" to it["score"].toString(), "psubid" to it["user_id"], "isUser" to (i == mine), "rank" to (i + 1).toString())
                }, "media_url" to g["banner"])
        }

        // early access sign-up (old cloud-games page): "notfound" until the user applies, then "pending" (approval is the operator's)
        r.get("api/v1/earlyaccess") { c, _ -> linkedMapOf("status" to (s.user(c)["early_access"] as? String ?: "notfound")) }
        r.post("api/v1/earlyaccess") { c, _ -> s.user(c)["early_access"] = "pending"; linkedMapOf("status" to "pending", "message" to "Your early access request awaits approval") }
    }

    /** The rows of a tab (query tid), each built from the catalogue: slider cards or a jgsnode link. */
    fun homeRows(s: Store, c: Call): List<Obj> {
        val tid = c.param("tid") ?: "109"
        val u = s.userOrNull(c)
        val rows = s.data["home_tabs"].obj()[tid]?.objs() ?: emptyList()
        return rows.mapIndexed { i, row ->
            val out = linkedMapOf<String, Any?>("view_type" to row["view_type"], "element_type" to row["element_type"],
                "element_name" to row["element_name"], "element_order" to i + 1, "element_id" to row["element_id"].toString(),
                "eref_id" to row["element_id"], "description" to row["element_name"], "bg_image" to "", "bg_hex_code" to "#101020",
                "ip_type" to null, "see_all" to (row["element_type"] == "jgsnode"), "cloud_whitelist" to linkedMapOf<String, Any?>())
            if (row["element_type"] == "slider") {
                // a banner opens its game's details (the code's "game_detail"), or the deep link (code) that the row's "links" give its game
                out["details"] = row["game_ids"].list().mapNotNull { s.game(it) }.map { g ->
                    s.detailGame(g, u, row + ("eref_id" to row["element_id"])).apply {
                        val link = (row["links"] as? Map<*, *>)?.get(g["id"].toString())
                        put("action_type", if (link != null) "intent" else "game_detail"); put("click_url", link)
                    }
                } + row["ads"].objs().map { ad -> linkedMapOf<String, Any?>("source" to "jioads", "eref_id" to row["element_id"]) + ad } // its "jioads" items: adspot_key, adspot_type, order
            } else {
                out["details"] = ArrayList<Any?>()
                out["<JGSNODE>"] = listOf(linkedMapOf("name" to row["element_name"], "dp" to "", "action" to "list", "url" to "<${row["url"]}>"))
                out["category_id"] = Regex("category_id=(-?\\d+)").find(row["url"].toString())?.groupValues?.get(1)
            }
            out
        }
    }

    /** The first ten recommended games as user_recommendation items (RecommendedGame). */
    fun userRecommendations(s: Store, games: List<Obj>, u: Obj?): List<Obj> = games.take(10).map { s.recommendedGame(it, u) }

    /** The games a list call asks for: category_id or c_id (-98 recently played, -99 favourites, -96 downloaded, -91 coming soon), platform, search. */
    fun listGames(s: Store, c: Call, u: Obj?): List<Obj> {
        val cat = (c.param("category_id") ?: c.param("c_id"))?.toIntOrNull()
        var list: List<Obj> = when (cat) {
            -98 -> (u ?: s.user(c))["recently_played"].list().mapNotNull { s.game(it) }
            -99 -> (u ?: s.user(c)).favourites().mapNotNull { s.game(it) }
            -96 -> (u ?: s.user(c))["recently_played"].list().mapNotNull { s.game(it) }.filter { it["platform"] == "NATIVE" }
            -91 -> s.games().filter { it["coming_soon"] == true }
            null, -1 -> s.games()
            else -> s.games().filter { it.cats().contains(cat) }
        }
        (c.param("platform") ?: c.param("game_platform"))?.trim('"')?.let { p -> list = list.filter { it["platform"].toString().equals(p, true) } }
        c.param("search")?.trim()?.takeIf { it.isNotEmpty() }?.let { q ->
            list = list.filter { g ->
                listOf("name", "keywords", "short_description").any { g[it]?.toString()?.contains(q, ignoreCase = true) == true } ||
                    g.cats().any { s.category(it)?.get("name")?.toString()?.contains(q, true) == true }
            }
        }
        return list
    }

    fun leaderboard(s: Store, gameId: Int): List<Obj> =
        (s.data["leaderboards"].obj()[gameId.toString()]?.objs() ?: emptyList()).sortedByDescending { (it["score"] as Number).toLong() }

    fun ratingView(r: Obj): Obj = linkedMapOf("rating_id" to r["id"], "id" to r["id"], "game_id" to r["game_id"], "name" to r["name"],
        "rating" to r["rating"], "title" to r["title"], "review" to r["review"], "created_at" to r["created_at"])

    fun gameDetail(s: Store, c: Call, g: Obj): Obj {
        val u = s.userOrNull(c)
        val rows = leaderboard(s, g.intId())
        val mineIdx = rows.indexOfFirst { u != null && it["user_id"] == u["subscriber_id"] }
        val sameCat = s.games().filter { it !== g && it.cats().any { x -> x in g.cats() } }
        val myRating = s.table("ratings").firstOrNull { u != null && it["game_id"].toString() == g["id"].toString() && it["user_id"] == u["subscriber_id"] }
        fun node(name: String, games: List<Obj>) = linkedMapOf("<JGSNODE>" to listOf(linkedMapOf("name" to name, "dp" to "", "action" to "list",
            "url" to "<https://catalog.example/api/v2/games/gameMaster/?category_id=${g.cats().first()}&store_id=SFID&make=MAKE&model=MODEL&platform=GMPLAT>")),
            "games" to games.map { s.shortGame(it, u) })
        return linkedMapOf(
            "game" to s.shortGame(g, u), "network_ip" to null, "ip_type" to null,
            "user_details" to linkedMapOf("leaders" to rows.take(10).mapIndexed { i, it -> linkedMapOf("profile_image" to "", "name" to it["name"],
                "user_id" to it["user_id"], "score" to it["score"].toString(), "psubid" to it["user_id"], "isUser" to (i == mineIdx), "rank" to (i + 1).toString()) },
                "current_user_rank" to mineIdx + 1, "current_user_score" to if (mineIdx >= 0) rows[mineIdx]["score"] else 0,
                "is_favorite" to (u?.isFavourite(g) ?: false)),
            "game_play_details" to linkedMapOf("totalGamePlaySession" to (u?.get("recently_played")?.list()?.count { it.toString() == g["id"].toString() } ?: 0).toString()),
            "purchase_status" to if (s.purchased(u, g)) "Purchased" else "NotPurchased",
            "user_subscription" to s.entitlement(u, g),
            "played_count" to (u?.get("recently_played")?.list()?.count { it.toString() == g["id"].toString() } ?: 0),
            "user_rating" to (myRating?.get("rating") ?: 0),
            "can_rate_now" to (u != null && u["recently_played"].list().any { it.toString() == g["id"].toString() }),
            "cat_games" to node("More like this", sameCat),
            "game_recom" to node("Recommended", s.recommendations(u).filter { it !== g }.take(6)),
            "cat_recom" to node("From the same category", sameCat.take(6)),
        )
    }

    fun v1Detail(s: Store, c: Call, g: Obj): Obj {
        val u = s.userOrNull(c)
        val rows = leaderboard(s, g.intId())
        return s.v1Game(g, u).apply {
            put("game", linkedMapOf("id" to g["id"], "name" to g["name"], "description" to g["description"], "orientation" to g["orientation"],
                "age_rating" to g["age_rating"], "game_rating" to g["rating"], "active" to true, "supported_controller" to g["controllers"],
                "vendor" to g["vendor"]))
            // models/gamedetails/Categories: each category mapping holds its category
            put("categories", g.cats().mapNotNull { s.category(it) }.mapIndexed { i, cat -> linkedMapOf("id" to cat["id"],
                "category" to linkedMapOf("id" to cat["id"], "name" to cat["name"]), "active" to true, "order" to i + 1) })
            put("screenshots", g["screenshots"].list().mapIndexed { i, it -> linkedMapOf("id" to i + 1, "image" to it, "url" to it) })
            put("storefront", linkedMapOf("id" to 15, "name" to "stb", "device_map" to "stb", "ana_type" to "app_gps_stb", "active" to true,
                "created_at" to g["created_at"], "updated_at" to g["updated_at"]))
            // all the leaders: the old details page's leaderboard row puts "View All" (the full leaderboard) before more than ten
            put("user_details", linkedMapOf("leaders" to rows, "is_favorite" to (u?.isFavourite(g) ?: false)))
            put("leaders", rows.take(3).mapIndexed { i, it -> linkedMapOf("name" to it["name"], "score" to it["score"].toString(), "user_id" to it["user_id"], "rank" to (i + 1).toString()) })
            put("category_games", s.games().filter { it !== g && it.cats().any { x -> x in g.cats() } }.map { s.v1Game(it, u) })
            put("game_recommendation", s.recommendations(u).filter { it !== g }.take(6).map { s.recommendedGame(it, u) })
            put("category_recommendation", s.games().filter { it !== g && it.cats().any { x -> x in g.cats() } }.map { s.recommendedGame(it, u) })
            put("user_subscription", s.entitlement(u, g))
            put("purchase_status", if (s.purchased(u, g)) "Purchased" else "NotPurchased")
            put("can_rate_now", u != null && u["recently_played"].list().any { it.toString() == g["id"].toString() })
            put("file_size", g["apk_size"]?.toString()); put("game_type", g["platform"]); put("active_users", 0); put("dnld_cnt", 0)
            put("include_ads", false); put("include_iap", false); put("sent_notification", false); put("profile_path", "")
            put("new_icon_url", g["icon"]); put("created_at", g["created_at"]); put("network_ip", null); put("ip_type", null)
            put("current_user_score", 0)
        }
    }
}
