/*
 * Wraps a drawable resource id and a content description as a composable lambda object, so the
 * password field can be given a ready icon that draws that image at a fixed 18dp square.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Icon shown in the password field for toggling visibility.
 */
internal class PasswordVisibilityIcon(
    private val image: Int,
    private val description: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Image(
            painter = painterResource(id = image),
            contentDescription = description,
            modifier = Modifier.size(18.dp),
        )
    }
}
