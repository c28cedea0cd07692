package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

// Renders a gender entry with "M" as the selected value and a no-op selection callback.
internal val genderItemContent: @Composable (Int, Any) -> Unit =
    { _: Int, gender: Any ->
        GenderItem(
            gender as String,
            "M",
            FocusRequester(),
            {},
        )
    }
