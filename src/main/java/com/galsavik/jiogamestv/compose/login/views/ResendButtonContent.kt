/*
 * Supplies the inner content of the Resend OTP button as a composable RowScope lambda: a 12 dp
 * reset icon, a 2 dp gap and the Resend OTP label in the caller's color. Unlike
 * ContinueButtonContent it holds no state, so only a different resendTextColor changes what it
 * draws.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

class ResendButtonContent(private val resendTextColor: Color) : @Composable() ((RowScope) -> Unit) {
    @Composable
    override fun invoke(p1: RowScope) {
        // The RowScope passed in is not used; a nested Row lays the icon and label side by side,
        // packed to the start and centred vertically.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_reset),
                contentDescription = "",
                modifier = Modifier.size(12.dp)
            )
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = "Resend OTP",
                color = resendTextColor,
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
        }
    }
}
