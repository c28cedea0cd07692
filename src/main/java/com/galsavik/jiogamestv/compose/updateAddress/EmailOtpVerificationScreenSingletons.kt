/*
 * Supplies the content of a "Resend" button as a prebuilt composable lambda. It shows a small
 * reset icon, a 5dp gap and an 8sp label in one horizontally centred row. Callers pass lambda1
 * into a slot that takes RowScope content.
 */
package com.galsavik.jiogamestv.compose.updateAddress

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * Because lambda1 is an object property, it is built once, and every caller gets the same
 * instance.
 */
object EmailOtpVerificationScreenSingletons {
  // Content of the "Resend" button: reset icon followed by the label
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment =
        Alignment.Top) {
      // The icon is fixed at 12dp square, whatever size the button takes.
      Image(painterResource(R.drawable.ic_reset), "",
          Modifier.size(12.dp))
      Spacer(Modifier.width(5.dp))
      Text("Resend", fontFamily = jiomediumfont, fontSize = 8.sp, textAlign = TextAlign.Center)
    }
  }
}
