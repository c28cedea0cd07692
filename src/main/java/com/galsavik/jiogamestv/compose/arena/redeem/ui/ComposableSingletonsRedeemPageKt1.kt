package com.galsavik.jiogamestv.compose.arena.redeem.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jioboldfont

// Label shown inside the rounded green "My Rewards" button of the redeem page.
internal val myRewardsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "My Rewards",
        fontSize = 9.sp,
        fontFamily = jioboldfont,
        textAlign = TextAlign.Center
    )
}
