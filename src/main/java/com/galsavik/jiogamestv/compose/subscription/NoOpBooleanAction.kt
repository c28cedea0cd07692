/*
 * Callback taking a Boolean and ignoring it, a do-nothing handler.
 */
package com.galsavik.jiogamestv.compose.subscription

private val NoOpBooleanAction: (Boolean) -> Unit = {}
