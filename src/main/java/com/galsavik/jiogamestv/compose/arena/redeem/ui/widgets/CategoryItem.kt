/*
 * Draws one selectable category pill: an icon looked up by category name, a small gap and the name
 * on one line, centred in a row at least 84 dp wide and 32 dp tall. The fill depends on whether
 * this name equals selectedCategory, and a remembered focus flag, written by onFocusChanged,
 * switches the visible border. The caller owns the selection, so a click only calls onClick; the
 * pill changes fill after the caller passes a new selectedCategory.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.redeem.ui.RedeemCategories
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun CategoryItem(
    modifier: Modifier,
    categoryName: String,
    selectedCategory: String,
    onClick: () -> Unit
) {
    // Keyed on categoryName, so a new name recreates the flag as false until onFocusChanged
    // reports the current focus again.
    val isFocused = remember(categoryName) { mutableStateOf(false) }
    // Unknown categories fall back to the generic "others" icon
    val categoryImage = remember(categoryName) {
        // Cached per name, so the map is read once per categoryName rather than on every
        // recomposition.
        RedeemCategories.map[categoryName]?.image ?: R.drawable.redeem_selected_others
    }

    // Background and border come before padding, so they span the full pill. onFocusChanged sits
    // before clickable so it sees the focus that clickable takes (a focusable() in front of it took
    // the focus, and OK never reached the click).
    val commonModifier = modifier
        .height(32.dp)
        .widthIn(min = 84.dp)
        .then(
            if(categoryName == selectedCategory){
                // Selection is plain string equality, so any difference in case or spacing leaves
                // the pill unselected.
                Modifier.background(
                    color = Color(0xFF5A5A5A),
                    shape = RoundedCornerShape(16.dp)
                )
            } else {
                Modifier.background(
                    color = Color(0xFF2B2B2B),
                    shape = RoundedCornerShape(16.dp)
                )
            }
        ).then(
            if (isFocused.value) {
                Modifier.border(
                    width = 2.dp,
                    color = Color(0xC7FFFFFF),
                    shape = RoundedCornerShape(16.dp)
                )
            } else {
                // A border draws over the pill without taking layout space, so switching between 1
                // dp and 2 dp never shifts the icon or text.
                Modifier.border(
                    width = 1.dp,
                    color = Color.Transparent,
                    shape = RoundedCornerShape(16.dp)
                )
            }
        )
        .padding(horizontal = 12.dp)
        .onFocusChanged { isFocused.value = it.isFocused || it.hasFocus }
        .clickable {
            // Runs on a touch or on OK while the pill holds focus.
            onClick()
        }
    Row(
        modifier = commonModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            modifier = Modifier
                .width(16.dp)
                .height(16.dp),
            painter = painterResource(id = categoryImage),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The row has only a minimum width, so a long name widens the pill up to the parent's
        // limit and is then clipped, since overflow keeps its default.
        Text(
            modifier = Modifier,
            text = categoryName,
            color = Color(0xFFFFFFFF),
            fontSize = 9.sp,
            fontFamily = jiomediumfont,
            maxLines = 1
        )
    }
}

@Preview
@Composable
fun PreviewCategoryItem(){
    // Passing "All" as the selection makes the sample render with the unselected fill.
    CategoryItem(Modifier,"Beauty & Personal Care","All",{})
}
