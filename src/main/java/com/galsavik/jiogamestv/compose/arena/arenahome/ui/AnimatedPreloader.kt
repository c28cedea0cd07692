/*
 * Plays a Lottie animation from a raw resource in an endless loop, defaulting to R.raw.nice_try,
 * sized and placed by the given modifier.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galsavik.jiogamestv.R

@Composable
fun AnimatedPreloader(modifier: Modifier = Modifier, image: Int = R.raw.nice_try ) {

    // The composition loads asynchronously and is null until ready, so nothing is drawn at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(image))

    // Because isPlaying is always true and iterations is IterateForever, progress loops for as
    // long as this composable stays in the composition.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}
