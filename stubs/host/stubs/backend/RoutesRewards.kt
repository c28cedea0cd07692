/*
 * STAND-IN helper: the back-end stand-in's rewards API (/rewardsapi/api/...): login by session
 * (token), coupon categories, coupons (filterBy), redeem check, redeem (crowns burnt, a coupon code
 * made for the user; a coupon at most maxCap times a user) and the user's won rewards (winnerDetails).
 */
package stubs.backend

object RoutesRewards {
    fun register(r: Router, s: Store) {
        r.post("rewardsapi/api/login") { c, _ ->
            val user = s.sessionUser(c) ?: throw HttpError(401, "sessionid required")
            linkedMapOf("id" to user["id"], "phoneNo" to user["mobile"], "sessionid" to c.header("sessionid"), "token" to s.issueToken(user))
        }
        r.get("rewardsapi/api/categories") { c, _ -> s.tokenUser(c); linkedMapOf("categories" to s.data["reward_categories"]) }
        r.post("rewardsapi/api/coupons") { c, _ ->
            val u = s.tokenUser(c)
            val filter = c.param("filterBy") ?: "all"
            val list = s.table("coupons").filter { filter.equals("all", true) || it["category"].toString().equals(filter, true) }.map { view(s, it, u) }
            linkedMapOf("success" to true, "categories" to s.data["reward_categories"], "coupons" to list,
                "priorityCoupons" to list.filter { it["isPromoted"] == true }, "promotedCoupons" to list.filter { it["isPromoted"] == true })
        }
        r.post("rewardsapi/api/redeem/check") { c, _ ->
            val u = s.tokenUser(c)
            val cp = coupon(s, c.param("couponId"))
            val balance = (u["crowns"] as Number? ?: 0).toInt()
            val cost = cost(cp)
            when {
                capped(s, cp, u) -> Reply.json(linkedMapOf("success" to false, "message" to "This coupon reached its maxCap"), 400)
                balance < cost -> Reply.json(linkedMapOf("success" to false, "message" to "Not enough crowns: $cost needed, $balance held"), 400)
                else -> linkedMapOf("pointValue" to cost, "burnValue" to cost, "coinBalance" to balance, "couponId" to cp["id"],
                    "flag" to "ELIGIBLE", "journeyId" to s.token(12), "success" to true)
            }
        }
        r.post("rewardsapi/api/redeem") { c, _ ->
            val u = s.tokenUser(c)
            val cp = coupon(s, c.param("couponId"))
            val cost = cost(cp)
            if ((u["crowns"] as Number? ?: 0).toInt() < cost) return@post Reply.json(linkedMapOf("message" to "Not enough crowns", "messageType" to "error", "success" to false), 400)
            if (capped(s, cp, u)) return@post Reply.json(linkedMapOf("message" to "This coupon reached its maxCap", "messageType" to "error", "success" to false), 400)
            RoutesArena.ledger(s, u, -cost, "COUPON_REDEEM", "Redeemed ${cp["couponName"]}")
            val code = "${cp["id"]}-${s.token(8).uppercase()}"
            cp["redeemedCount"] = (cp["redeemedCount"] as Number).toInt() + 1
            u.getOrPut("won_rewards") { ArrayList<Any?>() }.list().add(0, linkedMapOf("name" to cp["sponsorName"], "desc" to cp["couponDesc"],
                "img" to cp["uploadImageUrl"], "couponName" to cp["couponName"], "couponDesc" to cp["couponDesc"], "couponCode" to code,
                "expiryDate" to cp["expiryDate"], "tnc" to cp["tnc"], "knowMoreText" to cp["knowMoreText"], "couponId" to cp["id"]))
            linkedMapOf("customCode" to u.getValue("won_rewards").list().size, "message" to "Coupon redeemed", "messageType" to "success",
                "remaining_points" to (u["crowns"] as Number).toInt(), "success" to true)
        }
        r.get("rewardsapi/api/winnerDetails") { c, _ ->
            val u = s.tokenUser(c)
            linkedMapOf("success" to true, "winnerDetails" to u.getOrPut("won_rewards") { ArrayList<Any?>() })
        }
    }

    /** A coupon's price in crowns: pointValue, or burnValue when pointValue is 0. */
    private fun cost(cp: Obj): Int = (cp["pointValue"] as Number? ?: 0).toInt().takeIf { it > 0 } ?: (cp["burnValue"] as Number).toInt()

    private fun coupon(s: Store, id: String?): Obj = s.table("coupons").firstOrNull { it["id"] == id } ?: throw HttpError(404, "no coupon $id")
    private fun left(s: Store, cp: Obj) = (cp["couponCount"] as Number).toInt() - (cp["redeemedCount"] as Number).toInt()
    /** None of this coupon is left, or the user has redeemed it its maxCap times already. */
    private fun capped(s: Store, cp: Obj, u: Obj) = left(s, cp) <= 0 ||
        (u["won_rewards"]?.list()?.objs()?.count { it["couponId"] == cp["id"] } ?: 0) >= (cp["maxCap"] as Number? ?: Int.MAX_VALUE).toInt()
    private fun view(s: Store, cp: Obj, u: Obj): Obj = LinkedHashMap(cp).apply {
        put("isRedeemedDataAvailable", u["won_rewards"]?.list()?.objs()?.any { it["couponId"] == cp["id"] } ?: false)
        put("couponCount", left(s, cp))
    }
}
