/*
 * Draws one selectable gender choice for a TV profile editor: a 105dp circle holding a colored
 * disc and an icon, an optional selected badge, and a text label below. The caller owns the
 * selected value and the FocusRequester. The item only compares its own gender code with
 * selectedGender and reports clicks through onGenderSelected, so its highlight changes only when
 * the caller passes a new selectedGender. Focus is tracked locally, and while focused a white
 * border replaces the green selection border.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * Gender codes are matched as exact strings. "M" and "F" each get their own color, icon and label,
 * and any other value, including the empty default, falls into the third branch. With the default
 * selectedGender of "", only an item whose gender is also "" shows as selected.
 */
@Composable
fun GenderItem(
    gender: String,
    selectedGender: String = "",
    focusRequester: FocusRequester,
    onGenderSelected: (String) -> Unit
) {
    // Focus is remembered per item so the border can react to it, and it resets if the item leaves
    // composition.
    val isItemFocused = remember { mutableStateOf(false) }
    // isSelected drives both the border color and the disc size, and the badge check further down
    // repeats the same comparison.
    val isSelected = gender == selectedGender
    val foreground_color = if(isSelected) Color(0xFF28B028)  else Color.Transparent
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The outer box is 30dp taller than the circle so the bottom-aligned 24dp badge hangs
        // below it. The centered circle spans 15dp to 120dp and the badge spans 111dp to 135dp, so
        // the badge overlaps the circle's bottom edge by 9dp.
        Box(modifier = Modifier.width(105.dp).height(135.dp)) {
            // onFocusChanged comes before the clickable (focusable itself on a TV, so the remote's OK
            // reaches it) and sees its focus. Both the clip and the focus area are this 105dp circle.
            Box(
                modifier = Modifier
                    .size(105.dp)
                    .align(Alignment.Center)
                    .focusRequester(focusRequester)
                    .onFocusChanged { isItemFocused.value = (it.isFocused || it.hasFocus) }
                    .clip(CircleShape)
                    .background(Color(0xFF282A2D))
                    .border(
                        width = 2.dp,
                        color = if (isItemFocused.value) Color.White else foreground_color,
                        shape = CircleShape
                    )
                    .clickable {
                        // Only the code is reported, and nothing here stores the choice.
                        onGenderSelected(gender)
                    }
            ) {
                // Colored circle behind the gender icon
                Canvas(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(if (isSelected) 72.dp else 105.dp)
                ) {
                    // When selected, the disc shrinks from 105dp to 72dp, leaving a 16.5dp ring of
                    // the dark background between the disc and the green border. When not
                    // selected, the disc fills the whole circle.
                    if(gender == "M")
                    drawCircle(color = Color(0xFF02A3FE))
                    else if(gender == "F")
                    drawCircle(color = Color(0xFFEC49A6))
                    else
                    drawCircle(color = Color(0xFFD3C73D))
                }

                // Gender icon
                Image(
                    painter = if(gender == "M") {
                        painterResource(id = R.drawable.ic_gender_male)
                    } else if(gender == "F") {
                        painterResource(id = R.drawable.ic_gender_female)
                    } else {
                        painterResource(id = R.drawable.ic_gender_other)
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }

            // Selected badge
            if(gender == selectedGender) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_selected),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomCenter)
                )
            }
        }

        // Gender Label below the circle (full name)
        val genderLabel = if(gender == "M") "Male" else if(gender == "F") "Female" else "Other"
        // The label uses the same three-way mapping as the disc color and the icon, so an unknown
        // code shows as "Other".
        Text(
            text = genderLabel,
            modifier = Modifier.padding(top = 10.dp),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun GenderViewPreview(){
    // With "O" shown and "M" selected, the preview renders the unselected state: a full-size
    // yellow disc, the other icon, no badge and the label "Other".
    GenderItem(gender = "O",
        selectedGender = "M",
        focusRequester=FocusRequester(),
        onGenderSelected = {})
}
