/*
 * Supplies an AnimatedContent transition over an Int state where the new content fades in while
 * the old fades out at once.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal val FadeTogetherTransition:
        AnimatedContentTransitionScope<Int>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}
