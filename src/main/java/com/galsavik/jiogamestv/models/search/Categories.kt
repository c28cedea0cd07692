/*
 * Immutable search category record holding name, description, icon URL, activation flag and game
 * count.
 */
package com.galsavik.jiogamestv.models.search

import java.io.Serializable

data class Categories(

	val id: Int,

	val name: String,

	val description: String,

	val icon_url: String,

	val activate: Boolean,

	val game_count: Int
): Serializable
