/*
 * Renders one row of a coming-soon calendar for a TV screen: a date badge above a thin vertical
 * line, a focusable 344×194 dp media card, and a text column with a label, the name, info chips, a
 * description and two caller-supplied buttons. The thumbnail URL and the day/month/year text come
 * from mResults on every recomposition. Focus on the card sets isFocused, which draws the border,
 * composes CustomVideoPlayer and starts a LaunchedEffect that later sets showImage. The thumbnail
 * is drawn over the video until showImage turns true, and it returns when the video reports it has
 * ended. Left and right D-pad presses clear the focus visuals, and a delayed coroutine restores
 * them if cardFocused shows the card still holds focus.
 */
package com.galsavik.jiogamestv.compose.comingSoon.Cards

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.wallet.ordinal
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.home.CustomVideoPlayer
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.Common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * focusRequester is attached to the media card so callers can move focus onto it, onClick receives
 * this same mResults when the card is clicked, and the two button slots are placed side by side at
 * the bottom of the text column.
 */
@Composable
fun CalendarCard(
    focusRequester: FocusRequester,
    mResults: RecentlyPlayed,
    onClick: (set2 : RecentlyPlayed) -> Unit,
    RemindButton: @Composable () -> Unit,
    MyFavButton: @Composable () -> Unit,
) {

    // Used only by the key handler to schedule the delayed focus restore; being remembered, it is
    // cancelled when the card leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // Set through CustomVideoPlayer's callback; while true, the thumbnail is drawn over the card
    // again.
    var videoEnded by remember { mutableStateOf(false) }

    // Prefer the landscape artwork, falling back to the plain icon
    var thumbnailUrl:CharSequence = ""

    // The loop does not stop at the first match, so when several entries are named "landscape"
    // with a non-null image, the last one wins; entries with a null name or image are skipped.
    try {
        if (!mResults.availableIconSizes.isNullOrEmpty()){
            mResults.availableIconSizes?.forEach {
                val name = it?.name ?: return@forEach
                if (name.contentEquals("landscape").not()) return@forEach

                val icon = it.image ?: return@forEach
                thumbnailUrl = icon
            }
        }
        if (thumbnailUrl.isEmpty()) {
            thumbnailUrl = mResults.icon.toString()
        }
    } catch (e: NullPointerException) {
        // keep whatever thumbnail was resolved so far
    }

    // showImage stays false for a delay after focus arrives; while it is false, the thumbnail
    // covers the video.
    val showImage = remember { mutableStateOf(false) }
    // isFocused drives the border, the video and the delay effect, and the key handler clears it
    // on left/right presses.
    val isFocused = remember { mutableStateOf(false) }
    // cardFocused mirrors only what onFocusChanged reports and is not cleared by key presses, so
    // the delayed restore can tell whether the card really still has focus.
    val cardFocused = remember { mutableStateOf(false) }

    val model =
        hiltViewModel<GamesDetailPageViewModel>()

    val reminderResponse = model.reminderresponse.observeAsState()


    // With the pattern "dd MMMM yyyy", a result such as "05 March 2025" splits into ["05",
    // "March", "2025"], and the badge then shows "05" over "MAR".
    val reformattedDate =  mResults.releaseDate?.let { Common.reformatDate(it, "dd MMMM yyyy")  }

    Log.d("TAG", "TransactionCard: $reformattedDate")

    // A null release date gives three empty strings, so indexes 0 to 2 stay in range; a
    // reformatted string must likewise split into at least three parts.
    val splitDate = reformattedDate?.split(" ") ?: listOf("", "", "")
    val day = splitDate[0]
    val month = splitDate[1]
    val year = splitDate[2]

    var suffix = day?.toIntOrNull()?.let { it.ordinal() }

    // The thumbnail is hidden only after focus has been held for a while
    LaunchedEffect(isFocused.value) {
        if (isFocused.value) {
            delay(2000)
        }
        if (isFocused.value) { delay(2000); }
        showImage.value = isFocused.value
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Row(modifier = Modifier
            .width(848.dp)
            .height(218.dp)
            .padding(top = 10.dp)) {
            // Date badge: a 36 dp box, shrunk by its padding, with the day and a short month,
            // above a 1 dp wide, 170 dp tall line that links rows visually.
            Column {
                Box(
                    modifier = Modifier
                        .width(36.dp)
                        .height(36.dp)
                        .padding(start = 2.dp, end = 6.dp, top = 2.dp, bottom = 6.dp)
                        .background(Color(0x80595959), RoundedCornerShape(4.dp))
                        .clip(RoundedCornerShape(4.dp))
                ) {
                    Text(
                        text = day + "\n" + month.take(3).uppercase(),
                        modifier = Modifier
                            .height(24.dp)
                            .align(Alignment.Center),
                        style = TextStyle(
                            color = Color(0xFFF5F5F5),
                            fontSize = 9.6.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            textAlign = TextAlign.Center,
                            lineHeight = 10.sp
                        )
                    )
                }

                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(170.dp)
                        .background(Color(0xCC5A5A5A), RoundedCornerShape(125.dp))
                        .clip(RoundedCornerShape(4.dp))
                        .align(Alignment.CenterHorizontally)
                )
            }

            Spacer(modifier = Modifier.width(24.dp))

            // White 2 dp border only while isFocused is true; otherwise transparent, so the layout
            // does not shift.
            var isBorderVisible = if(isFocused.value) Color.White else Color.Transparent

            // onFocusChanged and focusRequester sit before focusable, which is the focus target
            // they observe and request.
            Box(
                modifier = Modifier
                    .width(344.dp)
                    .height(194.dp)
                    .border(
                        2.dp,
                        isBorderVisible, RoundedCornerShape(15.dp)
                    )
                    .clip(RoundedCornerShape(15.dp))
                    .onFocusChanged { focusState ->
                        isFocused.value = focusState.isFocused || focusState.hasFocus
                        // Kept in step with real focus so the delayed restore knows whether focus
                        // has left.
                        cardFocused.value = isFocused.value
                        // A fresh focus change starts from a not-ended state, so an earlier video
                        // end does not keep the thumbnail shown.
                        videoEnded = false
                    }
                    .onKeyEvent {
                        // Only the key-down of left or right is handled; other keys and key-up
                        // events pass through untouched.
                        if ((it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT || it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                            // Clearing isFocused removes the video player from composition and
                            // restarts the delay effect, which sets showImage false at once.
                            isFocused.value = false
                            showImage.value = false
                            // If focus has not left the card after 1 s (no neighbour that way),
                            // the card is shown as focused again.
                            coroutineScope.launch(Dispatchers.Main) {
                                delay(1000)
                                // If onFocusChanged has not reported a loss within 1000 ms, focus
                                // stayed on this card, so the border and video come back.
                                if (cardFocused.value) isFocused.value = true
                            }
                        }
                        // Returns false so the event is not consumed and focus can still move left
                        // or right.
                        return@onKeyEvent false
                    }
                    .focusRequester(focusRequester)
                    .clickable(
                        onClick = {
                            onClick(mResults)
                        }
                    )
                    .focusable(),
                contentAlignment = Alignment.TopStart
            ) {
                // The player exists only while focused with a non-empty URL; losing focus removes
                // it.
                if (isFocused.value) {
                    if (!mResults.livePlayUrl.isNullOrEmpty()) {
                        mResults.livePlayUrl?.let { url ->
                            CustomVideoPlayer(
                                isFocused = isFocused.value,
                                videoUrl = url,
                                videoEnded = { ended -> videoEnded = ended }
                            )
                        }
                    }
                }

                // Example: focused for 4000 ms with a URL, showImage is true and the image is
                // removed, showing the video; when the video ends, videoEnded is set and the image
                // returns. Without a URL, the image is always shown.
                if (!showImage.value || mResults.livePlayUrl.isNullOrEmpty() || videoEnded) {
                    // Memory and network caching are on, disk caching off, so a thumbnail not held
                    // in memory is fetched again.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(data = thumbnailUrl)
                            .placeholder(R.drawable.default_card_bg)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        placeholder = painterResource(R.drawable.default_card_bg),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(16.dp)
                        .background(Color(0xCCFBD187), RoundedCornerShape(4.dp))
                ) {
                    // Fixed label drawn inside a 60×16 dp rounded box.
                    Text(
                        text = "Coming Soon",
                        modifier = Modifier
                            .height(24.dp)
                            .padding(start = 3.dp, top = 3.dp, end = 3.dp, bottom = 3.dp)
                            .align(Alignment.Center),
                        style = TextStyle(
                            fontSize = 8.sp,
                            lineHeight = 10.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            color = Color(0xFF2B2B2B),
                            textAlign = TextAlign.Justify,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // When name is null, no text is drawn, but the spacers around it still take their
                // space.
                mResults.name?.let {
                    Text(
                        text = it,
                        modifier = Modifier.height(24.dp),
                        style = TextStyle(
                            fontSize = 20.sp,
                            lineHeight = 20.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Justify,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(13.dp))

                // Uses only the first category, or an empty string when there is none; a null
                // isMultiPlayer counts as "Single Player"; no rating is passed.
                GameDetailsRatingCtgContol(
                    age = mResults.ageRating,
                    category = if (mResults.categories.isNotEmpty()) mResults.categories[0].name else "",
                    player = if (mResults.isMultiPlayer == true) "Multi Player" else "Single Player",
                    rating = null
                )

                Spacer(modifier = Modifier.height(13.dp))
                // The description is drawn only when present, in a 344 dp wide, 24 dp tall box,
                // the same width as the media card.
                mResults.shortDescription?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .width(344.dp)
                            .height(24.dp),
                        style = TextStyle(
                            fontSize = 9.sp,
                            lineHeight = 12.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0xCFFFFFFF),
                            textAlign = TextAlign.Justify,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))


                // Both buttons come from the caller.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    RemindButton()
                    Spacer(modifier = Modifier.width(6.dp))
                    MyFavButton()
                }
            }
        }
    }
}
