/*
 * Draws one row of a settings menu: a fixed-size rounded box with the item's label on the left and
 * a white arrow on the right. The row tracks its own keyboard or remote focus and outlines itself
 * in light gray while focused. It reports focus gains and clicks back to the caller through the
 * two callbacks. The caller decides the selected state, which only changes the background shade.
 */
package com.galsavik.jiogamestv.compose.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun SettingsMenuItem(
    item: SettingsMenuModel, isSelected: Boolean = false, isSelectedFocus: Boolean = false,
    modifier: Modifier,
    onMenuSelected: (SettingsMenuModel) -> Unit,
    onMenuFocused: (SettingsMenuModel) -> Unit
) {

    // Local to this row and separate from isSelected. It drives only the border color and the
    // focus callback.
    var isFocused by remember {
        mutableStateOf(false)
    }
    Box(
        modifier = modifier
            .width(206.dp)
            .height(32.dp)
            .border(
                BorderStroke(
                    2.dp,
                    if (isFocused) Color.LightGray else Color.Transparent
                ),
                RoundedCornerShape(8.toDp())
            )
            .onFocusChanged {
                // Placing onFocusChanged before focusable in the chain lets it observe this row's
                // own focus target.
                isFocused = it.isFocused
                if (isFocused){
                    // Fires only on gaining focus, not on losing it, and again on every later
                    // regain.
                    onMenuFocused(item)
                }
            }
            .clickable {
                // Only notifies the caller. The highlight changes only if the caller passes
                // isSelected = true back on recomposition.
                onMenuSelected(item)
            }
            .focusable()
            .background(
                Color((if (isSelected) 0xff5a5a5a else 0xff2b2b2b)),
                RoundedCornerShape(8.toDp())
            )
        , contentAlignment = Alignment.TopStart) {
        // The 80 end padding keeps long labels from running under the arrow drawn at CenterEnd.
        Text(
            text = item.text,
            modifier = Modifier
                .padding(start = 12.toDp(), top = 12.toDp(), bottom = 12.toDp())
                .padding(end = 80.toDp())
                .align(Alignment.CenterStart),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jioboldfont
        )
        // The empty description leaves the arrow unannounced, since the label already names the
        // row.
        Image(painter = painterResource(R.drawable.arrow_forword), contentDescription = "",
            modifier = Modifier.padding(end = 12.toDp())
                .align(Alignment.CenterEnd),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }

}
