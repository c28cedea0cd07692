package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/** Crossfade used when switching between tab contents. */
private val ContentSwitchTransform: AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    fadeIn(initialAlpha = 0f) togetherWith fadeOut(targetAlpha = 0f)
}
