/*
 * Shared callback that does nothing, for handlers with no action.
 */
package com.galsavik.jiogamestv.compose.subscription

val NoOpAction = {}
