package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jioboldfont

/**
 * Being an object, this creates the label lambda once, and every caller shares that one instance.
 */
internal object ComposableSingletonsWalletButton {
  // Label shown inside the wallet's green button while an install is running
  val lambda1: @Composable RowScope.() -> Unit = {
      Text(
        text = "Installing", 
        fontSize = 8.sp, 
        fontFamily = jioboldfont,
        textAlign = TextAlign.Center
      )
  }
}
