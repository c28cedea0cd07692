/*
 * Shows a TV rating dialog where the user picks 1 to 5 stars and then either skips or submits. The
 * chosen rating is held in selectedIndex. On Submit, a rating of 3 or more is posted through
 * RatingViewModel, and lower ratings are handed straight to the caller's callbacks. Ratings of 3
 * or more on non-cloud games are also logged through TrackerViewModel. The isDoingApi flag links
 * the Submit click to a LaunchedEffect that watches the view model's feedback LiveData. That
 * effect toasts the outcome, updates a stored feedback counter in MyPreferenceManager, and then
 * either calls the platform's callback or dismisses the dialog.
 */
package com.galsavik.jiogamestv.compose.dialogs

import toast.ToastUtils
import android.util.Log
import android.widget.Toast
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.common.data.ApiResult
import app.feedback.GameRatingFeedBackRequest
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.buttons.RatingView
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsFilters
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.toDp

@Composable
fun RatingDialogMain(
    gameDetails: GameDetail,
    title: String = "Rate this game",
    subTitle: String = "Let us know what you think: Rate and Review this Game",
    gameExist: Boolean = false,
    onDismissRequest: () -> Unit,
    submitCloudGameRatingClick: (rating: Int) -> Unit,
    submitClick: (rating: Int) -> Unit,
) {
    // Both view models come from Hilt, scoped to the current ViewModelStoreOwner, so appFeedBack
    // can still hold a result from an earlier post when the dialog opens.
    val ratingViewModel = hiltViewModel<RatingViewModel>()
    val trackerViewModel = hiltViewModel<TrackerViewModel>()
    val context = LocalContext.current
    // The value is null until the LiveData emits, and it changes each time a post result arrives;
    // it is the key of the effect below.
    val response = ratingViewModel.appFeedBack.observeAsState()
    // This is the focus state of the Skip button, despite its name; it drives that button's
    // colours.
    val isFocusConfirm = remember { mutableStateOf(false) }
    // This is the focus state of the Submit button; it drives that button's border, fill and text
    // colours.
    val isFocusChangeMyMind = remember { mutableStateOf(false) }
    // The requester is attached to the Submit button.
    val requester = FocusRequester()
    // A value of -1 means no star is chosen yet; the Submit handler treats any value not above 0
    // as "nothing selected".
    val selectedIndex = remember { mutableStateOf(-1) }
    // The flag is set by Submit and checked by the effect, so the effect only acts on responses
    // while a submit is in progress. A value already held by the LiveData when the dialog opens is
    // ignored, because the flag starts false.
    val isDoingApi = remember { mutableStateOf(false) }
    // The manager is remembered across recompositions; it is used through ?.let, so a null
    // instance skips the counter updates.
    val manager = remember {
        MyPreferenceManager.getInstance(context)
    }

    // Reacts to the result of a rating post started from the Submit button.
    LaunchedEffect(response.value) {
        // The effect restarts whenever response.value changes, so each new ApiResult runs this
        // block once.
        Log.d("TAG", "RatingDialogMain: postrating ${response.value}")
        // Without this guard, a leftover Success or Error value would fire the callbacks, toasts
        // or dismissal as soon as the dialog appears.
        if (isDoingApi.value) {
            when (response.value) {
                is ApiResult.Success -> {
                    Log.d("TAG", "RatingDialogMain: postrating ${response.value}")
                    response.value?.data?.let {
                        // Success only counts when the body's status string equals "Success"
                        // exactly. Any other status shows the server message, or a default text
                        // when the message is null.
                        if (it.status == "Success") {
                            val attemptCount =
                                MyPreferenceManager.getInstance(context)
                                    .getInt("JIOSTORE_FEEDBACK_ATTEMPTED_COUNT")

                            // The rating stored in selectedIndex goes to the callback that matches
                            // the platform. Only ratings of 3 to 5 reach this point, since lower
                            // ones are never posted.
                            if (gameDetails.game.gamePlatform == "CLOUD") {
                                submitCloudGameRatingClick(selectedIndex.value)
                            } else {
                                submitClick(selectedIndex.value)
                            }
                            ToastUtils.showToast(context, "Game Play rating posted successfully.")
                            // This adds one to the stored FeedBackLocalCounter on each confirmed
                            // post; for example, 2 becomes 3.
                            manager?.let {
                                it.putInt(
                                    "FeedBackLocalCounter",
                                    it.getInt("FeedBackLocalCounter") + 1
                                )
                            }
                            // The success path clears the flag but does not dismiss the dialog
                            // here; closing is left to the callback that was just called.
                            isDoingApi.value = false
                        } else {
                            ToastUtils.showToast(context, it.message ?: "Game Play rating failed to post")
                            isDoingApi.value = false
                        }
                    }
                }

                is ApiResult.Error -> {
                    val responseCode = response.value?.responseCode
                    when (responseCode) {
                        // HTTP 429 overwrites FeedBackLocalCounter with 5, whatever its previous
                        // value, and tells the user the daily limit is reached.
                        429 -> {
                            manager?.let {
                                it.putInt(
                                    "FeedBackLocalCounter",
                                    5
                                )
                            }
                            ToastUtils.showToast(
                                context,
                                "You have exceeded your daily rating limit, Please try later."
                            )
                        }

                        // HTTP 400 only shows an "already submitted" toast; other error codes show
                        // nothing.
                        400 -> {
                            ToastUtils.showToast(
                                context,
                                "\t\tAlready Submitted.\nThanks for your feedback!"
                            )
                        }

                        else -> {

                        }
                    }
                    // Every error code clears the flag and closes the dialog, so the user cannot
                    // retry from the same dialog.
                    isDoingApi.value = false
                    onDismissRequest()
                }

                is ApiResult.Loading -> Unit
                else -> {}
            }
        }
    }

    // With usePlatformDefaultWidth set to false, the fixed 428 dp width below is used instead of
    // the platform's dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .width(428.dp)
                .height(198.dp)
                .background(Color(0xFF111111), shape = RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 16.dp, end = 16.dp, top = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // When gameExist is true, " session" is appended; for example, the default title
                // becomes "Rate this game session".
                Text(
                    text = "$title${if (gameExist) " session" else ""}",
                    fontFamily = jioboldfont,
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier,
                    textAlign = TextAlign.Center
                )

                // The same suffix rule applies here, giving "...Review this Game session" when
                // gameExist is true.
                Text(
                    text = "$subTitle${if (gameExist) " session" else ""}",
                    fontFamily = jiomediumfont,
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                    textAlign = TextAlign.Center
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(50.dp)
                ) {


                    // Each star is marked selected when the current rating is at least its
                    // position, so choosing 3 highlights stars 1, 2 and 3. A click stores the
                    // value RatingView passes back.
                    val ratingList = listOf(1, 2, 3, 4, 5)
                    ratingList.forEach { data ->
                        RatingView(
                            position = data,
                            selected = selectedIndex.value >= data,
                            onClick = {
                                selectedIndex.value = it
                            })
                    }
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(30.dp)

                ) {

                    // Skip only calls onDismissRequest; it posts nothing and does not touch
                    // isDoingApi.
                    Button(
                        onClick = {
                            onDismissRequest()
                        },
                        contentPadding = PaddingValues(0.dp),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent
                        ),
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // isFocusConfirm tracks focus of this Skip button and drives its
                                // border, fill and text colours. onFocusChanged sits before
                                // the Button's own focus target, so it sees the Button's focus.
                                isFocusConfirm.value = it.isFocused
                            }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (isFocusConfirm.value) Color.Transparent else Color(0xFF5A5A5A)
                                ),
                                RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusConfirm.value) Color(0xFF14B866) else Color.Transparent)

                    ) {
                        // The text colours invert on focus, so the label stays readable against
                        // the green fill.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Skip",
                            color = Color(if (isFocusConfirm.value) 0xFF06371F else 0xFF5ACD94),
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center
                        )
                    }


                    Spacer(modifier = Modifier.width(12.toDp()))

                    // Submit does nothing while a post is in flight, shows a toast when no star is
                    // chosen, and otherwise branches on platform and rating.
                    Button(
                        onClick = {
                            if (isDoingApi.value) {
                                // A rating post is already in flight; wait for its result.
                            } else if (selectedIndex.value > 0) {
                                // The flag is set before branching, so it is true for every path
                                // below, including those that call a callback without posting.
                                isDoingApi.value = true
                                Log.d("TAG", "RatingDialogMain: ${selectedIndex.value}")
                                // Ratings of 3 and above are posted; lower ones go to the callbacks.
                                if (gameDetails.game.gamePlatform == "CLOUD") {
                                    // For cloud games, ratings of 3 to 5 are posted with the game
                                    // id, or -1 when the id is null. Ratings of 1 and 2 go
                                    // straight to submitCloudGameRatingClick.
                                    if (selectedIndex.value >= 3) {
                                        ratingViewModel.postGamePlayFeedback(
                                            requestBody = GameRatingFeedBackRequest(
                                                gameDetails.game.id
                                                    ?: -1, selectedIndex.value
                                            )
                                        )
                                    } else {
                                        submitCloudGameRatingClick(selectedIndex.value)
                                    }
                                } else {
                                    if (gameDetails.game.gamePlatform != "CLOUD") {
                                        // For non-cloud games, ratings of 3 to 5 are logged,
                                        // posted and marked on the tracker. Ratings of 1 and 2 go
                                        // to submitClick without any network call.
                                        if (selectedIndex.value >= 3) {
                                            // The chains cover all five ratings, but only 3, 4 and
                                            // 5 can reach them. For example, 4 gives "gr_g" and
                                            // "Good", and 5 falls through to "gr_vg" and "Very
                                            // Good".
                                            val winnerDiv =
                                                if (selectedIndex.value == 1) "gr_vp" else if (selectedIndex.value == 2) "gr_p" else if (selectedIndex.value == 3) "gr_a" else if (selectedIndex.value == 4) "gr_g" else "gr_vg"
                                            val ratingType =
                                                if (selectedIndex.value == 1) "Very Poor" else if (selectedIndex.value == 2) "Poor" else if (selectedIndex.value == 3) "Average" else if (selectedIndex.value == 4) "Good" else "Very Good"
                                            // An analytics click ("clk") is recorded against the
                                            // game detail page, with the game id, the two labels
                                            // above, the numeric rating and the category id.
                                            trackerViewModel.insertAnalyticsData(
                                                "Game Detail Page",
                                                gameDetails.game.id.toString(),
                                                winnerDiv,
                                                ratingType,
                                                "",
                                                selectedIndex.value.toString(),
                                                gameDetails.game.categoryId.toString(),
                                                "",
                                                "",
                                                "clk"
                                            )

                                            // In this branch a null game id is sent as 0, while
                                            // the cloud branch uses -1.
                                            ratingViewModel.postGamePlayFeedback(
                                                requestBody = GameRatingFeedBackRequest(
                                                    gameDetails.game.id
                                                        ?: 0, selectedIndex.value
                                                )
                                            )
                                            // The rating is passed as a word: 3 gives "three", 4
                                            // gives "four", and anything else gives "five". The
                                            // platform goes through GameDetailsFilters.gameType,
                                            // with an empty string standing in when it is null.
                                            trackerViewModel.getTracker().markGamePlayFeedBack(
                                                gameDetails.game.id.toString(),
                                                if (selectedIndex.value == 3) "three" else if (selectedIndex.value == 4) "four" else "five",
                                                "",
                                                "RATING",
                                                GameDetailsFilters.gameType(
                                                    gameDetails.game.gamePlatform ?: ""
                                                )
                                            )
                                        } else {
                                            submitClick(selectedIndex.value)
                                        }
                                    }
                                }
                            } else {
                                // This runs when selectedIndex is still -1 (or otherwise not above
                                // 0), meaning no star has been picked.
                                Toast.makeText(context, "Please select any rating", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        },
                        contentPadding = PaddingValues(0.dp),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent
                        ),
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .focusRequester(requester)
                            .onFocusChanged {
                                // Submit mirrors Skip's focus tracking, with its own state driving
                                // its colours.
                                isFocusChangeMyMind.value = it.isFocused
                            }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (isFocusChangeMyMind.value) Color.Transparent else Color(
                                        0xFF5A5A5A
                                    )
                                ),
                                RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusChangeMyMind.value) Color(0xFF14B866) else Color.Transparent)

                    ) {
                        // The label uses the same focused and unfocused colour pair as Skip, tied
                        // to Submit's own focus state.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Submit",
                            color = Color(
                                if (isFocusChangeMyMind.value) 0xFF06371F else 0xFF5ACD94
                            ),
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                }

            }


        }
    }

    LaunchedEffect(key1 = Unit) {

    }
}
