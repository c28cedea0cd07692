package com.galsavik.jiogamestv.compose.arena.arenahome.ui

/**
 * No-op action used by ArenaHomePage.
 */
internal object ArenaHomePageEmptyAction : () -> Unit {
    /**
     * Kept as a singleton so every caller shares one instance across recompositions.
     */
    override fun invoke() {
        // Intentionally does nothing
    }
}
