package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.gson.Gson
import com.galsavik.jiogamestv.R

import app.games.model.SliderItem
import model.Tasks

import image.ImageComposable

import request.ImageRequest

@Preview
@Composable
fun ArenaCronRushCardView1p() {
}

@Preview
@Composable
fun ArenaCronRushCardViewp() {
    // The preview builds a Tasks value from inline JSON with Gson. The second argument matches the
    // sample's currency_type.
    ArenaCronRushCardView(
        Gson().fromJson(
            "{\n" +
                    "        \"task_id\":1,\n" +
                    "        \"target\":10,\n" +
                    "        \"prize\":{\n" +
                    "            \"currency_type\":\"CouponCDS\",\n" +
                    "            \"currency_metadata\":{\n" +
                    "                \"description\":\"2 Face Serums \",\n" +
                    "                \"sponsorer\":\"GLOW LABS\",\n" +
                    "                \"planId\":\"GLOW2FSCPSRONOV23\",\n" +
                    "                \"image\":\"https://media.example/tournaments/REPLICAADMIN/challenge_coupon_images/09304438_5ad0e103.png\"\n" +
                    "            }\n" +
                    "        },\n" +
                    "        \"completed\":false,\n" +
                    "        \"task_game\":{\n" +
                    "            \"game_id\":1,\n" +
                    "            \"game_name\":\"Ninja\",\n" +
                    "            \"play_url\":\"https://games.example/android-games/NinjaAction_v1/\",\n" +
                    "            \"orientation\":2,\n" +
                    "            \"square_thumbnail\":\"https://media.example/tournaments/REPLICAADMIN/square_thumbnails/c444d025_98e5ce87.webp\",\n" +
                    "            \"landscape_thumbnail\":\"https://media.example/tournaments/REPLICAADMIN/landscape_thumbnails/c2d02af7_c8010b25.webp\",\n" +
                    "            \"portrait_thumbnail\":\"https://media.example/tournaments/REPLICAADMIN/portrait_thumbnails/dab010c5_98e5ce87.webp\",\n" +
                    "            \"banner_four_three\":\"https://media.example/tournaments/REPLICAADMIN/banner_four_threes/1cc32925_398bbf88.webp\",\n" +
                    "            \"banner_sixteen_nine\":\"https://media.example/tournaments/REPLICAADMIN/banner_sixteen_nines/04d68826_eaed4203.webp\"\n" +
                    "        }\n" +
                    "    }",
            Tasks::class.java
        ),
        "CouponCDS"
    )
}

@Composable
fun ArenaMenuView(modifier: Modifier = Modifier, item: SliderItem, onClick: () -> Unit) {
    // Local focus state that only drives the border colour: white when focused, 0xFF5A5A5A
    // otherwise.
    var isFocused = remember { mutableStateOf(false) }

    val focusRequester: FocusRequester = remember { FocusRequester() }
    // The card has fixed outer bounds: 2dp padding around a 128x75dp box, so it takes 132x79dp.
    // The border and clip share the same 12dp rounded shape, so the clipped content lines up with
    // the border's corners.
    Box(
        modifier = Modifier
            .padding(2.dp)
            .width(128.dp)
            .height(75.dp)
            .border(
                2.dp,
                if (isFocused.value) Color.White else Color(0xFF5A5A5A),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .focusRequester(focusRequester)
            .onFocusChanged {
                // The border turns white when this node or any descendant holds focus. With
                // isFocused alone, focus on a child would leave the border grey.
                isFocused.value = it.isFocused || it.hasFocus
            }
            .then(modifier)
            .focusable()
            .clickable { onClick() }, contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.None draws the background at its intrinsic size from the top-start corner.
        // Any part larger than the card is cut off by the rounded clip.
        Image(
            painter = painterResource(id = R.drawable.arena_menu_background),
            contentDescription = "image description",
            contentScale = ContentScale.None
        )
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The landscape thumbnail is shown as a 24dp icon. default_card_bg is the placeholder
            // both in the request and in the composable.
            val request = ImageRequest.ImageRequestBuilder(LocalContext.current).data(item.landscapeThumbnail)
                .placeholder(R.drawable.default_card_bg).build()

            ImageComposable.Image(
                model = request,
                contentDescription = "image description",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(24.dp),
                placeholder = painterResource(id = R.drawable.default_card_bg)
            )

            Spacer(modifier = Modifier.width(8.dp))
            // A null title renders as an empty string, so the row keeps its icon and spacer.
            Text(
                text = item.title ?: "",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 12.sp, lineHeight = 16.sp, fontFamily = FontFamily(
                        Font(
                            R.font.jiotype_medium
                        )
                    ),
                    fontWeight = FontWeight(350),
                    color = Color(0xFFFFFFFF),
                )
            )
        }
    }
}
