/*
 * Draws one circular avatar choice for a profile editor: a 124dp focusable, clickable box holding
 * a cropped 100dp network image, a 112dp translucent ring drawn only while focused, and a tick
 * badge at the bottom when selected. Focus and selection live in local Compose state. Selection is
 * recomputed by comparing selectedImageUrl with imageUrl whenever selectedImageUrl changes, and a
 * click sets it directly before calling onImageSelected.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun ProfilePictureItem(
    selectedImageUrl: String,
    imageUrl: String? = "",
    isFocussed: Boolean,
    focusRequester: FocusRequester? = FocusRequester(),
    onImageSelected: () -> Unit
) {
    // isFocussed only seeds this state on first composition, because remember has no key; after
    // that, onFocusChanged alone updates it.
    val isFocused = remember { mutableStateOf(isFocussed) }
    var isSelected = remember { mutableStateOf(false) }
    // Marks this item as selected when its image is the currently selected one
    LaunchedEffect(selectedImageUrl) {
        // With the default imageUrl of "", an empty selectedImageUrl also counts as a match, while
        // a null imageUrl never matches.
        isSelected.value = selectedImageUrl == imageUrl
    }
    Box(
        Modifier
            .height(124.dp)
            .width(124.dp)
            .background(Color.Transparent)
            .focusRequester(focusRequester!!)
            .onFocusChanged {
                isFocused.value = it.isFocused
            }
            .clickable {
                // The click marks this item selected at once, before the parent changes
                // selectedImageUrl; other items clear their badge only when the effect reruns with
                // the new value.
                isSelected.value = true
                isFocused.value = true
                onImageSelected()
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (isFocused.value) {
            Box(
                Modifier
                    .align(Alignment.Center)
                    .size(112.dp)
                    .border(
                        1.dp,
                        if (isFocused.value) {
                            // The ring is green when the item is focused and selected, and white
                            // when it is only focused.
                            if (isSelected.value) Color(0xFF28B028) else Color.White
                        } else Color.Transparent,
                        CircleShape
                    )
                    .clip(CircleShape)
                    .background(Color(0x80595959))
            )
        }
        // Memory and network caching are on but disk caching is off, so a fresh process fetches
        // the image again, with the placeholder shown meanwhile.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(R.drawable.default_card_bg)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .clip(CircleShape)
                .align(Alignment.Center)
                .background(Color.Transparent),
            placeholder = painterResource(id = R.drawable.default_card_bg),
            contentScale = ContentScale.Crop
        )
        // The 24dp badge sits at bottom centre, over the lower edge of the ring, and its 4dp top
        // padding shrinks the icon inside that size.
        if (isSelected.value) {
            Image(
                painter = painterResource(id = R.drawable.ic_profile_selected),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .padding(top = 4.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Preview
@Composable
fun ProfilePictureItemPrev() {
    // imageUrl is left at its default "", which differs from the sample URL, so the preview shows
    // the focus ring but no badge.
    ProfilePictureItem(
        selectedImageUrl = "https://images.example/profile_images/avatar/Avattar1_100X100.png",
        isFocussed = true, onImageSelected = {}
    )
}
