/*
 * STAND-IN helper: the back-end stand-in's rewards API (/rewardsapi/api/...): login by session
 * (token), coupon categories, coupons (filterBy), redeem check, redeem (crowns burnt, a coupon code
 * made for the user) and the user's won rewards (winnerDetails).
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
            linkedMapOf("success" to true, "categories" to s.data["reward_categories"], "promotedCoupons" to list.filter { it["isPromoted"] == true },
                "coupons" to list, "coinBalance" to (u["crowns"] as Number? ?: 0).toInt())
        }
        r.post("rewardsapi/api/redeem/check") { c, _ ->
            val u = s.tokenUser(c)
            val cp = coupon(s, c.param("couponId"))
            val balance = (u["crowns"] as Number? ?: 0).toInt()
            val burn = (cp["burnValue"] as Number).toInt()
            val ok = balance >= burn && left(s, cp) > 0
            linkedMapOf("pointValue" to burn, "burnValue" to burn, "coinBalance" to balance, "couponId" to cp["id"],
                "flag" to if (ok) "ELIGIBLE" else if (balance < burn) "INSUFFICIENT_BALANCE" else "OUT_OF_STOCK",
                "journeyId" to s.token(12), "success" to ok)
        }
        r.post("rewardsapi/api/redeem") { c, _ ->
            val u = s.tokenUser(c)
            val cp = coupon(s, c.param("couponId"))
            val burn = (cp["burnValue"] as Number).toInt()
            if ((u["crowns"] as Number? ?: 0).toInt() < burn) return@post linkedMapOf("message" to "Not enough crowns", "messageType" to "error", "success" to false)
            if (left(s, cp) <= 0) return@post linkedMapOf("message" to "This coupon is sold out", "messageType" to "error", "success" to false)
            RoutesArena.ledger(s, u, -burn, "COUPON_REDEEM", "Redeemed ${cp["couponName"]}")
            val code = "${cp["id"]}-${s.token(8).uppercase()}"
            cp["redeemedCount"] = (cp["redeemedCount"] as Number).toInt() + 1
            u.getOrPut("won_rewards") { ArrayList<Any?>() }.list().add(0, linkedMapOf("couponId" to cp["id"], "couponName" to cp["couponName"],
                "couponCode" to code, "sponsorName" to cp["sponsorName"], "category" to cp["category"], "burnValue" to burn,
                "expiryDate" to cp["expiryDate"], "uploadImageUrl" to cp["uploadImageUrl"], "claimUrl" to cp["claimUrl"],
                "redeemedOn" to java.time.Instant.now().toString()))
            linkedMapOf("message" to code, "messageType" to "success", "success" to true)
        }
        r.get("rewardsapi/api/winnerDetails") { c, _ ->
            val u = s.tokenUser(c)
            linkedMapOf("success" to true, "winnerDetails" to u.getOrPut("won_rewards") { ArrayList<Any?>() })
        }
    }

    private fun coupon(s: Store, id: String?): Obj = s.table("coupons").firstOrNull { it["id"] == id } ?: throw HttpError(404, "no coupon $id")
    private fun left(s: Store, cp: Obj) = (cp["couponCount"] as Number).toInt() - (cp["redeemedCount"] as Number).toInt()
    private fun view(s: Store, cp: Obj, u: Obj): Obj = LinkedHashMap(cp).apply {
        put("isRedeemedDataAvailable", u["won_rewards"]?.list()?.objs()?.any { it["couponId"] == cp["id"] } ?: false)
        put("couponCount", left(s, cp))
    }
}
