/*
 * A callback object that does nothing, used as the video player retry action.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

object VideoPlayerEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
