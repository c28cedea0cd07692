/*
 * Closes the game-stream activity through its invokeFinishActivity call.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

internal fun pingStart(activity: GameStreamActivity) {
    activity.invokeFinishActivity()
}
