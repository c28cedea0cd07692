/*
 * Builds the content of the resend button: a 12 dp reset icon, a 5 dp gap and an 8 sp "Resend"
 * label, centred in a row and aligned to the top. The icon tint and the text colour both read the
 * shared focus flag. They show white while the control is focused and green otherwise. Because the
 * flag is Compose state, a focus change recomposes the label with the new colours. Other code is
 * expected to keep that flag up to date.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

private class ResendLabel(private val isResendFocussed: MutableState<Boolean>) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(button: RowScope) {
        // A nested Row keeps the icon, the gap and the text together as one group inside the row
        // that the button supplies.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // An empty contentDescription gives accessibility services no label for the icon, so
            // the word itself comes only from the Text below.
            Image(
                painter = painterResource(R.drawable.ic_reset),
                contentDescription = "",
                modifier = Modifier
                    .size(12.dp),
                colorFilter = ColorFilter.tint(if (isResendFocussed.value) Color.White else Color(0xFF28B028))
            )
            Spacer(
                modifier = Modifier
                    .width(5.dp)
            )
            Text(
                text = "Resend",
                color = if (isResendFocussed.value) Color.White else Color(0xFF28B028),
                fontSize = 8.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center
            )
        }
    }
}
