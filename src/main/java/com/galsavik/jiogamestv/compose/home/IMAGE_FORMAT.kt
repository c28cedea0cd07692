/*
 * Lists three image orientations: portrait, landscape and square.
 */
package com.galsavik.jiogamestv.compose.home

enum class IMAGE_FORMAT {
    PORTRAIT,
    LANDSCAPE,
    SQUARE
}
