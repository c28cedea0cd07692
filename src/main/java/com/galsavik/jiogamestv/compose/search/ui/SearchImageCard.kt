/*
 * Builds a clickable, rounded search-result thumbnail. It picks an image URL from the result's
 * icon list and falls back to its plain icon if none is found, then converts the given pixel size
 * to dp and loads the image asynchronously, showing a placeholder while loading or when no URL is
 * found. The tapped Results object is passed back unchanged through onClick.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.compose.home.ItemCardSize
import com.galsavik.jiogamestv.models.search.Results

@Composable
fun SearchImageCard(
    mResults: Results,
    onClick: (Results) -> Unit,
    size: ItemCardSize =
        ItemCardSize (
            width = 206, height =116
        )
){
    // Stays empty when the result has neither a landscape icon nor an icon, so the request has no
    // image and only the placeholder shows.
    var clickableImageResource = ""
    try {
        val availableIconsSize = mResults.available_icon_sizes
        if(availableIconsSize != null && availableIconsSize.isNotEmpty()){
        // The loop does not stop at a match, so if several entries are named "landscape", the
        // image of the last one wins.
        for (icons in availableIconsSize){
            // A null entry, name or image throws here, and the exception is swallowed below, which
            // ends the scan; any landscape image found before that point is kept.
            if(icons?.name!!.contentEquals("landscape")){
                clickableImageResource = icons.image!!
            }
        }
        }
    }catch (exception:NullPointerException){
    }
    if(clickableImageResource.isEmpty() && mResults.icon != null){
        clickableImageResource = mResults.icon.toString()
    }

    //Scaling Pixel Density into Dpi
    val density = LocalDensity.current.density
    // The size is treated as pixels: for example, a width of 206 at density 2.0 gives 103 dp.
    val cardWidth = (size.width / density).dp
    val cardHeight = (size.height / density).dp

    AsyncImage(
        model =
        ImageRequest.Builder(LocalContext.current)
            .data(clickableImageResource)
            .placeholder(com.galsavik.jiogamestv.R.drawable.default_card_bg)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .build(),
        contentDescription = null,
        modifier = Modifier
            .width(cardWidth)
            .height(cardHeight)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { onClick(mResults)}),
        placeholder = painterResource(id = com.galsavik.jiogamestv.R.drawable.default_card_bg),
        contentScale = ContentScale.FillBounds,
    )
}
