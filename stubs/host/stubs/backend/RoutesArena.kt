/*
 * STAND-IN helper: the back-end stand-in's esports calls: jg/validate (session -> esports token),
 * v2/showcase, arena games, tournaments (list, one, join, leaderboard, score), challenges (get,
 * score) and the crowns account (account/jio_coins: balance, reward streak, ledger, daily reward).
 * Times are counted from the stand-in's start (or reset), so a tournament stays live, upcoming or
 * ended as the data file says.
 */
package stubs.backend

object RoutesArena {
    fun register(r: Router, s: Store) {
        r.post("jg/validate") { c, _ ->
            val sid = Regex("sessionid=([A-Za-z0-9]+)").find(c.param("token") ?: c.bodyText)?.groupValues?.get(1) ?: throw HttpError(401, "sessionid required")
            val user = s.sessions[sid] ?: throw HttpError(401, "session expired or unknown")
            linkedMapOf("token" to s.issueToken(user), "cookie" to "sessionid=$sid")
        }
        r.get("v2/showcase") { c, _ ->
            val u = s.tokenUser(c)
            val t0 = t0(s)
            val tours = s.table("tournaments").map { tournament(s, it, u) }
            linkedMapOf("id" to (c.header("template_id")?.toIntOrNull() ?: 2), "title" to "Arena", "sub_title" to "Play tournaments, win crowns",
                "version" to 1.0, "start_time" to t0, "end_time" to t0 + 30 * 86400, "state" to "LIVE", "created_at" to t0, "updated_at" to t0,
                "showcase_content" to listOf(
                    row("S1", "slider", 1, "Highlights", "slider_items" to s.data["arena_slider"]),
                    row("S2", "menu", 2, "Arena", "slider_items" to s.data["arena_menu"]),
                    row("C2", "tournaments", 3, "Live tournaments", "content_limit" to 10, "tournaments" to tours.filter { it["state"] == "LIVE" }),
                    row("C4", "tournaments", 4, "Upcoming tournaments", "content_limit" to 10, "tournaments" to tours.filter { it["state"] == "UPCOMING" }),
                    row("C7", "challenge", 5, "Challenges", "challenge_type" to "TASKS",
                        "challenge" to s.table("challenges").firstOrNull()?.let { challenge(s, it, u) }),
                    row("C5", "games", 6, "Arena games", "games" to s.table("arena_games").map {
                        linkedMapOf("id" to it["id"], "name" to it["name"], "play_url" to it["play_url"],
                            "landscape_thumbnail" to it["landscape_thumbnail"], "portrait_thumbnail" to it["portrait_thumbnail"]) })))
        }
        r.get("arena/games/{storefront}") { c, _ -> s.tokenUser(c); s.table("arena_games").map { arenaGame(s, it) } }
        r.get("arena/tournament/{id}") { c, p -> tournament(s, tour(s, p[0]), s.tokenUser(c)) }
        r.post("arena/tournaments") { c, _ ->
            val u = s.tokenUser(c)
            val type = c.param("type")?.uppercase()
            s.table("tournaments").map { tournament(s, it, u) }.filter { t ->
                (c.param("self_participation") != "true" || t["enrolled"] == true) &&
                    (type.isNullOrEmpty() || type == "ALL" || t["state"] == type || (type == "PAST" && t["state"] == "COMPLETED")) &&
                    (c.param("game_name").isNullOrEmpty() || t["game_name"].toString().equals(c.param("game_name"), true))
            }
        }
        r.post("arena/tournament/join/{id}") { c, p ->
            val u = s.tokenUser(c)
            val t = tour(s, p[0])
            val view = tournament(s, t, u)
            if (view["state"] == "COMPLETED") return@post Reply.json(linkedMapOf("status" to "failure", "message" to "Tournament has ended"), 400)
            if (view["enrolled"] == true) return@post linkedMapOf("status" to "success", "message" to "Already joined")
            val fee = (t["join_fee"] as Number).toInt()
            val crowns = (u["crowns"] as Number? ?: 0).toInt()
            // the app reads exactly 500 as "not enough crowns"
            if (fee > crowns) return@post Reply.json(linkedMapOf("status" to "failure", "message" to "Not enough crowns"), 500)
            if (fee > 0) ledger(s, u, -fee, "TOURNAMENT_JOIN", "Joined ${t["title"]}")
            participants(s, t).add(u["subscriber_id"])
            linkedMapOf("status" to "success", "message" to "Joined ${t["title"]}")
        }
        r.get("arena/tournament/leaderboard/{id}/{page}") { c, p ->
            val u = s.tokenUser(c)
            val t = tour(s, p[0])
            val rows = board(s, t, u)
            val page = p[1].toIntOrNull()?.coerceAtLeast(1) ?: 1
            val view = tournament(s, t, u)
            linkedMapOf("id" to t["id"], "max_participants" to t["max_participants"], "total_participants" to participants(s, t).size,
                "game_name" to view["game_name"], "title" to t["title"], "description" to t["description"],
                "start_time" to view["start_time"], "end_time" to view["end_time"], "timestamp" to now(),
                "self_result" to rows.firstOrNull { it["isUser"] == true }, "leader_board" to rows.drop((page - 1) * 25).take(25)) + thumbs(s, t)
        }
        // a score for a tournament (LeaderboardItem: id = tournament, score); answers the board
        r.post("arena/tournament/leaderboard") { c, _ ->
            val u = s.tokenUser(c)
            val t = tour(s, c.param("id") ?: c.param("tournament_id"))
            if (!participants(s, t).contains(u["subscriber_id"])) throw HttpError(403, "join the tournament first")
            val score = c.param("score")?.toDoubleOrNull()?.toLong() ?: throw HttpError(400, "score required")
            val scores = scores(s, t)
            val mine = scores.firstOrNull { it["user_id"] == u["subscriber_id"] }
            if (mine == null) scores.add(linkedMapOf("player" to u["gamer_name"], "user_id" to u["subscriber_id"], "score" to score))
            else if ((mine["score"] as Number).toLong() < score) mine["score"] = score
            board(s, t, u)
        }
        r.get("arena/challenges/{id}") { c, p -> challenge(s, chal(s, p[0]), s.tokenUser(c)) }
        r.post("arena/challenges/{id}") { c, p ->
            val u = s.tokenUser(c)
            val ch = chal(s, p[0])
            val task = ch["tasks"].objs().firstOrNull { it["task_id"].toString() == c.param("task_id")?.removeSuffix(".0") }
                ?: ch["tasks"].objs().firstOrNull { it["game_id"].toString() == c.param("game_id")?.removeSuffix(".0") }
                ?: throw HttpError(400, "unknown task")
            val score = c.param("score")?.toDoubleOrNull()?.toInt() ?: throw HttpError(400, "score required")
            val best = u.getOrPut("challenge_scores") { LinkedHashMap<String, Any?>() }.obj()
            val key = "${ch["challenge_id"]}/${task["task_id"]}"
            val wasDone = ((best[key] as Number?)?.toInt() ?: 0) >= (task["target"] as Number).toInt()
            best[key] = maxOf((best[key] as Number?)?.toInt() ?: 0, score)
            val done = (best[key] as Number).toInt() >= (task["target"] as Number).toInt()
            if (done && !wasDone) ledger(s, u, (task["prize"].obj()["value"] as Number).toInt(), "CHALLENGE_TASK", "Task ${task["task_id"]} of ${ch["title"]}")
            linkedMapOf("best_score" to best[key], "completed" to done, "current_score" to score, "prize" to task["prize"])
        }

        // the crowns account: buffer.request_type says which answer (buffer.Body.policy_id which reward)
        r.post("account/jio_coins") { c, _ ->
            val u = s.user(c)
            val buffer = c.fields["buffer"] as? Map<*, *>
            val type = buffer?.get("request_type")?.toString() ?: c.param("request_type")
            val policy = (buffer?.get("Body") as? Map<*, *>)?.get("policy_id")?.toString() ?: "POLICY_REWARD_SCRATCHCARD_DEFAULT"
            val balance = listOf(linkedMapOf("currency_type" to "CROWN", "currency_value" to (u["crowns"] as Number? ?: 0).toInt()))
            val body: Any? = when (type) {
                "ACCOUNT_BALANCE" -> balance
                "GET_REWARD_STREAK" -> linkedMapOf("streak" to streak(s, u))
                "FETCH_USER_LEDGER" -> linkedMapOf("account_id" to u["subscriber_id"], "ledger_entries" to u.getOrPut("ledger") { ArrayList<Any?>() },
                    "current_balance" to balance, "NumberOfEntries" to u["ledger"].list().size)
                "REWARD_ACCOUNT" -> reward(s, u, policy)
                else -> throw HttpError(400, "unknown request_type $type")
            }
            linkedMapOf("status" to "success", "responseBuffer" to linkedMapOf("statuscode" to "200", "body" to body))
        }
    }

    fun row(viewType: String, type: String, id: Int, name: String, vararg content: Pair<String, Any?>): Obj =
        linkedMapOf<String, Any?>("type" to type, "view_type" to viewType, "id" to id, "name" to name, "tournaments" to emptyList<Any>(),
            "games" to emptyList<Any>(), "slider_items" to emptyList<Any>()).apply { putAll(content) }

    /** A daily streak claim (once a day) or a rewarded-video reward (a few a day): crowns credited, a ledger entry. */
    fun reward(s: Store, u: Obj, policy: String): Obj {
        val today = java.time.LocalDate.now().toString()
        val cfg = s.data["reward_streak"].obj()
        val amount: Int? = if (policy == "POLICY_REWARD_ADVERT_DEFAULT") {
            val seen = if (u["advert_day"] == today) (u["advert_count"] as Number).toInt() else 0
            if (seen >= (cfg["advert_per_day"] as Number).toInt()) null else {
                u["advert_day"] = today; u["advert_count"] = seen + 1; (cfg["advert_reward"] as Number).toInt()
            }
        } else if (u["streak_claimed_on"] == today) null else {
            val n = (u["streak_days"] as Number? ?: 0).toInt()
            val daily = cfg["daily"].list()
            u["streak_days"] = n + 1; u["streak_claimed_on"] = today
            (daily[n % daily.size] as Number).toInt()
        }
        if (amount != null) ledger(s, u, amount, policy, if (policy == "POLICY_REWARD_ADVERT_DEFAULT") "Rewarded video" else "Daily reward")
        return linkedMapOf("policy_id" to policy, "account_id" to u["subscriber_id"], "is_reward_success" to (amount != null),
            "retry_details" to linkedMapOf<String, Any?>(), "currency_reward" to listOf(linkedMapOf("currency_type" to "CROWN", "currency_value" to (amount ?: 0))),
            "total_balance" to listOf(linkedMapOf("currency_type" to "CROWN", "currency_value" to (u["crowns"] as Number? ?: 0).toInt())))
    }

    fun now() = System.currentTimeMillis() / 1000
    fun t0(s: Store): Long = (s.state.computeIfAbsent("t0") { now() } as Number).toLong()
    fun at(s: Store, hours: Any?) = t0(s) + ((hours as Number).toDouble() * 3600).toLong()

    fun tour(s: Store, id: Any?): Obj = s.table("tournaments").firstOrNull { it["id"].toString() == id?.toString()?.removeSuffix(".0") }
        ?: throw HttpError(404, "no tournament $id")
    fun chal(s: Store, id: Any?): Obj = s.table("challenges").firstOrNull { it["challenge_id"].toString() == id?.toString() }
        ?: throw HttpError(404, "no challenge $id")

    fun scores(s: Store, t: Obj): MutableList<Obj> {
        val all = s.data.getOrPut("tournament_scores") { LinkedHashMap<String, Any?>() }.obj()
        @Suppress("UNCHECKED_CAST")
        return all.getOrPut(t["id"].toString()) { ArrayList<Any?>() } as MutableList<Obj>
    }

    fun participants(s: Store, t: Obj): MutableList<Any?> {
        val all = s.data.getOrPut("tournament_participants") { LinkedHashMap<String, Any?>() }.obj()
        return all.getOrPut(t["id"].toString()) { ArrayList<Any?>(scores(s, t).map { it["user_id"] }) }.list()
    }

    fun board(s: Store, t: Obj, u: Obj): List<Obj> {
        val prize = t["prize_pool"].objs().firstOrNull()
        return scores(s, t).sortedByDescending { (it["score"] as Number).toLong() }.mapIndexed { i, row ->
            linkedMapOf("id" to t["id"], "player" to row["player"], "rank" to i + 1, "score" to row["score"],
                "prize" to if (i < 3 && prize != null) listOf(prize + mapOf("value" to (prize["value"] as Number).toInt() * (3 - i) / 6)) else emptyList(),
                "profile_pic_url" to "", "isUser" to (row["user_id"] == u["subscriber_id"]))
        }
    }

    fun thumbs(s: Store, t: Map<String, Any?>): Map<String, Any?> {
        val g = s.table("arena_games").firstOrNull { it["id"] == t["game_id"] } ?: return emptyMap()
        return g.filterKeys { it.endsWith("thumbnail") || it.startsWith("banner_") }
    }

    fun arenaGame(s: Store, g: Obj): Obj = LinkedHashMap(g).apply {
        put("state", "ACTIVE"); put("created_at", t0(s)); put("timestamp", now())
        put("active_tournaments", s.table("tournaments").count { it["game_id"] == g["id"] && at(s, it["end_in_hours"]) > now() }.toString())
        put("store_fronts", listOf(linkedMapOf("id" to 15)))
    }

    fun tournament(s: Store, t: Obj, u: Obj?): Obj {
        val start = at(s, t["start_in_hours"]); val end = at(s, t["end_in_hours"])
        val state = when { now() < start -> "UPCOMING"; now() < end -> "LIVE"; else -> "COMPLETED" }
        val g = s.table("arena_games").firstOrNull { it["id"] == t["game_id"] }
        val rows = if (u != null) board(s, t, u) else emptyList()
        val fee = listOf(linkedMapOf("currency_type" to "Crowns", "value" to t["join_fee"], "currency_metadata" to null))
        return linkedMapOf("id" to t["id"], "game_name" to g?.get("name"), "game_id" to t["game_id"], "series_id" to t["series_id"],
            "host_type" to t["host_type"], "title" to t["title"], "how_to_play" to g?.get("how_to_play"), "description" to t["description"],
            "host_name" to t["host_name"], "rules" to t["rules"], "sponsored" to t["sponsored"], "schedule_type" to t["schedule_type"],
            "frequency" to t["frequency"], "current_enrollment" to participants(s, t).size, "play_url" to g?.get("play_url"),
            "orientation" to g?.get("orientation"), "genres" to (g?.get("genres") ?: emptyList<Any>()),
            "enrolled" to (u != null && participants(s, t).contains(u["subscriber_id"])), "crown_prize_pool" to t["prize_pool"],
            "start_time" to start, "end_time" to end, "topper" to rows.take(3).map { linkedMapOf("rank" to it["rank"], "name" to it["player"]) },
            "prize_distribution_templates" to linkedMapOf("title" to "Top 3 share the pool", "slots" to "3", "max_participants" to t["max_participants"],
                "min_participants" to 1, "type" to "PERCENTAGE", "host_contribution" to t["prize_pool"], "state" to "ACTIVE",
                "join_fee" to t["join_fee"].toString(), "joining_fee" to fee,
                "rewards" to listOf(listOf(1, 50), listOf(2, 33), listOf(3, 17)).map { (rank, pct) ->
                    linkedMapOf("rank_start" to rank, "rank_end" to rank, "percentage" to pct,
                        // each rank's share of the pool, in the pool's currency (the page shows the first entry)
                        "static_reward" to t["prize_pool"].objs().map { p -> linkedMapOf("currency_type" to p["currency_type"],
                            "value" to (p["value"] as Number).toInt() * pct / 100, "currency_metadata" to p["currency_metadata"]) }) }),
            "self_result" to rows.firstOrNull { it["isUser"] == true }, "state" to state, "created_at" to t0(s), "timestamp" to now(),
            "category_ids" to t["category_ids"], "total_winners" to minOf(3, rows.size), "series_start_time" to start, "series_end_time" to end,
            "series_state" to state, "series_schedule_type" to t["schedule_type"], "created_by" to t["host_name"]).apply { putAll(thumbs(s, t)) }
    }

    fun challenge(s: Store, ch: Obj, u: Obj?): Obj {
        val best = u?.get("challenge_scores")?.obj() ?: emptyMap<String, Any?>()
        val tasks = ch["tasks"].objs().map { task ->
            val g = s.table("arena_games").firstOrNull { it["id"] == task["game_id"] }
            val score = (best["${ch["challenge_id"]}/${task["task_id"]}"] as Number?)?.toInt() ?: 0
            linkedMapOf("task_id" to task["task_id"], "target" to task["target"], "prize" to task["prize"],
                "completed" to (score >= (task["target"] as Number).toInt()), "best_score" to score,
                "task_game" to (g?.let { linkedMapOf("game_id" to it["id"], "game_name" to it["name"], "play_url" to it["play_url"], "orientation" to it["orientation"]) + thumbs(s, ch + ("game_id" to it["id"])) }))
        }
        val won = tasks.filter { it["completed"] == true }.sumOf { (it["prize"].obj()["value"] as Number).toInt() }
        return linkedMapOf("challenge_id" to ch["challenge_id"], "title" to ch["title"], "icon" to ch["icon"], "background_color" to ch["background_color"],
            "sfid" to 15, "description" to ch["description"], "slot_id" to ch["slot_id"], "prize_pool" to ch["prize_pool"].objs().firstOrNull(),
            "prizes_won" to linkedMapOf("currency_type" to "Crowns", "value" to won, "currency_metadata" to null),
            "start_time" to at(s, ch["start_in_hours"]), "end_time" to at(s, ch["end_in_hours"]), "tasks" to tasks, "total_tasks" to tasks.size)
    }

    /** The week's streak: claimed days dated back from the last claim, the next one dated today (or tomorrow once claimed today). */
    fun streak(s: Store, u: Obj): Obj {
        val amounts = s.data["reward_streak"].obj()["daily"].list()
        val n = (u["streak_days"] as Number? ?: 0).toInt()
        val claimedToday = u["streak_claimed_on"] == java.time.LocalDate.now().toString()
        val first = java.time.LocalDate.now().minusDays((if (claimedToday) n - 1 else n).toLong())
        return linkedMapOf("curr_streak_length" to n, "bonus_streak_length" to s.data["reward_streak"].obj()["bonus_streak_length"],
            "curr_streak" to amounts.mapIndexed { i, a ->
                val v = listOf(linkedMapOf("currency_type" to "CROWN", "currency_value" to a))
                linkedMapOf("reward_type" to "CROWN", "streak_num" to i + 1, "is_claimed" to (i < n),
                    "timestamp" to first.plusDays(i.toLong()).atTime(10, 0).toInstant(java.time.ZoneOffset.UTC).toString(),
                    "max_reward_value" to v, "value" to v)
            })
    }

    /** A crowns movement, written to the user's ledger. */
    fun ledger(s: Store, u: Obj, amount: Int, type: String, what: String) {
        val after = (u["crowns"] as Number? ?: 0).toInt() + amount
        u["crowns"] = after
        u.getOrPut("ledger") { ArrayList<Any?>() }.list().add(0, linkedMapOf("AccountID" to u["subscriber_id"],
            "txn_amount" to listOf(linkedMapOf("currency_type" to "CROWN", "currency_value" to kotlin.math.abs(amount))), "transaction_type" to if (amount >= 0) "Cr" else "Dr",
            "bal_after_txn" to listOf(linkedMapOf("currency_type" to "CROWN", "currency_value" to after)), "timestamp" to java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString(),
            "activity_type" to type, "policy_id" to type, "policy_description" to listOf(what, "")))  // title and subtitle (TransactionCard reads both)
        s.log("CROWNS ${if (amount >= 0) "+" else ""}$amount for ${u["subscriber_id"]}: $what")
    }
}
