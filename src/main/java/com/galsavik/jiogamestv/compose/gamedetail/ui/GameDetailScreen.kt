/*
 * Builds the scrolling game detail screen as a vertical TV list whose rows appear only when their
 * data is present: meta header, screenshots, leaderboard, ratings and two platform-filtered
 * recommendation rows. A GameDetail is captured once into remembered state, and the game id,
 * leaderboard and recommendation lists are derived from it. Ratings arrive by collecting getRating
 * from GamesDetailPageViewModel. Mutable state objects are passed down into the row composables;
 * retryPayment shows retryPayUi below the list, and selectedFeedBack plus showCompleteMsg open
 * RatingReadDialog. The Back key finishes the hosting Activity.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyListScope
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.buttons.retryPayUi
import com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.RatingReadDialog
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.models.mapGameToRecommendedGameItem
import com.galsavik.jiogamestv.compose.navigation.anylitcsLatestTimeStamp
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.models.leaderboards.LeadersItem
import com.galsavik.jiogamestv.models.rating.Feedbacks
import com.galsavik.jiogamestv.models.rating.RatingResponse

/**
 * A fixed 10dp gap item used by defaultRatingHeaderView. Being a top-level value, the same lambda
 * instance is passed on every call; lambda2 does the same for the footer.
 */
private val lambda1: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(10.dp))
}

private val lambda2: @Composable TvLazyListItemScope.() -> Unit = {
  Spacer(Modifier.width(10.dp))
}

/**
 * Gap item before the rating summary in the ratings row.
 */
internal fun TvLazyListScope.defaultRatingHeaderView() {
  item(content = lambda1)
}

/**
 * Gap item after the rating summary in the ratings row.
 */
internal fun TvLazyListScope.defaultRatingFooterView() {
  item(content = lambda2)
}

@SuppressLint("ContextCastToActivity", "StateFlowValueCalledInComposition")
@Composable
fun GameDetailScreen(
    gameDetail: GameDetail,
    profileName: String,
    profileImage: String,
    navController: NavHostController,
    onFocuseGamesMetaItem: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    val gdViewModel = hiltViewModel<GamesDetailPageViewModel>()
    // gameDetail is read only on the first composition. Later calls with a different gameDetail do
    // not replace it, and everything below derives from this state.
    val gameDetailState = remember { mutableStateOf(gameDetail) }
    // Recreated whenever gameDetailState.value changes. A missing game gives the id -1.
    val gameIdState = remember(gameDetailState.value) {
        mutableIntStateOf(gameDetailState.value.game?.id ?: -1)
    }
    // remember has no key here, so both recommendation lists stay as first read, even if
    // gameDetailState.value is later replaced.
    val recommendedList = remember { gameDetailState.value.gameRecommendations }
    Log.d("GameDetailScreen", "recommendedList : $recommendedList")
    val categoryList = remember { gameDetailState.value.categoryRecommendations }
    Log.d("GameDetailScreen", "categoryList :$categoryList")
    val ratingList = remember { mutableStateOf<RatingResponse?>(null) }
    val ratingState = gdViewModel.getRating.collectAsState()
    val trackerViewModel = hiltViewModel<TrackerViewModel>()
    val profileViewModel = hiltViewModel<ProfileViewModel>()

    val latestTS = anylitcsLatestTimeStamp.current

    // Built once. The current user is put in front only when the leaders list exists and
    // currentUserRank is not 0. When userDetails is null the rank check passes (null != 0), but
    // list is null too, so nothing is added. For example, rank 7 with 9 leaders gives 10 entries
    // with the user first.
    val leaderboardList = remember {
        val list = gameDetailState.value.userDetails?.leaders?.toMutableList()

        if (gameDetailState.value.userDetails?.currentUserRank != 0 && list != null) {
            addUserToLeadersList(
                detail = gameDetailState.value,
                profileName = profileName,
                profileImage = profileImage,
                list = list
            )
        }
        list
    }
    // isRated starts true and ratingValue starts at 0.0 until the first Success arrives.
    val isRated = remember { mutableStateOf(true) }
    val ratingValue = remember { mutableStateOf(0.0) }
    val scrollState = rememberTvLazyListState()
    // derivedStateOf makes readers recompose only when the at-top answer changes, not on every
    // scroll step. It is true only while item 0 is first visible with a scroll offset of 0.
    val shouldShowTopBar = remember {
        derivedStateOf {
            scrollState.firstVisibleItemIndex == 0 && scrollState.firstVisibleItemScrollOffset == 0
        }
    }
    val retryPayment = remember {
        mutableStateOf(false)
    }

    // Runs again each time the collected rating result changes. Results other than Success leave
    // ratingList and both flags as they were. isRated becomes true when the response has no
    // userFeedback, and ratingValue falls back to 0.0 when netRating is null.
    LaunchedEffect(ratingState.value) {
        if (ratingState.value is ApiResult.Success<*>) {
            val response = ratingState.value?.data
            Log.d("TAG", "GameDetailScreen: $response")
            ratingList.value = response
            isRated.value = ratingList.value?.userFeedback == null
            ratingValue.value = ratingList.value?.netRating ?: 0.0
        }
    }

    val selectedFeedBack = remember {
        mutableStateOf<Feedbacks?>(null)
    }
    val showCompleteMsg = remember {
        mutableStateOf<Boolean>(false)
    }
    // The dialog shows only when both values are set. Its dismiss callback clears both, so it
    // closes and the next selection starts clean.
    if (showCompleteMsg.value && selectedFeedBack.value != null) {
        RatingReadDialog(selectedFeedBack.value!!) {
            selectedFeedBack.value = null
            showCompleteMsg.value = false
        }
    }

    // The key handler runs in the preview pass, so Back is caught before focused children see it.
    // Only KeyDown finishes the Activity; its KeyUp and all other keys pass on. LocalContext must
    // be an Activity here, or the cast throws.
    TvLazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .onPreviewKeyEvent { keyEvent ->
                if (keyEvent.key == Key.Back && keyEvent.type == KeyEventType.KeyDown) {
                    // Close the activity on back
                    (context as Activity).finish()
                    true // Consume the event
                } else {
                    false // Propagate the event
                }
            },
        state = scrollState,
        contentPadding = PaddingValues(start = 20.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        pivotOffsets = PivotOffsets(0.1f),
    ) {

        // The meta header is always the first item, so shouldShowTopBar's index-0 check means the
        // header is fully at the top.
        item(

        ) {
            // GameDetailMetaItem returns an item-scope lambda, which is invoked at once with this
            // item scope. The rows below follow the same pattern.
            GameDetailMetaItem(
                gameIdState,
                navController,
                retryPayment,
                isRated,
                ratingValue,
                onFocuseGamesMetaItem,
                scrollState,
                gameDetailState,
                shouldShowTopBar
            ).invoke(this)


        }

        if (gameDetailState.value.game.screenshots.size > 0) {
            item {
                GameDetailScreenshotsItem(
                    gameDetail = gameDetailState,
                    trackerViewModel = trackerViewModel,
                    gameId = gameIdState,
                    context = context
                ).invoke(this)
            }
        }
        // The leaderboard row is left out for CLOUD games and whenever the list is null or empty.
        // The list itself is passed to item as its key.
        if (gameDetailState.value.game.gamePlatform != "CLOUD") {
            leaderboardList?.let {
                if (it.size > 0) {
                    item(leaderboardList) {
                        GameDetailLeaderboardItem(
                            it, trackerViewModel, gameIdState,
                            context, gameDetailState
                        ).invoke(this)
                    }
                }
            }
        }
        // The ratings row needs comingSoon to differ from 1.0 and a loaded response, so it is
        // absent until the first Success.
        if (gameDetailState.value.game.comingSoon != 1.0) {
            ratingList.value?.let {
                item {
                    RatingItem(
                        gameDetailState,
                        gameIdState,
                        it,
                        gdViewModel,
                        showCompleteMsg,
                        selectedFeedBack
                    ).invoke(this)
                }
            }
        }
        // Keeps only recommendations on the same gamePlatform as this game. With 5 recommended and
        // 3 matching, the tracker update fires (3 or more) and a row of 3 shows. With 2 matching,
        // the row still shows but the tracker is not updated.
        if (!recommendedList?.games.isNullOrEmpty()) {
            val filteredGames = recommendedList?.games?.filter {
                Log.d(
                    "TAG",
                    "GameDetailScreen:platform ${(it.gamePlatform == gameDetailState.value.game?.gamePlatform)}"
                )

                Log.d("TAG", "GameDetailScreen: platform" + it.gamePlatform)
                Log.d(
                    "TAG",
                    "GameDetailScreen: platform" + gameDetailState.value.game.gamePlatform
                )
                it.gamePlatform == gameDetailState.value.game.gamePlatform
            } ?: emptyList()

            if (filteredGames.size >= 3) {
                trackerViewModel.getTracker().updateAnalyticsRCAData(latestTS,"")
            }
            if (!filteredGames.isNullOrEmpty()) {
                val mappedlist =
                    filteredGames.map {
                        mapGameToRecommendedGameItem(it)
                    }.toMutableList()
                if (mappedlist.size > 0) {
                    item {
                        RecommendedGamesItem(mappedlist, trackerViewModel).invoke(this)
                    }
                }
            }
        }
        // Uses the same filter, threshold of 3 and mapping as the recommended row, applied to the
        // category games.
        if (!categoryList?.games.isNullOrEmpty()) {
            // Filter categoryList based on gamePlatform

            val filteredGames = categoryList?.games?.filter {
                Log.d(
                    "TAG",
                    "GameDetailScreen:platform ${(it.gamePlatform == gameDetailState.value.game?.gamePlatform)}"
                )

                Log.d("TAG", "GameDetailScreen: platform" + it.gamePlatform)
                Log.d(
                    "TAG",
                    "GameDetailScreen: platform" + gameDetailState.value.game.gamePlatform
                )
                it.gamePlatform == gameDetailState.value.game.gamePlatform
            }?: emptyList()

            Log.d("TAG", "GameDetailScreen: platformfil" + filteredGames)
            if (filteredGames.size >= 3) {
                trackerViewModel.getTracker().updateAnalyticsRCAData(latestTS,"")
            }

            if (!filteredGames.isNullOrEmpty()) {
                // Map filteredGames to mappedlist
                val mappedlist =
                    filteredGames.map {
                        mapGameToRecommendedGameItem(it)
                    }.toMutableList()
                if(mappedlist.size>0) {
                    item {
                        CategoryGamesItem(mappedlist, trackerViewModel).invoke(this)
                    }
                }
            }
        }

    }
    // Drawn after the list and only while retryPayment is true. That same mutable state is handed
    // to GameDetailMetaItem above.
    if (retryPayment.value) {
        retryPayUi(retryPayment.value)
    }
}

/**
 * Builds a LeadersItem from the given profileName and profileImage, marks it isUser, and turns
 * score and rank into text with toString. Inserting at index 0 puts it before every other leader.
 * The caller calls this only when the leaders list is non-null, which means userDetails is
 * non-null as well.
 */
private fun addUserToLeadersList(
    detail: GameDetail,
    profileName: String,
    profileImage: String,
    list: MutableList<LeadersItem>
) {
    val currentUser = LeadersItem().apply {
        score = detail.userDetails?.currentUserScore.toString()
        rank = detail.userDetails?.currentUserRank.toString()
        name = profileName
        isUser = true
        profile_image = profileImage
    }
    // Insert current user at the top of the list
    list.add(0, currentUser)
}
