/*
 * Holds subscription and entitlement fields parsed from JSON by Gson, where each @SerializedName
 * key maps to the property it annotates.
 */
package com.galsavik.jiogamestv.compose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor that
 * Gson can call. As a result, keys missing from the JSON keep their defaults: null for the
 * nullable fields, an empty list, false, 0 or an empty string.
 */
data class UserSubscription(
    @SerializedName("is_playable") var isPlayable: Boolean? = null,
    @SerializedName("can_buy_game") var canBuyGame: Boolean? = null,
    @SerializedName("can_subscribe") var canSubscribe: Boolean? = null,
    @SerializedName("subscribe_action") var subscribeAction: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("plan_id") var planId: String? = null,
    @SerializedName("expiry") var expiry: String? = null,
    @SerializedName("group_id") var groupId: String? = null,
    @SerializedName("is_free") var isFree: Boolean? = null,
    @SerializedName("level_list") var levelList: ArrayList<LevelList> = arrayListOf(),
    @SerializedName("level_name") var levelName: String? = null,
    @SerializedName("day_limit") var dayLimit: String? = null,
    @SerializedName("is_freetrail") var isFreeTrails : Boolean = false,
    @SerializedName("freetraildays") var freeTrailDays : Int = 0,
    @SerializedName("freetrailmode") var freetrailmode : String = "",

) : Serializable
