/*
 * Describes a subscription plan with its group, level, ranks, features, image and validity.
 */
package com.galsavik.jiogamestv.models.sub

/**
 * Only freetraildays has a default (0), so every other field must be supplied.
 */
data class CurrentPlan(
    val ads_free: Boolean,
    val features: Features,
    val group_id: Int,
    val hex_code: String,
    val id: Int,
    val group_name: String,
    val image: Image,
    val level_id: Int,
    val level_name: String,
    val level_rank: Int,
    val name: String,
    val rank: Int,
    val subtitle: String,
    val freetraildays:Int=0,
    val frequency: String,
    val validity: Int
)
