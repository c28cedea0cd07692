/*
 * Stores a composable content lambda in a singleton, so one instance is created once and reused by
 * every caller instead of being rebuilt at each call site.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jiomediumfont

/**
 * Because lambda1 is an internal var, any code in the module can replace it, and that change
 * reaches every caller that reads it.
 */
internal object ComposableSingletonsProfileVerifyOtpKt {
  // Label shown inside the OTP screen's "Continue" button.
  var lambda1: @Composable RowScope.() -> Unit = {
      Text(
          text = "Continue",
          color = Color.White,
          fontSize = 24.sp,
          fontFamily = jiomediumfont,
          textAlign = TextAlign.Center
      )
    }

}
