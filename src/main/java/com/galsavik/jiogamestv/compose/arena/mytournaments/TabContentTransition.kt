/*
 * Supplies the AnimatedContent transform for tab changes, pairing a default fadeIn with a default
 * fadeOut and ignoring the scope's initial and target states.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

// Cross-fades between tab contents.
object TabContentTransition : (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform =
        fadeIn() togetherWith fadeOut()
}
