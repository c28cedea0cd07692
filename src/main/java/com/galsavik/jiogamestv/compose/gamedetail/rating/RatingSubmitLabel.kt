/*
 * Content for the rating submit button: a small white progress spinner while the submission is
 * loading, otherwise the Submit label in the color the caller passes in.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun RowScope.RatingSubmitLabel(
    isLoading: MutableState<Boolean>,
    loginphoneTextColor : Color
) {
    // Reading isLoading.value here subscribes this composable to the flag, so changing the flag
    // swaps the spinner and the text on recomposition.
    if (isLoading.value) {
        // Because this is a RowScope extension, the spinner can align itself to the row's vertical
        // center.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(15.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        Text(
            text = "Submit",
            color = loginphoneTextColor,
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center
        )
    }
}
