/*
 * Shows an animated loading image from a raw resource, centered at 150 dp inside a box that fills
 * its parent, through a Coil image loader whose decoder depends on the Android version.
 */
package com.galsavik.jiogamestv.compose.common

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R

@Composable
fun LoadingProgress(modifier: Modifier = Modifier) {
    val context = LocalContext.current

    val imageLoader = ImageLoader.Builder(context = context).components {
        // ImageDecoderDecoder uses the platform ImageDecoder, which exists from API 28 (P), so
        // older devices fall back to Coil's GifDecoder and the animation still plays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }.build()

    Box(modifier = Modifier.fillMaxSize()) {
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context).data(data = R.raw.loading).apply(block = {
                size(8192) // Set the target size to load the image at.
            }).build(), imageLoader = imageLoader
        )
        // The caller's modifier goes on the image, not the outer box, so the box always fills its
        // parent whatever modifier is passed.
        Image(painter = painter, contentDescription = null, modifier = modifier.size(150.dp).align(Alignment.Center))
    }
}
