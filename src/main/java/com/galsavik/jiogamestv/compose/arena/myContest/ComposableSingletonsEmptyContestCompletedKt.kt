package com.galsavik.jiogamestv.compose.arena.myContest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.R

// Label content of the RedeemGreenButton on the empty completed-contests screen
val emptyContestCompletedLambda1: @Composable() RowScope.() -> Unit = {
    Text("Browse Contest",
        modifier = Modifier
            .height(12.dp)
            .align(Alignment.CenterVertically),
        style = TextStyle(
            fontSize = 9.sp, fontWeight = FontWeight(350), fontFamily = FontFamily(
                Font(
                    R.font.jiotype_bold
                )
            ),
            lineHeight = 14.sp,

            )
    )
}
