/*
 * Immutable wrapper around a read-only list of category strings, which may be empty.
 */
package com.galsavik.jiogamestv.models.redeem

data class RedeemCategoriesResponse(
    val categories: List<String>
)
