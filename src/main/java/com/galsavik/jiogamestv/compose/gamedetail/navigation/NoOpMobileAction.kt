/*
 * Gives an empty callback for mobile OTP payment navigation that ignores both arguments.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

fun NoOpMobileAction(): (String, Boolean) -> Unit = { tag: String, isShowLog: Boolean -> }
