/*
 * Renders a TV rewards page that lists won coupons in a focusable three-column grid and opens a
 * detail dialog for the chosen coupon. RewardsScreen turns each ApiResult it receives into local
 * Compose state: a loading flag, an empty flag and a snapshot list of WinnerDetail. The rest of
 * its body reads only that state, never the result directly. VerticalGridView lays out the list
 * and calls back into RewardsScreen for each item, which draws a GridCard. A card click writes the
 * chosen WinnerDetail into the shared selectedTicket state and then raises showRewardDialog, which
 * RewardsScreen reads to show RewardDialog; dismissing the dialog clears both.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyGridState
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.itemsIndexed
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState

import app.common.data.ApiResult
import analytics.Tracker
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.models.rewards.RewardsResponse
import com.galsavik.jiogamestv.models.rewards.WinnerDetail
import com.galsavik.jiogamestv.util.Common

/**
 * Draws one coupon card with the image on the left and the name, description, coupon code box and
 * expiry on the right. It holds no data of its own and reports a click only through the two
 * MutableState holders it is handed, which RewardsScreen also reads.
 */
@Composable
fun GridCard(
    focusRequester: FocusRequester,
    mResponse: WinnerDetail,
    onClick:(RewardsResponse)->Unit,
    showRewardDialog: MutableState<Boolean>,
    selectedTicket: MutableState<WinnerDetail?>
) {
    // Drives the white focus border; it is remembered per card, so each card tracks only its own
    // focus.
    val isFocused = remember { mutableStateOf(false) }
    // The card is 544x272 design units, which halfWidthDp turns into 272.dp by 136.dp, with 12.dp
    // background corners.
    Box(
        modifier = Modifier
            .width(544.halfWidthDp)
            .height(272.halfWidthDp)
            .background(
                Color(0xFF2B2B2B),
                shape = RoundedCornerShape(24.halfWidthDp)
            )
            .border(
                BorderStroke(
                    3.dp,
                    if (isFocused.value) Color.White else Color.Transparent
                ),
                shape = MaterialTheme.shapes.medium
            )
            .focusRequester(focusRequester = focusRequester)
            .onFocusChanged { focusState: FocusState -> isFocused.value = focusState.isFocused }
            .clickable {

                // The selection is written before the flag is raised. When RewardsScreen
                // recomposes on showRewardDialog, selectedTicket is therefore already non-null and
                // the dialog's let block runs.
                selectedTicket.value=mResponse
                showRewardDialog.value=true
            }
            .focusable(),
        contentAlignment = Alignment.TopStart

    ) {

        //row for card
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Memory and network caching are on but disk caching is off, so once the memory cache
            // drops this image it is downloaded again, with the placeholder shown until it
            // arrives.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(mResponse.img)
                    .placeholder(R.drawable.default_card_bg)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.halfWidthDp)
                    .width(240.halfWidthDp)
                    .height(240.halfWidthDp)
                    .clip(RoundedCornerShape(20.halfWidthDp))
                    .align(Alignment.CenterVertically),
                placeholder = painterResource(id = R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds,
            )

            //Column for the descriptions

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.halfWidthDp),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                Spacer(Modifier.height(4.halfWidthDp))

                //Heading

                Text(
                    text = mResponse.name,
                    modifier = Modifier
                        .height(34.halfWidthDp)
                        .padding(
                            start = 0.halfWidthDp,
                            top = 8.halfWidthDp,
                            end = 7.halfWidthDp,
                            bottom = 0.halfWidthDp
                        ),
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(450),
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp,
                )


                // Odd design values lose half a unit on conversion: the description's 65 units
                // become 32.dp and its 7-unit end padding becomes 3.dp, because halfWidthDp
                // divides as Int.
                Spacer(Modifier.height(10.halfWidthDp))


                // Sub- Heading

                Text(
                    text = mResponse.desc,
                    modifier = Modifier
                        .width(238.halfWidthDp)
                        .height(65.halfWidthDp)
                        .padding(
                            start = 0.halfWidthDp,
                            top = 8.halfWidthDp,
                            end = 7.halfWidthDp,
                            bottom = 0.halfWidthDp
                        ),
                    color = Color(0xFFFFFFFF),
                    fontSize = 8.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(150),
                    textAlign = TextAlign.Justify,
                    lineHeight = 10.sp,
                )

                Spacer(Modifier.height(34.halfWidthDp))

                //Coupon card

                Box(
                    modifier = Modifier

                        .width(240.halfWidthDp)
                        .height(40.halfWidthDp)
                        .background(
                            Color(0x80595959),
                            shape = RoundedCornerShape(8.halfWidthDp)
                        )
                        .padding(
                            start = 7.halfWidthDp,
                            top = 8.halfWidthDp,
                            end = 7.halfWidthDp,
                            bottom = 8.halfWidthDp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Centred vertically inside the 20.dp-high coupon box, after that box's
                    // padding of 3.dp at the sides and 4.dp at top and bottom.
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        //coupon code text

                        Text(
                            text = "Coupon Code : ",
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically),


                            style = TextStyle(
                                color = Color(0xC7FFFFFF),
                                fontSize = 8.sp,
                                fontWeight = FontWeight(250),
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                textAlign = TextAlign.Start,
                            ),

                            )
                        //coupon code

                        Text(
                            text = mResponse.couponCode,
                            modifier = Modifier
                                .height(24.halfWidthDp)
                                .align(Alignment.Top),

                            style = TextStyle(
                                color = Color(0xFFFFFFFF),
                                fontSize = 8.sp,
                                fontWeight = FontWeight(350),
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                textAlign = TextAlign.Start,
                                lineHeight = 12.sp,
                            ),

                            )
                    }
                }

                // The expiry string is passed to Common.reformatDate with a day, full month name
                // and year pattern, and whatever it returns is shown after "Valid till ".
                Spacer(Modifier.height(20.halfWidthDp))

                //Valid Till

                Text(
                    text = "Valid till ${
                        Common.reformatDate(
                            mResponse.expiryDate,
                            "dd MMMM yyyy"
                        )
                    }",
                    modifier = Modifier
                        .width(238.halfWidthDp)
                        .height(24.halfWidthDp)
                        .padding(
                            start = 0.halfWidthDp,
                            top = 8.halfWidthDp,
                            end = 7.halfWidthDp,
                            bottom = 0.halfWidthDp
                        ),

                    style = TextStyle(
                        color = Color(0xFF95DFBA),
                        fontSize = 7.sp,
                        fontWeight = FontWeight(250),
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        textAlign = TextAlign.Start,
                        lineHeight = 12.sp,
                    ),

                    )

            }

        }


    }

}

/**
 * Takes a possibly null ApiResult. Until a result arrives, the UI state starts with loading true,
 * empty false and an empty list.
 */
@Composable
fun RewardsScreen(
    mRewardsResponse: ApiResult<RewardsResponse>?,
    navController: NavHostController,
    tracker: Tracker
) {
    // showRewardDialog and selectedTicket are shared with every GridCard, and both must be set for
    // the dialog to appear.
    val showRewardDialog = remember { mutableStateOf(false) }
    val selectedTicket = remember { mutableStateOf<WinnerDetail?>(null) }
    val showLoading = remember { mutableStateOf(true) }
    // A snapshot list, so adding to it recomposes the grid. It is filled only from a Success that
    // has winners.
    val winnerDetails = remember {
        mutableStateListOf<WinnerDetail>() // local list for UI

    }
    val winnersEmpty = remember {
        mutableStateOf(false)
    }

    // The same state goes to the grid and to the first item's focus check, so that check reads the
    // grid's real scroll position.
    val listState = rememberTvLazyGridState()

    // Keyed on the result object, so it runs again each time a different ApiResult is passed in.
    // Null and any other subtype fall into the else branch and change nothing, which leaves the
    // shimmer up if no result has arrived yet.
    LaunchedEffect(mRewardsResponse) {
        when (mRewardsResponse) {
            is ApiResult.Loading -> {
                showLoading.value = true
            }
            is ApiResult.Error -> {
                // An Error only hides the shimmer. winnersEmpty keeps its value and the list keeps
                // its earlier items, so with no prior Success an empty grid is shown rather than
                // NoRewards.
                showLoading.value = false
            }
            is ApiResult.Success -> {
                showLoading.value = false

                val winners=mRewardsResponse.data.winnerDetails
                // Example: a Success with three winners clears the list and adds the three. A
                // later Success with none sets winnersEmpty but keeps the three in the list; they
                // are then hidden because the empty branch is chosen.
                if(winners.isNotEmpty()){
                    winnersEmpty.value=false
                // Clearing before adding keeps a repeated Success from duplicating cards.
                winnerDetails.clear()
                winnerDetails += winners
                }else{
                    winnersEmpty.value=true
                }
            }
            else -> {}
        }

    }

    // Needs both the flag and a non-null selection; if the flag is true with no selection, nothing
    // is drawn.
    if (showRewardDialog.value) {
        selectedTicket.value?.let { selected ->
            RewardDialog(
                img = selected.img,
                name = selected.name,
                couponName = selected.couponName,
                coupDesc = selected.couponDesc,
                coupCode = selected.couponCode,
                tnc = selected.tnc,
                validity = selected.expiryDate,
                knowMoreText = selected.knowMoreText,
                onDismissRequest = {
                    showRewardDialog.value = false
                    selectedTicket.value = null
                },
                tracker = tracker
            )
        }
    }


    //Top bar


    Row(
        modifier = Modifier
            .padding(horizontal = 50.dp, vertical = 28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // A fixed 715.dp gap pushes the "My Rewards" title toward the right of the top bar,
        // whatever the screen width.
        Spacer(Modifier.width(715.dp))

        Text(
            text = "My Rewards",
            modifier = Modifier
                .width(132.dp)
                .height(16.dp)
                .align(Alignment.CenterVertically),

            style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontWeight = FontWeight(175),
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                textAlign = TextAlign.Right,
                lineHeight = 16.sp,
            ),

            )

    }


    // The shimmer, top bar and grid are siblings rather than alternatives, so while loading the
    // shimmer is composed alongside the still-empty grid.
    if(showLoading.value){
        RewardShimmer()
    }

    if(winnersEmpty.value){
        // Shown in place of the grid only after a Success with no winners; its action navigates to
        // the redeem route.
        NoRewards{
            navController.navigate(ArenaScreens.RedeemScreen.route)
        }
    }else {


        VerticalGridView(
            items = winnerDetails,
            state = listState,) { redeemDetail, index ->
          val focusRequester=remember { FocusRequester() }

            // drawItem hands items over as Any, so the cast restores WinnerDetail. onClick is
            // passed empty because clicks are handled through the shared state.
            GridCard(
                focusRequester = focusRequester,
                mResponse = redeemDetail as WinnerDetail,
                onClick = {}, // empty callback
                showRewardDialog = showRewardDialog,
                selectedTicket = selectedTicket)

            // Runs once each time this item enters composition. Only the item at index 0 requests
            // focus, and only while the grid's first visible item is 0, so initial focus lands on
            // the first card. If that card scrolls out and back in, the effect runs again under
            // the same checks.
            LaunchedEffect(Unit) {
                if(index==0){
                    if(listState.firstVisibleItemIndex==0){
                        focusRequester.requestFocus()
                    }
                }
            }
        }
    }



}



/**
 * A fixed-column TV grid over a snapshot list. It calls drawItem with each item and its index and
 * knows nothing about cards.
 */
@Composable
fun VerticalGridView(
    items: SnapshotStateList<WinnerDetail>,
    state: TvLazyGridState = rememberTvLazyGridState(),
    gridCellsSize: Int = 3,
    drawItem: @Composable (Any, Int) -> Unit
) {

    val itemVerticalArrangement = Arrangement.spacedBy(24.halfWidthDp)
    val itemHorizontalArrangement = Arrangement.spacedBy(24.halfWidthDp)
    // With 3 columns of 272.dp cards and 12.dp gaps, the content needs 3*272+2*12 = 840.dp of
    // width, plus 59.dp of padding on each side.
    val paddingStart = 118.halfWidthDp
    val paddingEnd = 118.halfWidthDp

    TvLazyVerticalGrid(
        columns = TvGridCells.Fixed(gridCellsSize),
        modifier = Modifier
            .padding(
                start = paddingStart,
                end = paddingEnd,
                top = 164.halfWidthDp,
                bottom = 0.halfWidthDp
            )
            .fillMaxSize(),
        state = state,
        verticalArrangement = itemVerticalArrangement,
        horizontalArrangement = itemHorizontalArrangement,
    ) {
        // Reads the snapshot list, so items added in RewardsScreen's effect appear as new grid
        // cells.
        itemsIndexed(items) { index, item ->
            item?.let {
                drawItem(
                    it,
                    index
                )
            }
        }
    }
}

/**
 * Halves a design value with integer division before converting to Dp: 24.halfWidthDp is 12.dp,
 * 7.halfWidthDp is 3.dp and 1.halfWidthDp is 0.dp.
 */
val Int.halfWidthDp: Dp
    get() = (this / 2).dp
