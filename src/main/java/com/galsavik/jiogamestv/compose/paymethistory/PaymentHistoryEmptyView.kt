/*
 * Renders a full-screen dark grey panel inside a FocusGroup, showing one caller-supplied message
 * in white bold 20sp text.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.theme.jioboldfont

@Composable
fun PaymentHistoryEmptyView(msg: String) {
    FocusGroup {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF2B2B2B)),
            contentAlignment = Alignment.TopStart
        ) {

            // The Box aligns its content to TopStart by default, but this Text overrides that with
            // its own align(Center), so the message sits in the middle of the panel.
            Text(
                text = msg,
                modifier = Modifier.align(alignment = Alignment.Center),
                color = Color.White,
                fontFamily = jioboldfont,
                fontSize = 20.sp
            )
        }


    }


}
