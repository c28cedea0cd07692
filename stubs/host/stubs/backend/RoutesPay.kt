/*
 * STAND-IN helper: the back-end stand-in's subscription and payment calls. They answer unpaid: no
 * ACTIVE plan and an empty history, unless a test's own call (BackendStandIn.setSubscription) gave
 * the user a plan. A checkout makes an order and nothing more: no payment ever completes here.
 */
package stubs.backend

object RoutesPay {
    fun register(r: Router, s: Store) {
        // plan groups, all or those that hold a game (game_id)
        r.get("api/v1/subscription/viewall") { c, _ ->
            val gameId = c.param("game_id")
            s.table("plan_groups").map { grp ->
                val plans = grp["plan"].objs().filter { p -> gameId == null || p["games"].objs().any { it["id"].toString() == gameId } }
                linkedMapOf("id" to grp["id"], "group_name" to grp["group_name"], "group_description" to grp["group_description"],
                    "plan" to plans.map { it + mapOf("group_name" to grp["group_name"], "group_description" to grp["group_description"]) })
            }.filter { it["plan"].list().isNotEmpty() }
        }
        // the user's subscriptions: empty unless a test set a plan
        r.get("api/v1/subscription/status") { c, _ ->
            val u = s.user(c)
            val plan = s.activePlan(u) ?: return@get ArrayList<Any?>()
            val today = java.time.LocalDate.now()
            listOf(linkedMapOf("id" to 1, "order_id" to "ORD-${u["subscriber_id"]}-${plan["id"]}", "order_date" to today.toString(),
                "expiry_date" to "${u["plan_expiry"] ?: today.plusDays((plan["validity"] as Number).toLong())}T23:59:59",
                "plan" to plan, "status" to true, "subscription_type" to 1, "total_amount" to plan["offer_price"], "group_id" to plan["group_id"],
                "unsubscribStatus" to false, "showupgrade" to true, "subscstatus" to "ACTIVE"))
        }
        r.post("api/v1/subscription/cancelsubscription") { c, _ ->
            val u = s.user(c)
            if (s.activePlan(u) == null) return@post Reply.json(linkedMapOf("message" to "No active subscription", "status" to "failure"), 400)
            u["active_plan"] = null
            linkedMapOf("message" to "Subscription cancelled", "status" to "success")
        }
        // plans above the user's current one (UpgradePlans: an array, or message/status when there is none)
        r.get("api/v1/subscription/upgradeplans") { c, _ ->
            val current = s.activePlan(s.user(c)) ?: return@get linkedMapOf("message" to "No active subscription", "status" to "failure")
            val higher = s.table("plan_groups").flatMap { it["plan"].objs() }.filter { (it["rank"] as Number).toInt() > (current["rank"] as Number).toInt() }
            listOf(linkedMapOf("current_plan" to current + mapOf("level_rank" to current["rank"]), "upgrade_plan" to higher.map { it + mapOf("level_rank" to it["rank"]) }))
        }

        // payments: history (TxnReports: an array, or code/msg when empty), invoice by mail, checkout order
        r.post("api/v1/payments/transacthistory") { c, _ ->
            val orders = s.user(c).getOrPut("paid_orders") { ArrayList<Any?>() }.list()
            if (orders.isEmpty()) linkedMapOf("code" to "404", "msg" to "No transactions found") else orders
        }
        r.post("api/v1/payments/invoice") { c, _ ->
            val u = s.user(c)
            val orders = u.getOrPut("paid_orders") { ArrayList<Any?>() }.list().objs()
            val order = orders.firstOrNull { it["orderId"] == c.param("order_id") || it["orderId"] == c.param("orderId") }
                ?: return@post Reply.json(linkedMapOf("code" to 404, "message" to "No such order", "status" to "failure"), 404)
            s.log("INVOICE ${order["orderId"]} mailed to ${u["email"]}")
            linkedMapOf("code" to 200, "message" to "Invoice sent to ${u["email"]}", "status" to "success")
        }
        r.post("api/v1/payments/checkoutOrder") { c, _ ->
            val u = s.user(c)
            val order = (c.fields["order"] ?: (c.fields["orders"] as? List<*>)?.firstOrNull()) as? Map<*, *>
            val gameId = (order?.get("game_id") ?: c.param("game_id"))?.toString()
            val planId = (order?.get("plan_id") ?: c.param("plan_id"))?.toString()
            val plan = s.table("plan_groups").flatMap { it["plan"].objs() }.firstOrNull { it["id"].toString() == planId }
            val game = gameId?.let { s.game(it) }
            val sku = plan?.get("sku_id") ?: game?.get("sku_id") ?: throw HttpError(400, "nothing to buy")
            val id = "ORD" + s.token(10).uppercase()
            u.getOrPut("pending_orders") { ArrayList<Any?>() }.list().add(linkedMapOf("id" to id, "sku" to sku, "user" to u["subscriber_id"]))
            s.log("CHECKOUT $id for $sku (pending: the payment stand-in answers unpaid)")
            linkedMapOf("id" to id, "sku_code" to sku, "timestamp" to System.currentTimeMillis().toString(),
                "checksum" to s.token(32), "freetraildays" to (plan?.get("freetraildays") ?: 0), "tnxtoken" to s.token(24),
                "validity" to (plan?.get("validity") ?: 0))
        }
    }
}
