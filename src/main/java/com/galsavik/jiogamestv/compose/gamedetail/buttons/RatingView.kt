/*
 * Draws one star of a rating row. The star is a tinted icon that grows and shows its label while
 * focused, and it reports its position to onClick when clicked. Focus is held in remembered local
 * state, so each star tracks only itself, while whether it is selected comes from the caller.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R

@Composable
fun RatingView(
    position: Int,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    // Remembered per star, this drives both the icon size (28dp when focused, 24dp otherwise) and
    // whether the label below is shown.
    val isFocus = remember { mutableStateOf(false) }
    // Labels are looked up by position minus 1, so position must be 1 through 5. For example,
    // position 3 shows "Average", while 0 or 6 would throw an index exception once the star is
    // focused.
    val selectedText= arrayOf("Very Poor","Poor","Average","Good","Very Good")
    Column(
        modifier = Modifier.width(40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onFocusChanged comes before clickable so it observes this element's own focus.
        Image(
            painter = painterResource(id = R.drawable.ic_rating),
            contentDescription = "",
            modifier = Modifier
                .size(if (isFocus.value) 28.dp else 24.dp)
                .onFocusChanged { focusState -> isFocus.value = focusState.isFocused }
                .clickable {
                    // The caller gets back the 1-based position, not a label, and passes selected
                    // back in on recomposition.
                    onClick.invoke(position)
                },
            colorFilter = ColorFilter.tint(
                Color(
                    if (selected) {
                        // Selected and unselected stars use the same drawable and differ only by
                        // this tint.
                        0xFF5ACD94
                    } else {
                        0xFFA1A1A1
                    }
                )
            )
        )
        if(isFocus.value) {
            Text(
                text = selectedText[position-1], modifier = Modifier.fillMaxWidth(), color = Color.White,
                fontSize = 8.sp, textAlign = TextAlign.Center
            )
        }
    }



}
