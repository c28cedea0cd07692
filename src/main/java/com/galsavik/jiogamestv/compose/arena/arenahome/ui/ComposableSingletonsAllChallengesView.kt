package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.Composable

// Shared composable lambdas of the all-challenges view.
internal object ComposableSingletonsAllChallengesView {
    /**
     * Renders nothing; fills a composable slot that must be supplied but should stay empty.
     */
    internal val lambda1: @Composable () -> Unit = {}
}
