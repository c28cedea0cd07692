/*
 * Holds the result of a subscription checkout order as plain immutable data with no behavior of
 * its own; most property names use snake_case.
 */
package com.galsavik.jiogamestv.models.sub

/**
 * Every property is non-null and has no default; coupon, custom_games, payment_gateway and the
 * list elements are typed Any, so readers must cast them.
 */
data class SubCheckoutOrderResponse(
    val ack_url: String,
    val auto_renew: Boolean,
    val checksum: String,
    val comment: String,
    val coupon: Any,
    val custom_games: Any,
    val device_type: String,
    val id: String,
    val is_renewal: Boolean,
    val orders: List<Any>,
    val payment_gateway: Any,
    val plan_action: String,
    val plan_id: Int,
    val purchase_type: String,
    val sku_code: String,
    val startDate: Long,
    val store: Int,
    val subscribable: Boolean,
    val timestamp: Long,
    val transaction_set: List<Any>,
    val is_freetrail: Boolean,
    val freetraildays: Int,
    val validity: Int,
    val tnxtoken: String
)
