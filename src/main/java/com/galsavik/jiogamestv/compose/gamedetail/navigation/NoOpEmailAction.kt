/*
 * Gives an empty callback for email OTP payment navigation that ignores both arguments.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

fun NoOpEmailAction(): (String?, Boolean) -> Unit = { tag: String?, isShowLog: Boolean -> }
