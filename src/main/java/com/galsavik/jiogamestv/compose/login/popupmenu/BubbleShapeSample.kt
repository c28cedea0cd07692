/*
 * Renders a fixed-size dark popup, drawn with a shadow in a bubble outline, that lists five
 * password rules and marks each one as met or unmet for the given password. The composable keeps
 * the incoming text in remembered state. On every recomposition it reruns the length test and the
 * four String extension checks at the bottom, each one twice: once to pick the icon and once to
 * pick its tint. The extensions are standalone regex matchers with no shared state, so they can be
 * called in any order.
 */
package com.galsavik.jiogamestv.compose.login.popupmenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun BubbleShapeSample(mpassword : String) {
    val density = LocalDensity.current

    // Keyed on mpassword, so passing a different argument resets the state to that value, while an
    // unchanged argument keeps the remembered value across recompositions.
    var passwordValue by remember(mpassword) { mutableStateOf(mpassword) }

    // With no keys, the outline is built once using the density from the first composition and
    // reused after that, even if later compositions see a different density.
    val shape = remember {
        getBubbleShape(
            density = density,
            radius = 12.dp,
            arrowOffset = 20.dp,
            arrowWidth = 16.dp,
            arrowHeight = 30.dp
        )
    }

    // The padding comes after the background in the chain, so the background fills the whole 480
    // by 303 dp area and only the content is inset by 24 dp.
    Column(
        modifier = Modifier
            .width(480.dp)
            .height(303.dp)
            .shadow(elevation = 5.dp, shape = shape)
            .background(color = Color(0xFF282A2D))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Requirements",
            color = Color.White,
            fontSize = 24.sp,
            fontFamily = jioboldfont
        )


        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Length counts UTF-16 units, so exactly eight units passes. The same test picks the
            // tint below, green 0xFF28B028 when met and red 0xFFFD5858 otherwise, so icon and
            // colour always agree.
            val painter: Painter = painterResource(
                id =  if (passwordValue.length >= 8) R.drawable.ic_check else R.drawable.baseline_clear_24
            )
            Image(painter, contentDescription = "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(if (passwordValue.length >= 8) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(
                text = "Min 8 characters",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each following row uses the same pattern as the length row, but the test is one of
            // the String extensions instead.
            val painter: Painter = painterResource(
                id =  if (passwordValue.upperCaseCheck()) R.drawable.ic_check else R.drawable.baseline_clear_24
            )
            Image(painter, contentDescription = "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(if (passwordValue.upperCaseCheck()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(
                text = "One capital letter",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val painter: Painter = painterResource(
                id =  if (passwordValue.lowerCaseCheck()) R.drawable.ic_check else R.drawable.baseline_clear_24
            )
            Image(painter, contentDescription = "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(if (passwordValue.lowerCaseCheck()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(
                text = "One small letter",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val painter: Painter = painterResource(
                id =  if (passwordValue.numberCaseCheck()) R.drawable.ic_check else R.drawable.baseline_clear_24
            )
            Image(painter, contentDescription = "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(if (passwordValue.numberCaseCheck()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(
                text = "One number (0 - 9)",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The row label lists the same eight symbols that specilSymbol accepts, so label and
            // check match.
            val painter: Painter = painterResource(
                id =  if (passwordValue.specilSymbol()) R.drawable.ic_check else R.drawable.baseline_clear_24
            )
            Image(painter, contentDescription = "",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(if (passwordValue.specilSymbol()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(
                text = "One special character (!@#$%^&*)",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = jiomediumfont
            )
        }

    }
}


/**
 * With "asdfasdf", the length and lowercase rows pass, while the capital, digit and symbol rows
 * show the red cross.
 */
@Preview
@Composable
fun BubbleShapeSamplePreview() {
    BubbleShapeSample("asdfasdf")
}

/**
 * matches requires the entire string to fit the pattern, so the surrounding .* let the letter sit
 * anywhere. Because . does not match line terminators, any text containing a line break returns
 * false, and so does an empty string. The pattern is compiled again on every call.
 */
fun String.lowerCaseCheck():Boolean {
    val lowerCasePattern = ".*[a-z].*".toRegex()
    return matches(lowerCasePattern)
}

/**
 * Only ASCII A to Z count, so accented or other non-Latin capitals return false.
 */
fun String.upperCaseCheck():Boolean {
    val upperCasePattern = ".*[A-Z].*".toRegex()
    return matches(upperCasePattern)
}

/**
 * Only ASCII digits 0 to 9 count, and other Unicode digits are not accepted.
 */
fun String.numberCaseCheck():Boolean {
    val numberCasePattern = ".*[0-9].*".toRegex()
    return matches(numberCasePattern)
}

/**
 * The class holds exactly eight characters, ! @ # $ % ^ & *. Here ^ is literal because it is not
 * first in the class, and $ followed by % is not a Kotlin template, so it also stays literal.
 */
fun String.specilSymbol():Boolean {
    val specilSymbolPattern = ".*[!@#$%^&*].*".toRegex()
    return matches(specilSymbolPattern)
}
