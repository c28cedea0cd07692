package com.galsavik.jiogamestv.compose.gamedetail.navigation

/**
 * Callback that does nothing, for slots that require a () -> Unit.
 */
fun NoOpAction(): () -> Unit = { }
