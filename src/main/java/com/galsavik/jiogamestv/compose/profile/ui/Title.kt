/*
 * Draws a small padded text label whose look depends on whether a user name is present.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun Title(title: String, userName: String?, modifier: Modifier) {
    Text(
        text = title,
        modifier = modifier.padding(start = 8.dp),
        color = if (userName.isNullOrEmpty()) Color.White else Color(0xC7FFFFFF),
        fontSize = if (userName.isNullOrEmpty()) 9.sp else 7.sp,
        fontFamily = jiomediumfont
    )
}
