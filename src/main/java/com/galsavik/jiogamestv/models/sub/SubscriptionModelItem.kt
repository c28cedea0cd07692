/*
 * Holds a named group of Plan entries with a mutable selection flag; every field has a default.
 */
package com.galsavik.jiogamestv.models.sub

data class SubscriptionModelItem(
        val group_description: String = "",
        val group_name: String = "",
        var id: Int = 0,
        val plan: MutableList<Plan> = mutableListOf(),
        var isSelected: Boolean = false
)
