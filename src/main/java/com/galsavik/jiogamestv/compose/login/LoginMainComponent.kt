/*
 * Provides the shared login screen backdrop: a full-screen box painted with a stretched gradient
 * drawable, with the caller's content drawn at the top centre.
 */
package com.galsavik.jiogamestv.compose.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.galsavik.jiogamestv.R

@Composable
fun loginpageMainComponent(
    title: String = "", onback: () -> Unit, drawItem: @Composable (modifier: Modifier) -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(R.drawable.gradient_home_bg),
                contentScale = ContentScale.FillBounds
            ),
        contentAlignment = Alignment.TopStart
    ) {


        if (title.isNotEmpty()) {

        }

        // The modifier passed in carries this Box's TopCenter alignment, so it positions the
        // content only if drawItem applies it to its outermost element.
        drawItem(Modifier.align(Alignment.TopCenter))

    }


}
