package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jiomediumfont

// Label shown inside the Continue button.
internal val changeMobileContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            fontSize = 8.sp,
            fontFamily = jiomediumfont,
            textAlign = TextAlign.Center,
        )
    }
