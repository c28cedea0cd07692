package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jioboldfont

// Label shown inside the Continue button.
internal val setPasswordContinueLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Continue",
            fontSize = 9.sp,
            fontFamily = jioboldfont,
            textAlign = TextAlign.Center,
        )
    }
