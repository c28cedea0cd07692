/*
 * Holds a card's width and height and picks its image format.
 */
package com.galsavik.jiogamestv.compose.home

data class ItemCardSize(
    val width: Int,
    val height: Int,
    val imageFormat: IMAGE_FORMAT = IMAGE_FORMAT.PORTRAIT,
    var toShowNumberOnBackGround: Boolean = false,
)
