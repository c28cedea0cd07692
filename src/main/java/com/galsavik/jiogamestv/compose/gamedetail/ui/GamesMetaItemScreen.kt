/*
 * Renders the top block of a TV game detail page from one GameDetail: portrait art, a platform
 * chip, the title, a rating and category row, a clickable short description, lines for
 * controllers, contents and developer, the action buttons and, for upcoming games, a release
 * label. Data flows one way from gameDetail into display text, and the only local state is the
 * description's focus highlight. Clicking the description serializes a GameDescription to JSON
 * with Gson and navigates to the full description route. Pressing up on it asks buttonsRowFocus
 * for focus, the same requester handed to GameDetailsButtonHolder, so the two parts are linked
 * through that shared requester.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.wallet.ordinal
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.gamedetail.buttons.GameDetailsButtonHolder
import com.galsavik.jiogamestv.compose.gamedetail.navigation.DetailPageScreens
import com.galsavik.jiogamestv.compose.gamedetail.navigation.GameDescription
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.models.mapToAvailableIconList
import com.galsavik.jiogamestv.compose.modifierutils.bringIntoViewIfChildrenAreFocused
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils

/**
 * Stateless apart from the description highlight: every value shown is read from gameDetail on
 * each composition, ratingValue feeds both the rating control and the navigation payload, and
 * isRated, shouldShowTopBar and showRetryUi are only forwarded to the button holder.
 */
@Composable
fun GamesMetaItem(
    gameDetail: GameDetail,
    navController: NavHostController,
    buttonsRowFocus: FocusRequester,
    shouldShowTopBar: Boolean,
    showRetryUi: (Boolean) -> Unit,
    isRated: Boolean = false,
    ratingValue: String,
    onFocuseGamesMetaItem: (Boolean) -> Unit = {},
) {

    // Remembered per composition of this item and used only to choose the description's
    // background, so it resets if the item leaves the composition.
    var isDescriptionTextFocused by remember { mutableStateOf(false) }
    // The imported bringIntoViewIfChildrenAreFocused modifier comes first, so it applies to the
    // whole padded row rather than to the inner content only.
    Row(
        modifier = Modifier
            .bringIntoViewIfChildrenAreFocused()
            .fillMaxWidth()
            .onFocusChanged {
            }
            .padding(start = 44.dp, top = 60.dp, end = 44.dp, bottom = 38.dp)
    ) {
        Column {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // The icon size list and the fallback icon URL, empty when icon is null, are both
                // handed to GameDetailsImageWrapper.getPortrait, and whatever it returns becomes
                // the image model.
                val iconList = mapToAvailableIconList(gameDetail.game.availableIconSizes)
                val imageUrl = gameDetail.game.icon ?: ""
                val portraitUrl = GameDetailsImageWrapper.getPortrait(iconList, imageUrl)

                // Fixed 200 by 266 dp card; FillBounds stretches the image to exactly that box
                // regardless of its own aspect ratio, and the clip rounds the corners to match the
                // shadow's shape.
                AsyncImage(
                    model = portraitUrl,
                    contentDescription = "game header icon",
                    modifier = Modifier
                        .width(200.dp)
                        .height(266.dp)
                        .shadow(
                            elevation = 16.dp,
                            shape = RoundedCornerShape(8.dp),
                            ambientColor = Color(0x3D000000),
                            spotColor = Color(0x3D000000)
                        )
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.FillBounds
                )
                // Gap between the portrait card and the text column beside it.
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                ) {
                    // A null platform is passed as an empty string; the returned pair supplies the
                    // chip label as first and a drawable resource id as second.
                    val platformPair = GameDetailsFilters.getGamePlatform(gameDetail.game.gamePlatform ?: "")
                    Row(
                        modifier = Modifier
                            .height(20.dp)
                            .background(Color(0x80757575), RoundedCornerShape(126.dp))
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The platform icon is tinted with the app's green button colour whatever
                        // colours the drawable has itself.
                        Image(
                            painter = painterResource(platformPair.second),
                            contentDescription = "platform image",
                            modifier = Modifier.size(12.dp),
                            colorFilter = ColorFilter.tint(colorResource(R.color.compose_button_green))
                        )
                        Text(
                            text = platformPair.first,
                            color = Color.White,
                            modifier = Modifier
                                .padding(start = 4.dp),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Title is capped at two lines within 290 dp; no overflow mode is set here,
                    // unlike the info rows below.
                    Text(
                        text = gameDetail.game.name ?: "",
                        color = Color.White,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .width(290.dp),
                        fontSize = 20.sp,
                        fontFamily = jioboldfont,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Arguments go in order: age rating, category, player label, ratingValue,
                    // comingSoon, and a formatted size. The player label checks the combined case
                    // first, so a game that is both multiplayer and local co-op shows "Multi
                    // Player, Local Co-op" rather than either single label.
                    GameDetailsRatingCtgContol(
                        gameDetail.game.ageRating,
                        gameDetail.game.categoryName,
                        if (gameDetail.game.isMultiplayer == true && gameDetail.game.lcoop == true) {
                            "Multi Player, Local Co-op"
                        } else if (gameDetail.game.lcoop == true) {
                            "Local Co-op"
                        } else if (gameDetail.game.isMultiplayer == true) {
                            "Multi Player"
                        } else {
                            "Single Player"
                        },
                        ratingValue,
                        gameDetail.game.comingSoon,
                        if (gameDetail.game.gamePlatform == "NATIVE") {
                            // Only NATIVE games get a size; a null apkSize becomes 0 before
                            // formatting, and every other platform passes null instead of a
                            // string.
                            FormatUtils.formatFileSize(gameDetail.game.apkSize?.toLong() ?: 0)
                        } else {
                            null

                        }

                    )
                    // Vertical gap between the rating row and the description text.
                    Spacer(modifier = Modifier.height(20.dp))
                    // Returns styled text: the short description cut to at most 195 characters, an
                    // ellipsis, then a green " more info" suffix.
                    val gameDescription = getGameDescription(gameDetail.game.shortDescription ?: "")
                    // The description text is made focusable and clickable so the D-pad can land
                    // on it and open the full description page. onFocusChanged sits before
                    // the clickable so it sees that node's focus state.
                    Text(
                        text = gameDescription,
                        modifier = Modifier
                            .width(490.dp)
                            .background(
                                color = if (isDescriptionTextFocused) Color.White.copy(0.2f) else Color.Transparent,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(start = 4.dp, top = 8.dp, bottom = 8.dp)
                            .onFocusChanged {
                                // hasFocus is included so the highlight also stays on while focus
                                // sits in a child of this node, not just on the node itself.
                                isDescriptionTextFocused = it.isFocused || it.hasFocus
                            }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    true,
                                    0.dp,
                                    Color.Transparent
                                ),
                                onClick = {
                                    try {
                                        // Same precedence as the Controllers Supported row below,
                                        // and both must change together: CLOUD always wins, then a
                                        // non-empty controller list joined with ", " (two
                                        // controllers named A and B give "A, B"), else "Remote".
                                        val supportedControllers  = when{
                                            gameDetail.game.gamePlatform == "CLOUD" -> "Gamepad, JioHome App"
                                            gameDetail.game.supportedController?.isNotEmpty()==true -> gameDetail.game.supportedController?.map { it?.name }?.joinToString(", ") ?: "Remote"
                                            else -> "Remote"
                                        }
                                        // includeIap defaults to false when missing and is passed
                                        // as the payload's platform support flag.
                                        val isPlatformSupport = gameDetail?.game?.includeIap ?: false
                                        val rating = gameDetail?.game?.ageRating
                                        val category = gameDetail?.game?.categoryName ?: ""
                                        // recomendedHardreCofig takes versionName, or an empty
                                        // string when it is null.
                                        val  recomendedHardreCofig = gameDetail?.game?.versionName ?: ""
                                        // GameDescription is built positionally, so argument order
                                        // must match its constructor. Nulls become empty strings
                                        // or false, the size is filled only for NATIVE games, and
                                        // the update and creation timestamps are cut to their
                                        // first ten characters. The JSON string is then passed to
                                        // the route through extraData.
                                        val gameDetailJson = Gson().toJson(GameDescription(
                                            gameDetail.game.name ?: "",
                                            gameDetail.game.description ?: "",
                                            mapToAvailableIconList(gameDetail.game.availableIconSizes),
                                            gameDetail?.game?.icon ?: "",
                                            rating,
                                            category,
                                            gameDetail.game.isMultiplayer ?: false,
                                            gameDetail.game.lcoop ?: false,
                                            ratingValue,
                                            if (gameDetail.game.gamePlatform == "NATIVE") {
                                                // Unlike the rating control above, which receives
                                                // null for non-native games, the payload gets an
                                                // empty string here.
                                                FormatUtils.formatFileSize(gameDetail.game.apkSize?.toLong() ?: 0)
                                            } else {
                                                ""
                                            },
                                            player =  if (gameDetail?.game?.lcoop == true && gameDetail?.game?.isMultiplayer == true) {
                                                "Multi Player,Local Co-op"
                                            } else if (gameDetail?.game?.lcoop == true) {
                                                "Local Co-op"
                                            } else if (gameDetail?.game?.isMultiplayer == true){
                                                "Multi Player"
                                            } else {
                                                "Single Player"
                                            },
                                            gameDetail.game.includeAds ?: false,
                                            isPlatformSupport,
                                            gameDetail.game.vendorName ?: "",
                                            gameDetail.game.updatedAt?.substring(0, 10) ?: "",
                                            gameDetail.game.createdAt?.substring(0, 10) ?: "",
                                            recomendedHardreCofig,
                                            supportedControllers
                                        ))
                                        // Any exception thrown while building the payload or
                                        // navigating is logged, and the click then does nothing.
                                        navController.navigate(DetailPageScreens.GameDescriptionDetailPage.extraData(gameDetailJson))
                                    }catch (error: Exception) {
                                        // Logged under the same "Gamedetail" tag used for the
                                        // debug log further down.
                                        Log.e("Gamedetail", "Failed to open game description", error)
                                    }
                                }
                            )
                            .handleDPadKeyEvents(
                                onUp = {
                                    try {
                                        // The empty catch means a requester that is not yet
                                        // attached to any node leaves focus where it is instead of
                                        // crashing the key handler.
                                        buttonsRowFocus.requestFocus()
                                    } catch (error: Exception){

                                    }
                                },
                            ),
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont,
                        maxLines = 3
                    )
                    // Gap between the description and the info rows below.
                    Spacer(modifier = Modifier.height(20.dp))

                    // Each info row pairs a bold white caption with a dimmer value text; both are
                    // limited to three lines and ellipsized.
                    Row {
                        Text(
                            text = "Controllers Supported:",
                            color = Color.White,
                            modifier = Modifier
                                .padding(start = 4.dp),
                            fontSize = 9.sp,
                            fontFamily = jioboldfont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                        Text(
                            text = when {
                                    // Mirrors the controller logic in the click handler, so the
                                    // screen and the description page show the same controller
                                    // text.
                                    gameDetail.game.gamePlatform == "CLOUD" -> "Gamepad, JioHome App"
                                    gameDetail.game.supportedController?.isNotEmpty()==true -> gameDetail.game.supportedController?.map { it?.name }?.joinToString(", ") ?: "Remote"
                                    else -> "Remote"
                            },
                            color = Color(0xC7FFFFFF),
                            modifier = Modifier
                                .padding(start = 4.dp),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }
                    // Gap before the optional Contains row.
                    Spacer(modifier = Modifier.height(4.dp))
                    // A null result hides the whole Contains row together with its trailing
                    // spacer; any non-null string, even an empty one, shows it.
                    val containStrings = GameDetailsFiltersV2.getContainsString(gameDetail)
                    if (containStrings != null) {

                        Row {
                            Text(
                                text = "Contains:",
                                color = Color.White,
                                modifier = Modifier
                                    .padding(start = 4.dp),
                                fontSize = 9.sp,
                                fontFamily = jioboldfont,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3
                            )
                            Text(
                                text = containStrings,
                                color = Color(0xC7FFFFFF),
                                modifier = Modifier
                                    .padding(start = 4.dp),
                                fontSize = 9.sp,
                                fontFamily = jiomediumfont,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 3
                            )
                        }
                        // This spacer sits inside the null check, so the gap above the Developer
                        // row disappears along with the Contains row.
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    // Developer row is always shown, even when vendorName is missing.
                    Row {
                        Text(
                            text = "Developer:",
                            color = Color.White,
                            modifier = Modifier
                                .padding(start = 4.dp),
                            fontSize = 9.sp,
                            fontFamily = jioboldfont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                        // A null vendorName shows an empty value next to the caption.
                        Text(
                            text = gameDetail.game?.vendorName ?: "",
                            color = Color(0xC7FFFFFF),
                            modifier = Modifier
                                .padding(start = 4.dp),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }

                }
            }
            // Gap between the info column and the action buttons.
            Spacer(modifier = Modifier.height(20.dp))

            // Receives the same buttonsRowFocus requester that the description's up-key handler
            // asks to focus.
            GameDetailsButtonHolder(
                gameDetail = gameDetail, navController = navController,
                buttonsRowFocus = buttonsRowFocus,
                shouldShowTopBar = shouldShowTopBar,
                isRated = isRated,
                showRetryUi = showRetryUi,
            )

            // Gap between the buttons and the release label.
            Spacer(modifier = Modifier.height(16.dp))

            val TAG = "Gamedetail"
            // Runs on every composition of this item and logs the whole game object.
            Log.d(TAG, "gamedetail: ${gameDetail.game}")
            // The label appears only when comingSoon is exactly 1.0; any other value or null skips
            // it.
            if (gameDetail.game.comingSoon == 1.0) {
                // releaseDt is reformatted with the pattern dd MMMM yyyy, which gives a two-digit
                // day, the full month name and the year, separated by spaces.
                val dateTimeString = gameDetail.game.releaseDt?.let { Common.reformatDate(it, "dd MMMM yyyy") }
                // With no release date the list falls back to three empty strings, so the index
                // reads below still have values to pick up.
                val listData = dateTimeString?.split(" ") ?: listOf("", "", "")
                val time = listData[0]
                val month = listData[1]
                val year = listData[2]
                // The day text is parsed to an Int and passed through the imported ordinal
                // extension; an empty date string leaves the day empty instead of parsing.
                val day = if (dateTimeString?.isNotEmpty() == true) {
                    time?.toInt()?.let { it.ordinal() } ?: ""
                } else {
                    ""
                }
                // Small grey rounded box that holds the release text and sits just below the
                // buttons.
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .padding(start = 4.dp)
                        .background(Color(0x80595959), RoundedCornerShape(4.dp))
                ) {
                    // Only the day and month are shown in the label.
                    Text(
                        text = "Releasing on $day $month",
                        color = Color(0xFFF5F5F5),
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
            }
        }
    }
}


/**
 * Composable only because colorResource needs a composition to resolve the green colour.
 */
@Composable
private fun getGameDescription(shortDescription : String): AnnotatedString {
    // The check is strict: text of 194 characters or fewer goes through this branch, and exactly
    // 195 characters goes through the else branch.
    return if(shortDescription.length < 195) {
        // Builds three styled runs in order: white description text, the ellipsis and the green
        // suffix.
        buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.White
                )
            ) {
                // The ellipsis is added even when nothing was cut, so a 100 character text shows
                // all 100 characters followed by "...".
                append(shortDescription+"...")
            }
            // Green suffix shown after the ellipsis.
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.compose_button_green),

                    )
            ) {
                // The leading space keeps the suffix apart from the ellipsis.
                append(" more info")
            }
        }
    }else{
        // Builds the same three runs as the short branch, but the ellipsis is a separate white
        // span.
        buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.White
                )
            ) {
                // Keeps characters 0 to 194, so a 300 character text shows its first 195
                // characters and drops the other 105.
                append(shortDescription.substring(0,195))
            }
            // White ellipsis span placed right after the cut text.
            withStyle(
                style = SpanStyle(
                    color = Color.White
                )
            ) {
                // Same ellipsis as the short branch, so both branches look the same.
                append("...")
            }
            // Green suffix shown at the end of the cut text.
            withStyle(
                style = SpanStyle(
                    color = colorResource(R.color.compose_button_green),
                )

            ) {
                // Same suffix text as the short branch.
                append(" more info")
            }
        }

    }
}
