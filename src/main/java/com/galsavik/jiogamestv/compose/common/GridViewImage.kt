/*
 * Draws one rounded, clickable grid card for a recently played item. It picks an image URL from
 * the item's icon-size list, preferring an entry named landscape and otherwise the plain icon. It
 * then hands a Coil request for that URL to AsyncImage, sized from the given card dimensions. A
 * tap passes the same item back through onClick.
 */
package com.galsavik.jiogamestv.compose.common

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
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.home.ItemCardSize
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed

@Composable
fun GridViewImage(
    mResults: RecentlyPlayed,
    onClick: (RecentlyPlayed) -> Unit,
    size: ItemCardSize = ItemCardSize(300, 170),
) {
    // Card size arrives in pixels and is divided by screen density to get dp, e.g. the default 300
    // by 170 at density 2.0 gives a 150 by 85 dp card.
    val defaultModifier = Modifier
        .width((size.width / LocalDensity.current.density).dp)
        .height((size.height / LocalDensity.current.density).dp)
        .clip(RoundedCornerShape(8.dp))

    // Prefer the landscape icon, fall back to the plain icon
    var landscapeIcon = ""
    try {
        if ((mResults.availableIconSizes != null) && (mResults.availableIconSizes!!.size != 0)) {
            // The loop never breaks, so when several entries are named landscape, the last one
            // with a non-null image wins.
            for ((loop, i) in mResults.availableIconSizes!!.withIndex()) {
                if (i?.name?.contentEquals("landscape") == true) {
                    i.image?.let { landscapeIcon = it }
                }
            }
            if (landscapeIcon.isEmpty()) {
                landscapeIcon = mResults.icon.toString()
            }
        }
    } catch (e: java.lang.NullPointerException) {
    }

    val context = LocalContext.current
    // Images are kept in memory and may come from the network, but they are neither read from nor
    // written to Coil's disk cache.
    val request = ImageRequest.Builder(context)
        .data(landscapeIcon)
        .placeholder(R.drawable.default_card_bg)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.DISABLED)
        .networkCachePolicy(CachePolicy.ENABLED)
        .build()
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = defaultModifier
            .clickable {
                onClick(mResults)
            },
        placeholder = painterResource(R.drawable.default_card_bg),
        contentScale = ContentScale.FillBounds
    )
}
