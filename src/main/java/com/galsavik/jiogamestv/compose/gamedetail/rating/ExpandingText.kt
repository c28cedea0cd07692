package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.animation.animateContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp

@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    isExpand: Boolean = false,
    text: String
) {
    // Keyed on isExpand, so a new value from the caller resets the local expanded flag.
    val isExpandedState = remember(isExpand) {
        mutableStateOf(isExpand)
    }

    val textLayoutResultState = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }

    val showMoreState = remember {
        mutableStateOf(false)
    }

    // Keyed on text, so a card that is handed another review (the list refreshed after a new
    // rating) shows that review and not the one it showed before.
    val finalText = remember(text) {
        mutableStateOf(text)
    }

    val textLayoutResult = textLayoutResultState.value
    // Runs after each new layout; the first composition has no layout yet, so it returns early.
    LaunchedEffect(textLayoutResult) {
        if (textLayoutResult == null) return@LaunchedEffect
        if (isExpandedState.value) {
            finalText.value = text + " Show Less"
        } else {
            if (!isExpandedState.value && textLayoutResult.hasVisualOverflow) {
                // Cut the text at the end of the last visible line, leaving room for the ellipsis
                val lastCharIndex = textLayoutResult.getLineEnd(8 - 1)
                // getLineEnd(7) ends the eighth line, matching maxLines. Three characters are
                // dropped to make room for "...", then trailing spaces and dots are trimmed so the
                // ellipsis never doubles.
                val adjustedText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                    .dropLast(3)
                    .dropLastWhile { it == ' ' || it == '.' }

                finalText.value = "$adjustedText..."
                showMoreState.value = true
            }
        }
    }

    Text(
        text = finalText.value,
        modifier = modifier.animateContentSize(),
        color = Color.White,
        fontSize = 8.sp,
        maxLines = if (isExpandedState.value) Int.MAX_VALUE else 8,
        onTextLayout = {
            textLayoutResultState.value = it
        }
    )
}
