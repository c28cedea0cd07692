/*
 * Pairs a cdn_token string with an integer token_expire value, both read-only.
 */
package com.galsavik.jiogamestv.models.login

data class CdnDict(val cdn_token: String, val token_expire: Int)
