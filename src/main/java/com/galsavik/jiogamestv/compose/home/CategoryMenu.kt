/*
 * Renders one titled horizontal row of cards for the home screen on a TV, from a list of
 * DetailsModel entries. It also routes each card click to the right destination. The row reports
 * each focused card back to the caller through selectedItem. Clicks on "slider" rows take one of
 * three routes: a left-menu section, a deeplink, or a slider handler that may launch a game.
 * Clicks on other rows open game details. A result launcher is created once per composition and
 * handed to the slider handler. When a launched game returns RESULT_OK, its session is saved as
 * recently played, and close tracking and a "stopped" broadcast are sent.
 */
package com.galsavik.jiogamestv.compose.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.Border
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardLayoutDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.StandardCardLayout
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.MenuItem
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import analytics.Tracker
import database2.MainFragmentDBSource

/**
 * Shows a header, an optional description and a TvLazyRow of 128x74dp cards, followed by a fixed
 * trailing spacer item. The caller learns of focus through selectedItem(item, index), while clicks
 * are handled entirely here. elementtype picks the click behaviour: only the exact string "slider"
 * uses the action_type and click_url logic, and any other value opens game details.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun CategoryMenu(
    modifier: Modifier,
    title: String,
    description: String="",
    items: List<DetailsModel>,
    elementtype: String,
    selectedItem: (DetailsModel, Int) -> Unit,
    trackerViewModel: TrackerViewModel
) {
    // Captured by the result callback and the click handlers, so all of them act on the same
    // context as the composable.
    val context = LocalContext.current
    // May be null when no left-menu controller is provided; the route navigation below then does
    // nothing.
    val leftMenuNavController: NavController? = LocalLeftMenuNavController.current
    // Records the finished game session when the player returns from the game
    val myLauncher: ManagedActivityResultLauncher<Intent, ActivityResult> =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Without result data or extras, the recently-played save is skipped, but the
                // tracking and broadcast below still run.
                val extras = result.data?.extras
                if (extras != null) {
                    // A missing "gameId" extra falls back to 0, which is then passed to
                    // saveRecentlyPlayed as is.
                    RecentlyPlayedHelper.saveRecentlyPlayed(extras.getInt("gameId", 0), context, MainFragmentDBSource())
                }
                // Close tracking and the broadcast read "gameId" from preferences rather than from
                // the result extras, so the two ids can differ.
                val instance = MyPreferenceManager.getInstance(context)
                if (instance != null) {
                    // The int id is turned into a string by concatenation, e.g. 42 becomes "42".
                    Tracker.create(context, null, null).markGameClose("" + instance.getInt("gameId"))
                    Common.sendLaunchStateBroadcast(context, instance.getInt("gameId"), "stopped")
                }
            }
        }

    // Shadows the parameter with a fresh list, so index lookups in the lambdas below read this
    // copy rather than the caller's list.
    val items = items.toList()

    // An empty list renders nothing at all, not even the title or the trailing spacer.
    if(items.isNotEmpty()) {
        Column(
            modifier = modifier.bringIntoViewIfChildrenAreFocused().padding(top=30.dp).clip(
                RoundedCornerShape(8.dp)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Titles that are empty or the literal text "null" are hidden, while the rest of the
            // row still renders.
            if(title.isNotEmpty() && title!="null") {
                Text(
                    title,
                    modifier = Modifier.padding(start = 0.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,
                    fontWeight = FontWeight(450),
                    lineHeight = 16.sp
                )
            }
            // The items check is always true here because of the outer guard, so only an empty
            // description hides this block.
            if(description.isNotEmpty() && items.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description,
                    modifier = Modifier.padding(start = 0.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            // The fraction is measured against the row's width to keep the focused card close to
            // the start edge. For example, on a 1920px-wide row, 0.004 gives about 7.7px.
            val pivotOffsets = PivotOffsets(parentFraction = 0.004f)
            TvLazyRow(
                contentPadding = PaddingValues(
                    start = 2.dp, end = 8.dp, bottom = 2.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                pivotOffsets = pivotOffsets,
            ) {
                // Each card is keyed by the DetailsModel itself, so equal entries in items would
                // give duplicate keys, which lazy rows reject.
                items(
                    count = items.size,
                    key = {
                        items[it]
                    }
                ) {
                    val index = it
                    // The name shadows the CategoryMenu parameter, so this per-card modifier is
                    // the one passed to StandardCardLayout below.
                    val modifier =  Modifier.background( Color.Transparent).onFocusChanged{
                        // hasFocus also fires the callback when a child, such as the fallback
                        // focusable Box, holds focus, not only the card itself.
                        if(it.isFocused || it.hasFocus){
                            selectedItem(items[index],index)
                        }
                    }


                    StandardCardLayout(
                        imageCard = {
                            CardLayoutDefaults.ImageCard(
                                onClick = {

                                    if (elementtype == "slider") {
                                        // The favourites analytics event is only an extra step,
                                        // and the click goes on to the routing below as usual.
                                        if (items.get(index).name == "My List") {
                                            trackerViewModel.insertAnalyticsData(
                                                "Favourites Game List",
                                                "",
                                                "gh_f",
                                                "My Favourites",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "clk"
                                            )
                                        }

                                        Log.d("TAG", "CategoryMenu:action_type " + items.get(index).action_type)


                                        // A null action_type makes the comparison false, so such
                                        // items go to handleSliderClicks.
                                        if (items.get(index).action_type?.contains("intent") == true)
                                        {
                                            val uri = Uri.parse(items.get(index).click_url)
                                            // If the URL has no "code" query parameter, code is
                                            // null and the click goes to the deeplink handler.
                                            val code: String? = uri.getQueryParameter("code")
                                            Log.d("TAG", "CategoryMenu:code " + code)
                                            // Codes that open a section of the left menu
                                            val route = when (code) {
                                                "2002" -> MenuItem.WatchMenuItem.title
                                                "2003" -> MenuItem.ArenaMenuItem.title
                                                "2005" -> MenuItem.CloudMenuItem.title
                                                "2006" -> MenuItem.InstantMenuItem.title
                                                else -> null
                                            }
                                            // Only the four listed codes switch the left menu; any
                                            // other code, such as "2004", falls through to
                                            // deeplink handling.
                                            if (route != null) {
                                                leftMenuNavController?.navigate(route)
                                            } else {

                                                SwitchScreens.handleAllDeeplinkNavigation(
                                                    context,
                                                    items.get(index), trackerViewModel = trackerViewModel
                                                )

                                            }

                                        }
                                        else {
                                            // Passing myLauncher lets a game started from here
                                            // report back to the result callback set up at the top
                                            // of this composable.
                                            SwitchScreens.handleSliderClicks(
                                                items.get(index),
                                                context,
                                                myLauncher,
                                                trackerViewModel = trackerViewModel)
                                        }

                                    } else {
                                        // Every non-slider click ends here, and it passes the card
                                        // index as the item argument.
                                        SwitchScreens.navigateToGameDetailsActivity(
                                            context = context, item = index,
                                            trackerViewModel = trackerViewModel)
                                    }

                                },
                                interactionSource = it,
                                colors = CardDefaults.colors(containerColor = Color.Transparent),
                                scale = CardDefaults.scale(focusedScale = 1f),
                                border = CardDefaults.border(
                                    focusedBorder = Border(
                                        border = BorderStroke(3.dp, Color.White),
                                        shape = RoundedCornerShape(8.dp)
                                    ),
                                    pressedBorder = Border(
                                        border = BorderStroke(3.dp, Color.White),
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                ),
                            ) {

                                // With an image URL the card shows ImageCard; otherwise it draws a
                                // coloured box of the same 128x74dp size with an icon and a name.
                                if(!items.get(index).image_url.isNullOrEmpty()) {
                                    ImageCard(items.get(index),
                                        {},
                                        ItemCardSize(128, 74, imageFormat = IMAGE_FORMAT.LANDSCAPE),
                                        "slider",index)
                                }else{
                                    // This grey outline is used only when the item has no
                                    // background colour of its own.
                                    val nrmlBorder = Color(0xFF5A5A5A)
                                    val bgcolr = if(!items.get(index).bg_hex_code.isNullOrEmpty()){
                                        // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB".
                                        // Any other text falls back to the default grey.
                                        try {
                                            // The !! relies on the isNullOrEmpty check just above.
                                            Color(android.graphics.Color.parseColor(items.get(index).bg_hex_code!!))
                                        } catch (e: IllegalArgumentException) {
                                            Color(0xFF2B2B2B)
                                        }
                                    } else {
                                        Color(0xFF2B2B2B)
                                    }

                                    // Items with a bg_hex_code get a transparent border, so the
                                    // outline does not show against a custom colour, even if that
                                    // colour failed to parse.
                                    val border = if(items.get(index).bg_hex_code.isNullOrEmpty()) nrmlBorder else Color.Transparent
                                    Box(

                                        modifier = Modifier
                                            .width(128.dp)
                                            .height(74.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(bgcolr)
                                            .border(3.dp, border, RoundedCornerShape(8.dp))
                                            .focusable(true)
                                           ,

                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // The gradient runs from transparent at the top to
                                        // near-black at the bottom, darkening the lower part of
                                        // the card behind the text.
                                        Box(
                                            modifier = Modifier.fillMaxSize()
                                                .background(
                                                    Brush.verticalGradient(
                                                        listOf(Color.Transparent, Color(0xFF111111)),
                                                    )
                                                ),

                                            contentAlignment = Alignment.TopStart
                                        ) {

                                            // The 29dp top padding pushes the icon and name row
                                            // down inside the 74dp-tall card, and the row's
                                            // children are centred horizontally.
                                            Row(
                                                Modifier.padding(top=29.dp)
                                                    .fillMaxSize(),
                                                horizontalArrangement = Arrangement.Center,
                                                verticalAlignment = Alignment.Top
                                            )  {

                                                if(!items.get(index).icon_url.isNullOrEmpty()) {
                                                    // The size is converted to pixels so the image is
                                                    // decoded at display size. For example, at density
                                                    // 2.0, 16dp becomes 32px, and the request asks for
                                                    // 32x32.
                                                    val gridItemSizePx = with(LocalDensity.current) { 16.dp.toPx() }
                                                    val _modifier =
                                                        Modifier
                                                            .width(16.dp)
                                                            .height(16.dp)

                                                    // The cache keys are the icon URL itself, so cards
                                                    // that share an icon reuse one cached bitmap from
                                                    // memory or disk.
                                                    val request = ImageRequest.Builder(LocalContext.current)
                                                        .data(items.get(index).icon_url)
                                                        .placeholder(R.drawable.default_card_bg)
                                                        .diskCacheKey(items.get(index).icon_url)
                                                        .memoryCacheKey(items.get(index).icon_url)
                                                        .size(gridItemSizePx.toInt(), gridItemSizePx.toInt())
                                                        .memoryCachePolicy(CachePolicy.ENABLED)
                                                        .diskCachePolicy(CachePolicy.ENABLED)
                                                        .networkCachePolicy(CachePolicy.ENABLED)
                                                        .build()

                                                    AsyncImage(
                                                        model = request,
                                                        contentDescription = null,
                                                        modifier = _modifier,
                                                        placeholder = painterResource(id = R.drawable.default_card_bg),
                                                        contentScale = ContentScale.FillBounds
                                                    )
                                                }
                                                // A null name leaves only the icon, if any, in the
                                                // row.
                                                items.get(index).name?.let {
                                                    Text(text = it,modifier = Modifier.padding(start=4.dp), color = Color.White, fontSize = 12.sp, fontFamily = jiomediumfont
                                                    )
                                                }

                                            }
                                        }

                                    }
                                }
                            }
                        },
                        title = {},
                        modifier = modifier,
                        contentColor = CardLayoutDefaults.contentColor(Color.Transparent)
                    )

                }





                // A single unkeyed item added after all cards, so it sits at the end of the row.
                item {
                    NativeAdCard()

                }

            }
        }
    }
}

/**
 * The menu's trailing entry after the last card: a 4dp gap (the item lambda the compiler kept as
 * ComposableSingletons\$CategoryMenuKt's lambda-2).
 */
@Composable
private fun NativeAdCard() {
    // This gap follows the 16dp spacing from spacedBy, so after the last card there are 20dp of
    // space, plus the row's 8dp end padding.
    Spacer(modifier = Modifier.width(4.dp))
}
