/*
 * Draws one focusable leaderboard card for a TV screen from a LeadersItem: a rank pill, a round
 * profile picture with an optional medal and "You" tag, then the name and score. Focus changes
 * flip a remembered flag that only switches the border between white and transparent. The rank
 * picks the medal image and ring colour, and the isUser flag picks a warmer background and adds
 * the tag. A caller can pass its own FocusRequester to move focus onto a card.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextLeaderRank
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem

/**
 * The default FocusRequester is remembered at the call site, so it survives recomposition. The Int
 * padding is converted to dp and applied on every side, outside the fixed 132 by 153 dp card.
 */
@Composable
fun LeaderboardItemView(
    item: LeadersItem,
    padding:Int=0,
    focusRequester: FocusRequester=remember { FocusRequester() }) {

    // True when the card itself or any child holds focus.
    var isFocused = remember { mutableStateOf(false) }
    // TVBadgeHeight is the scale unit for the picture area: box 72 dp (20 × 3.6), avatar 56 dp (20
    // × 2.8), medal 27 dp (20 × 1.35).
    val TVBadgeRadius = 12.dp
    val TVBadgeHeight = 20.dp
    val TVBadgePadding = 10.dp
    val TVRoundCorner = 2.dp

    // Padding comes first so the gap lies outside the background and border. onFocusChanged sits
    // before focusRequester and focusable so it sees this card's focus. The final clip trims the
    // children to the 12 dp rounded shape.
    Column(
        modifier = Modifier
            .padding(padding.dp)
            .width(132.dp)
            .height(153.dp)
            .onFocusChanged { focusState ->
                isFocused.value = focusState.isFocused || focusState.hasFocus
            }
            .focusRequester(focusRequester)
            .focusable(true) // Make it focusable
            .background(
                if (item.isUser) Color(0xFF3C2E16) else Color(0xFF2B2B2B),
                RoundedCornerShape(TVBadgeRadius)
            )
            .border(
                BorderStroke(
                    3.dp,
                    if (isFocused.value) Color.White else Color.Transparent
                ),
                MaterialTheme.shapes.medium
            )
            .clip(RoundedCornerShape(TVBadgeRadius)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Spacer(modifier = Modifier.height(6.dp))
        // The rank pill is display-only: it is not clickable and its onClick does nothing.
        RoundedCornerTextLeaderRank( text = "#${item.rank}" ,
            textColor = Color(0x80757575),
            isClickable = false,
            modifier = Modifier
                .width(30.dp)
                .height(TVBadgeHeight),
            onClick = {},
            fontSize = 9.sp,
            fontFamily = jioboldfont
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Avatar, medal and "You" tag stack in this Box. The medal and tag both align
        // BottomCenter, so for a top-three user the tag is drawn over the medal.
        Box(
            modifier = Modifier
                .height(TVBadgeHeight*3.6f),
            contentAlignment = Alignment.TopStart
        ) {
            // Rank 2 gives the second_leader image and a grey ring. Rank 7 gives no image and a
            // transparent ring, which still takes 2 dp of space.
            val (imageres,badgetextcolor) = when(item.rank.toInt()){
                1 -> BadgeItem(R.drawable.first_leader,Color(0xFFFFD800))
                2 -> BadgeItem(R.drawable.second_leader,Color(0xFFA1A1A1))
                3 -> BadgeItem(R.drawable.third_leader,Color(0xFFF48F3E))
                else -> BadgeItem(null,Color.Transparent)
            }

            // The border is drawn on the padded bounds of 66 dp (5 + 56 + 5), so a 5 dp gap
            // separates the ring from the 56 dp picture clipped inside it.
            val modifier = Modifier
                .border(TVRoundCorner, badgetextcolor, CircleShape)
                .padding(5.dp)
                .size(TVBadgeHeight * 2.8f)
                .clip(CircleShape)

            // Memory caching is on and disk caching is off, so after the memory cache evicts the
            // picture it is fetched from the network again.
            val imagerequest = ImageRequest.Builder(LocalContext.current)
                .data(item.getProfileImageUrl(LocalContext.current))
                .placeholder(R.drawable.default_card_bg)    // placeholder image while loading
                .memoryCachePolicy(CachePolicy.ENABLED)  // Enable memory caching
                .diskCachePolicy(CachePolicy.DISABLED) // Disable disk caching
                .networkCachePolicy(CachePolicy.ENABLED)  // Allow reading from the network
                .build()
            AsyncImage(
                model = imagerequest,
                contentDescription = null,
                modifier = modifier,
                placeholder = painterResource(R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds
            )

            // Only ranks 1 to 3 carry a medal drawable, so other ranks skip this Image.
            if(imageres != null){
                Image(
                    painter = painterResource(id = imageres),
                    contentDescription ="",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(TVBadgeHeight * 1.35f)
                )
            }
            // Only the signed-in user's own entry gets the "You" tag.
            if(item.isUser){
                RoundedCornerTextLeaderRank(text = "You",
                    backgroundColor = Color(0xFF2B2B2B),
                    textColor = Color(0xFFFBD187),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .width(22.dp)
                        .height(TVBadgeHeight),
                    onClick = {},
                    horizontalTextPadding = TVRoundCorner*2,
                    fontSize = 8.sp,
                    fontFamily = jioboldfont,
                    cornerRadius = TVRoundCorner)
            }
        }
        Spacer(modifier = Modifier.height(TVBadgeRadius))
        // The name is limited to one line, and any overflow is cut off.
        Text(text = item.name,
            modifier=Modifier.padding(horizontal = TVBadgePadding),
            color = Color(0xFFFFFFFF), fontSize = 9.sp, fontFamily = jioboldfont,
            maxLines = 1)
        Spacer(modifier = Modifier.height(TVRoundCorner))
        // The score is shown as-is after the "Score: " label.
        Text(text = "Score: ${item.score}",
            color = Color(0xC7FFFFFF), fontSize = 9.sp, fontFamily = jioboldfont)
    }
}
