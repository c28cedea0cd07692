package com.galsavik.jiogamestv.compose.arena.arenahome.ui

/**
 * Back press action handed to ArenaHomePage; forwards to the given handler.
 */
internal class ArenaNavigationBackPress(private val handleBackPress:()->Unit):()->Unit{
    override fun invoke() {
        // Calls the handler when the press happens, not when this is built.
        handleBackPress()
    }
}
