/*
 * Carries the user record inside a LoginRespose: profile fields, jwt and cdn tokens with an
 * integer token_expire, CDN settings, and game and topic lists.
 */
package com.galsavik.jiogamestv.models.login

/**
 * Fields typed Any or List<Any> take whatever value they are given, with no shape checked.
 */
data class Payload(
    val accepted_disc_ver: Any,
    val accepted_tnc_ver: Double,
    val alias: String,
    val cdn_dict: CdnDict,
    val cdn_token: String,
    val email: String,
    val email_verified: Boolean,
    val favorites: List<String>,
    val gamer_name: String,
    val isPasswordSet: Boolean,
    val jwt_token: String,
    val paid_games: List<Any>,
    val profile_image: String,
    val psubid: String,
    val recently_played: List<String>,
    val subscriber_id: String,
    val subscription_status: List<Any>,
    val token_expire: Int,
    val topics: List<String>,
    val username: String,
    val full_name: String
)
