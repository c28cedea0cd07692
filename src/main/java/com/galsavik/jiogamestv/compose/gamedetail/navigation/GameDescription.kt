/*
 * Bundles the game details shown on the description page into one immutable value. As a data
 * class, its equals, hashCode, copy and toString all derive from these fields.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons

/**
 * Only gameIcon, icon and age_rating accept null, and every other field must be supplied.
 */
data class GameDescription(
    val name: String,
    val description: String,
    val gameIcon: List<AvailableIcons>?,
    val icon: String?,
    val age_rating: String?,
    val catname: String,
    val isIs_multi_player: Boolean,
    val isLocalcoop: Boolean,
    val game_rating: String,
    val apkSize: String,
    val player: String,
    val include_ads: Boolean,
    val include_iap: Boolean,
    val vendorName: String,
    val updated_at: String,
    val created_at: String,
    val versionName: String,
    val supported_controller: String
)
