/*
 * Draws an animated horizontal progress bar labelled "Play Again" followed by indicatorNumber. The
 * percentage is animated, and each new animated value redraws the canvas in a fixed order. First
 * comes a faded full-width track, then a gradient bar whose length follows the animated value.
 * Last, the label is measured and placed on top.
 */
package com.galsavik.jiogamestv.compose.utils

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Percentage is read on a 0–100 scale, since the bar length divides it by 100 before scaling the
 * canvas width.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun CustomProgressBar(
    indicatorNumber: Int,
    modifier: Modifier,
    percentage: Float,
    backgroundIndicatorColor: Color = Color(0XFF28B028).copy(0.3f),
    indicatorPadding: Dp = 8.dp,
    gradientColors: List<Color> = listOf(Color(0XFF28B028), Color(0XFF5ACD94)),
    animationDuration: Int = 1000,
    animationDelay: Int = 0
) {

    val textMeasurer = rememberTextMeasurer()

    // Starts at the first percentage, then tweens to each new target over animationDuration
    // milliseconds after animationDelay milliseconds.
    val animateNumber  by animateFloatAsState(
        targetValue = percentage,
        animationSpec = tween(
            durationMillis = animationDuration,
            delayMillis = animationDelay
        ),
        label = ""
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        androidx.compose.foundation.Canvas(modifier = modifier) {

            // The track's stroke thickness equals the canvas height, and round caps are used for
            // both lines.
            drawLine(
                color = backgroundIndicatorColor,
                start = Offset(
                            x = 0f,
                            y = 0f
                      ),
                end = Offset(size.width , 0f),
                strokeWidth = size.height,
                cap = StrokeCap.Round
            )

            // Drawn after the track so it covers it; for example, a 400px width at 25 gives a
            // 100px bar.
            drawLine(
                brush = Brush.linearGradient(
                    colors = gradientColors
                ),
                start = Offset(0f, 0f),
                end = Offset(size.width * (animateNumber/100), 0f),
                strokeWidth = size.height  ,
                cap = StrokeCap.Round
            )

            val textToMeasure = "Play Again $indicatorNumber"
            // Measured with the same style that drawText uses, so the measured width and height
            // match the drawn label. The font size is half the canvas height, so a 40px height
            // gives 20px converted to sp.
            val textLayoutResult = textMeasurer.measure(
                AnnotatedString(textToMeasure),
                style = TextStyle(
                    color = Color.White,
                    fontSize = (size.height/2).toSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            )


           val text_width =  textLayoutResult.size.width
           val text_height =  textLayoutResult.size.height

            // This is the horizontal space left beside the text; for example, 400 minus 120 gives
            // 280.
            val text_center_x = size.width - text_width
            // With a 40px height and 24px text height, this gives 4 minus 12, which is -8.
            val text_center_y = (size.height/10) - (text_height/2)

            // Halving the leftover width centers the text horizontally: 280 becomes a left edge at
            // 140.
            drawText(
                textMeasurer = textMeasurer,
                text = textToMeasure,
                style = TextStyle(
                    color = Color.White,
                    fontSize = (size.height/2).toSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                topLeft = Offset(text_center_x / 2, text_center_y)
            )

            return@Canvas
        }
    }
}
