package com.galsavik.jiogamestv.compose.editprofile.ui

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

// Content of the Resend button: reset icon followed by the label.
internal val emailOtpResendLabel: @Composable RowScope.() -> Unit =
    {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is fixed at 12dp so it stays close in size to the 8sp label next to it. The
            // Row aligns children to the top, so the icon and the text share a top edge rather
            // than being centred.
            Image(
                painter = painterResource(R.drawable.ic_reset),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
            )
            // Keeps a 5dp gap so the icon and the label do not touch.
            Spacer(modifier = Modifier.width(5.dp))
            // Uses the same 8sp medium font as the Continue label on this screen, so both buttons
            // match.
            Text(
                text = "Resend",
                fontSize = 8.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
        }
    }

// Label shown inside the Continue button.
internal val emailOtpContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            color = Color.White,
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )
    }
