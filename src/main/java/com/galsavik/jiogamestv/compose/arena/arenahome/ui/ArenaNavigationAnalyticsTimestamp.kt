package com.galsavik.jiogamestv.compose.arena.arenahome.ui

/**
 * Callback passed to the page view analytics of the arena home screen.
 * It only reads the current time.
 */
internal object ArenaNavigationAnalyticsTimestamp : (Long) -> Unit {
    /**
     * Kept as a singleton, so every page view gets the same callback instance.
     */
    override fun invoke(it: Long) {
        System.currentTimeMillis()
    }
}
