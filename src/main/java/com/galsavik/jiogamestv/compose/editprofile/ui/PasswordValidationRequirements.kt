/*
 * Draws a dark speech-bubble panel that shows, as the password is typed, which of five rules it
 * meets, and defines the String checks behind those rules. PasswordRequirementsBubble reads the
 * password on each recomposition and runs a length test plus four regex extension checks. Each
 * result picks a check or cross icon and a green or red tint, and RequirementRow places that icon
 * beside its label. isValidPassword joins the same five checks, so a caller can require exactly
 * what the bubble shows.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.login.popupmenu.Side
import com.galsavik.jiogamestv.compose.login.popupmenu.getBubbleShape
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun PasswordRequirementsBubble(
    password: String,
    arrowOffset: Dp
) {
    val density = LocalDensity.current
    // The remember call has no keys, so the shape is built once and keeps the arrowOffset and
    // density from the first composition.
    val bubbleShape = remember {
        getBubbleShape(
            density = density,
            radius = 4.dp,
            arrowWidth = 20.dp,
            arrowHeight = 8.dp,
            arrowOffset = arrowOffset,
            side = Side.Left
        )
    }

    // The order of modifiers matters here. The shadow follows bubbleShape, and padding comes after
    // background, so the dark fill also covers the padded area around the rows.
    Column(
        modifier = Modifier
            .shadow(elevation = 5.dp, shape = bubbleShape)
            .background(Color(0xFF282A2D))
        .padding(start = 16.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Requirements",
            modifier = Modifier.padding(top = 4.dp),
            color = Color.White,
            fontSize = 8.sp,
            fontFamily = jioboldfont
        )
        Spacer(Modifier.height(8.dp))
        RequirementRow {
            // The same condition is tested twice, once for the icon and once for the tint, so both
            // must change together to keep them in agreement. For example, "asdfasdf" has length 8
            // and passes, since the test is >= 8.
            Image(
                painter = painterResource(
                    if (password.length>=8) R.drawable.ic_check else R.drawable.ic_cross
                ), contentDescription = "",
                modifier = Modifier.padding(end=6.dp).size(12.dp),
                colorFilter = ColorFilter.tint(if (password.length>=8) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(text = "Min 8 characters", color = Color.White,fontSize = 8.sp, fontFamily = jiomediumfont)
        }
        Spacer(Modifier.height(8.dp))
        RequirementRow {
            Image(
                painter = painterResource(
                    if (password.upperCaseCheck()) R.drawable.ic_check else R.drawable.ic_cross
                ), contentDescription = "",
                modifier = Modifier.padding(end=6.dp).size(12.dp),
                colorFilter = ColorFilter.tint(if (password.upperCaseCheck()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(text = "One capital letter", color = Color.White,fontSize = 8.sp, fontFamily = jiomediumfont)
        }
        Spacer(Modifier.height(8.dp))
        RequirementRow {
            Image(
                painter = painterResource(
                    if (password.lowerCaseCheck()) R.drawable.ic_check else R.drawable.ic_cross
                ), contentDescription = "",
                modifier = Modifier.padding(end=6.dp).size(12.dp),
                colorFilter = ColorFilter.tint(if (password.lowerCaseCheck()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(text = "One small letter", color = Color.White,fontSize = 8.sp, fontFamily = jiomediumfont)
        }
        Spacer(Modifier.height(8.dp))
        RequirementRow {
            Image(
                painter = painterResource(
                    if (password.numberCaseCheck()) R.drawable.ic_check else R.drawable.ic_cross
                ), contentDescription = "",
                modifier = Modifier.padding(end=6.dp).size(12.dp),
                colorFilter = ColorFilter.tint(if (password.numberCaseCheck()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(text = "One number (0 - 9)", color = Color.White,fontSize = 8.sp, fontFamily = jiomediumfont)
        }


        Spacer(Modifier.height(8.dp))
        RequirementRow {
            Image(
                painter = painterResource(
                    if (password.specilSymbol()) R.drawable.ic_check else R.drawable.ic_cross
                ), contentDescription = "",
                modifier = Modifier.padding(end=6.dp).size(12.dp),
                colorFilter = ColorFilter.tint(if (password.specilSymbol()) Color(0xFF28B028) else Color(0xFFFD5858))
            )
            Text(text = "One special character (!@#$%^&*)", color = Color.White,fontSize = 8.sp, fontFamily = jiomediumfont)
        }



    }
}

@Composable
@Preview
fun PasswordRequirementsPreview() {
    // With "asdfasdf", only the length row and the small-letter row show checks. The capital,
    // number and special-character rows show crosses.
    PasswordRequirementsBubble("asdfasdf", arrowOffset = 8.dp)
}

@Composable
fun RequirementRow(content: @Composable RowScope.() -> Unit) {
    // The content lambda runs in RowScope, so each icon and text passed in is centred vertically
    // against the others.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}


/**
 * The length test runs first and && stops at the first failure. "Abcdefg1!" passes all five
 * checks, while "Abcdefgh" fails both the number and the special-symbol checks.
 */
fun String.isValidPassword(): Boolean =
    this.length >= 8 && this.upperCaseCheck()&&lowerCaseCheck()&&specilSymbol()&&numberCaseCheck()

/**
 * matches must cover the whole string, so the .* on each side turns it into a "contains at least
 * one" test. The class [a-z] covers only ASCII letters, and . does not match line breaks, so a
 * password containing a newline fails. The regex is compiled again on every call.
 */
fun String.lowerCaseCheck(): Boolean =".*[a-z].*".toRegex().matches(this)

fun String.numberCaseCheck(): Boolean =".*[0-9].*".toRegex().matches(this)

/**
 * The backslash keeps $ from being read as a Kotlin string template. Only the eight symbols listed
 * in the label count, so characters such as - or _ do not.
 */
fun String.specilSymbol(): Boolean =".*[!@#\$%^&*].*".toRegex().matches(this)

fun String.upperCaseCheck(): Boolean =".*[A-Z].*".toRegex().matches(this)
