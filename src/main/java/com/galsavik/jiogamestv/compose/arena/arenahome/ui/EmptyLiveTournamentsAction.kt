package com.galsavik.jiogamestv.compose.arena.arenahome.ui

/**
 * No-op callback.
 */
private val EmptyLiveTournamentsAction: () -> Unit = {}
