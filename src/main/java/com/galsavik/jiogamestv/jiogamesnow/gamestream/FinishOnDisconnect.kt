/*
 * Closes the given stream activity by delegating to GameStreamActivity.invokeFinishActivity.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

fun finishOnDisconnect(activity: GameStreamActivity) {
    GameStreamActivity.invokeFinishActivity(activity)
}
