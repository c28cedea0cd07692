/*
 * Shows a right-hand side panel where the player picks reasons after giving a game-play rating,
 * then reports that rating and those reasons. Each row's checkbox reports its toggles back to the
 * dialog, which keeps the chosen options in `selectedValue`. Skip or Submit then logs tracker
 * events, calls `sendUserGamePlayFeedBack` for the session event and posts the rating through
 * `RatingViewModel.postGamePlayFeedback`. The observed `appFeedBack` result drives the toasts and
 * the local counter in preferences, then ends the flow through either `submitedFeedback` or
 * `onDismissRequest`. The `isSubmitted` flag stops either button from posting a second time while
 * the dialog stays composed.
 */
package com.galsavik.jiogamestv.compose.dialogs

import android.content.Context
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import androidx.tv.material3.Checkbox
import androidx.tv.material3.CheckboxDefaults
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsFilters
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.toDp
import app.feedback.GameRatingFeedBackRequest
import analytics.session.SessionEventLogger
import app.common.data.ApiResult
import toast.ToastUtils

/**
 * Renders the reason picker for one `FeedBack` question. `selectedRating` is sent unchanged with
 * both buttons. `submitedFeedback` runs after any successful post result, and `onDismissRequest`
 * runs after an error result or an outside dismiss.
 */
@Composable
fun CloudFeedbackDialog(
    feedBack: FeedBack, selectedRating: Int, gameDetails: GameDetail,
    onDismissRequest: () -> Unit,
    submitedFeedback: () -> Unit
) {

    val viewModel: RatingViewModel = hiltViewModel()
    // A plain list rather than snapshot state, so adding or removing options does not recompose
    // anything. Each row shows its checked look from its own remembered state, and this list only
    // supplies the ids when Submit is pressed.
    val selectedValue: MutableList<FeedBack.Option> = remember { mutableListOf() }
    val trackerViewModel: TrackerViewModel = hiltViewModel()

    var isFocusCancel by remember { mutableStateOf(false) }
    var isFocusApply by remember { mutableStateOf(false) }
    var isSubmitted by remember { mutableStateOf(false) }
    // Wraps the single question in a list so the loop below runs exactly once. `remember` has no
    // key, so it keeps the first `feedBack` even if a later recomposition passes a different one.
    val feedbackData = remember { listOf(feedBack) }
    val context = LocalContext.current
    val preferenceManager: MyPreferenceManager = remember { MyPreferenceManager.getInstance(context) }

    //Posting App Feedback status observing
    val response by viewModel.appFeedBack.observeAsState()
    // Runs again each time the LiveData emits a different `ApiResult`, so every post result is
    // handled once per emission.
    LaunchedEffect(response) {
        when (response) {
            is ApiResult.Success -> {
                response?.data?.apply {
                    // The status check is exact and case-sensitive. Only the literal "Success"
                    // counts as posted, and any other status falls through to the server message
                    // or the generic failure toast.
                    if (status != null && status.equals("Success")) {
                        ToastUtils.show(context, "Game Play rating posted successfully.")
                        if(preferenceManager!=null)
                            // Counts accepted ratings on the device. For example, a stored value
                            // of 2 becomes 3 after this post.
                            preferenceManager.putInt("FeedBackLocalCounter", preferenceManager.getInt("FeedBackLocalCounter")+1)
                    } else if (message != null) {
                        ToastUtils.show(context, message)
                    } else {
                        ToastUtils.show(context, "Game Play rating failed to post")
                    }
                }
                // Called for every `Success` result, including ones whose status was not
                // "Success", so the caller moves on either way.
                submitedFeedback()
            }
            is ApiResult.Error -> {
                // A 429 response sets the local counter straight to 5. An error with any code
                // other than 429 or 400 shows no toast but still dismisses below.
                if(response?.responseCode == 429) {
                    if(preferenceManager!=null){
                        preferenceManager.putInt("FeedBackLocalCounter",5)
                    }
                    ToastUtils.show(context, "You have exceeded your daily rating limit, Please try later.")
                }else if(response?.responseCode == 400){
                    ToastUtils.show(context, "\t\tAlready Submitted.\nThanks for your feedback!")
                }
                onDismissRequest()
            }

            is ApiResult.Loading -> {}

            else -> {}
        }
    }


    // Turning off the platform default width lets the dialog cover the full screen, so the inner
    // panel can be pinned to the top-right corner.
    Dialog(
        onDismissRequest = (onDismissRequest
        ),
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )

    ) {
        for(feedbackQuestions in feedbackData) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
            ) {
                // The visible panel is 234dp wide and full height, inset 16dp, and sits over a
                // transparent full-screen box.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp) // Adjust the padding for CloudFeedbackDialog
                        .width(234.dp) // Adjust the width for CloudFeedbackDialog
                        .fillMaxHeight()
                        .background(
                            color = Color(0xFF111111),
                            shape = RoundedCornerShape(16.dp)
                        )
                ) {
                    Column(
                        modifier = Modifier.padding(start = 28.dp, end = 28.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            text = "Tell us what went wrong?",
                            color = Color.White, fontSize = 16.sp,
                            fontFamily = jioboldfont
                        )

                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "Help us to understand the concern & \nimprove our service.",
                            color = Color.White,
                            fontSize = 9.sp,
                            fontFamily = jioboldfont
                        )
                        Spacer(modifier = Modifier.height(30.dp))

                        // The option list has a fixed 200dp height and scrolls, so a long list
                        // does not push the buttons off the panel.
                        Column(
                            Modifier
                                .height(200.dp)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            feedbackQuestions.options.forEachIndexed { index, option ->
                                val answerOptions = feedbackQuestions.options[index]
                                // A null option draws no row, but the 16dp spacer after it is
                                // still added.
                                if (answerOptions != null) {
                                    // Each option gets its own requester, kept across
                                    // recompositions by its position in this loop.
                                    val focusRequester = remember { FocusRequester() }

                                    // Focus the first option when the dialog opens
                                    LaunchedEffect(Unit) {
                                        // Only the first option takes focus, and only once when it
                                        // is first composed, which gives D-pad navigation a
                                        // starting point.
                                        if (index == 0) {
                                            focusRequester.requestFocus()
                                        }
                                    }

                                    // `isSelected` only seeds the row's own checked state the
                                    // first time the row is composed. Later toggles are tracked by
                                    // the row and mirrored into `selectedValue` through the
                                    // callback below.
                                    CloudFilterRadioButtonView(
                                        modifier = Modifier.focusRequester(focusRequester),
                                        isSelected = selectedValue.contains(
                                            feedbackQuestions.options[index]
                                        ),
                                        answerOptions = answerOptions,
                                        selectedFilterValue = {
                                            if (selectedValue.contains(it)) {
                                                // The callback fires once per checkbox change, so
                                                // toggling the same option twice removes it again.
                                                // With [A] selected, pressing A leaves the list
                                                // empty.
                                                selectedValue.remove(it)
                                            } else {
                                                selectedValue.add(it)
                                            }
                                        }
                                    )
                                }
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                        Spacer(modifier = Modifier.height(40.dp))
                        Row(
                            modifier = Modifier
                                .padding(bottom = 20.dp)
                                .height(30.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            // Skip still posts the rating. It just sends no chosen reasons.
                            Button(
                                onClick = {
                                    if (!isSubmitted) {
                                        isSubmitted = true
                                        // Skip reports the default reason id "100"
                                        trackerViewModel.getTracker().markGamePlayFeedBack("" + feedBack.gameId, "100",
                                            feedBack.questionId,
                                            "REVIEW", GameDetailsFilters.gameType(gameDetails.game.gamePlatform?:""))
                                        // Passing null makes the session event carry the rating
                                        // word followed by ",100" instead of a list of option ids.
                                        sendUserGamePlayFeedBack(null, feedBack, context, selectedRating)
                                        // A game without an id is posted with -1.
                                        viewModel.postGamePlayFeedback(
                                            GameRatingFeedBackRequest(
                                                gameDetails.game.id ?: -1,
                                                selectedRating
                                            )
                                        )
                                    }
                                },
                                modifier = Modifier
                                    .width(86.dp)
                                    .height(30.dp)
                                    .onFocusChanged { focusState ->
                                        isFocusCancel = focusState.isFocused
                                    }
                                    .border(
                                        BorderStroke(
                                            1.dp,
                                            if (!isFocusCancel) Color(0xFF5A5A5A) else Color.Transparent
                                        ),
                                        RoundedCornerShape(25.dp)
                                    )
                                    .clip(RoundedCornerShape(25.dp))
                                    .background(
                                        if (isFocusCancel) Color(0xFF28B028) else Color(
                                            0xFF2B2B2B
                                        )
                                    ),
                                colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                // The label and the button background swap colors on focus: green
                                // text on dark gray when idle, black text on green when focused.
                                Text(
                                    text = "Skip",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = if (!isFocusCancel) Color(0xFF28B028) else Color.Black,
                                    fontSize = 8.sp,
                                    fontFamily = jioboldfont,
                                    textAlign = TextAlign.Center
                                )
                            }
                            // `toDp` is a project extension on Int, unlike the `dp` values used
                            // elsewhere in this layout.
                            Spacer(Modifier.width(12.toDp()))
                            Button(
                                onClick = {
                                    when{
                                        // Once either button has posted, further presses do
                                        // nothing.
                                        isSubmitted -> {}
                                        // Submit needs at least one checked option. With none
                                        // checked, only the toast below is shown and nothing is
                                        // sent.
                                        selectedValue.size > 0 -> {
                                            isSubmitted = true
                                            val optionList = mutableListOf<Int>()
                                            for (option in selectedValue) {
                                                // One tracker event is logged per chosen option, in
                                                // the order the options were checked, and each id is
                                                // also collected for the session event.
                                                trackerViewModel.getTracker().markGamePlayFeedBack("" + feedBack.gameId, "" + option.id,
                                                    feedBack.questionId,
                                                    "REVIEW", GameDetailsFilters.gameType(gameDetails.game.gamePlatform?:""))
                                                optionList.add(option.id)
                                            }
                                            // For example, options 4 and 7 with rating 2 give the
                                            // trigger string "two,4, 7".
                                            sendUserGamePlayFeedBack(optionList, feedBack, context, selectedRating)
                                            viewModel.postGamePlayFeedback(
                                                GameRatingFeedBackRequest(
                                                    gameDetails.game.id ?: -1,
                                                    selectedRating
                                                )
                                            )
                                        }

                                        else->{
                                            // `isSubmitted` stays false here, so the player can
                                            // check an option and press Submit again.
                                            ToastUtils.show(context,"You have not selected any option")
                                        }
                                    }

                                },
                                modifier = Modifier
                                    .width(86.dp)
                                    .height(30.dp)
                                    .onFocusChanged { focusState ->
                                        isFocusApply = focusState.isFocused
                                    }
                                    .border(
                                        BorderStroke(
                                            1.dp,
                                            if (!isFocusApply) Color(0xFF5A5A5A) else Color.Transparent
                                        ),
                                        RoundedCornerShape(25.dp)
                                    )
                                    .clip(RoundedCornerShape(25.dp))
                                    .background(
                                        if (isFocusApply) Color(0xFF28B028) else Color(0xFF2B2B2B)
                                    ),
                                colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                Text(
                                    text = "Submit",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = if (!isFocusApply) Color(0xFF28B028) else Color.Black,
                                    fontSize = 8.sp,
                                    fontFamily = jioboldfont,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}


/**
 * Draws one checkable option row. The row keeps its own checked and focus state and reports each
 * toggle through `selectedFilterValue`.
 */
@Composable
fun CloudFilterRadioButtonView(
    modifier: Modifier,
    isSelected: Boolean,
    answerOptions: FeedBack.Option,
    selectedFilterValue:
        (FeedBack.Option) -> Unit
) {

    // Focus only changes the row's border. The border is light gray while focused and transparent
    // otherwise.
    val isFocused = rememberSaveable {
        mutableStateOf(false)
    }

    // Set from `isSelected` only when the row is first remembered, and after that changed only by
    // this row's checkbox.
    val checked = remember { mutableStateOf(isSelected) }
    // Logs on every recomposition of a row.
    Log.d("TAG", "FilterRadioButtonView: ")
    Row(
        modifier = modifier
            .border(
                BorderStroke(
                    1.5.dp,
                    if (isFocused.value) Color.LightGray else Color.Transparent
                ),
                RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
            .width(178.dp)
            .height(28.dp)
            .background(
                Color(if (checked.value) 0xFF5A5A5A else 0xFF2B2B2B)
            )
            .onFocusChanged { focusState -> isFocused.value = focusState.isFocused },

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        // Updates the local checked state first, then tells the dialog to toggle the option in its
        // list, so the two stay in step on each change.
        Checkbox(
            checked = checked.value,
            onCheckedChange = {
                checked.value = it
                selectedFilterValue(answerOptions)
            },
            modifier = Modifier
                .size(10.dp),
            colors = CheckboxDefaults.colors(checkedColor = Color.Green)
        )

        Spacer(modifier = Modifier.width(10.dp))
        // An option with no display text shows as an empty label.
        Text(
            text = answerOptions.display_text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont
        )
    }
}

/**
 * Builds a trigger string of the form "<rating word>,<option ids>" and sends it as session
 * feedback. The event is sent only when the feedback enables MQTT and both `gp` and the cloud
 * session id are present. Any exception is caught and dropped, so the caller never sees a failure.
 */
fun sendUserGamePlayFeedBack(list: List<Int>?, feedBack: FeedBack, context: Context, current: Int){
    try {
        // Ratings 1 and 2 map to "one" and "two". Every other value, including 0 and 5, maps to
        // "three".
        var feedbackTriggerValue = "three"
        when(current) {
            1->{ feedbackTriggerValue = "one"}
            2->{ feedbackTriggerValue = "two"}
            else->{ feedbackTriggerValue = "three"}
        }
        try {
            // A null list means Skip. For example, rating 1 gives "one,100".
            if (list == null) {
                feedbackTriggerValue = "$feedbackTriggerValue,100"
            } else {
                var listString = list.toString()
                // Removes the brackets from `List.toString()`. For example, "[3, 5]" becomes "3,
                // 5", so rating 3 gives "three,3, 5". An empty list gives "[]", which becomes "",
                // so the result ends as "three,".
                listString = listString.substring(1, listString.length - 1)
                feedbackTriggerValue = "$feedbackTriggerValue,$listString"

            }

        }catch (ex: Exception){

        }
        if(feedBack.enable_MQTT){
            if(feedBack.gp!=null && feedBack.cloudGameSessionID!=null){
                // Both casts assume the fields hold strings. A non-string value throws, and the
                // outer catch then drops the event.
                val sessionId: String = feedBack.cloudGameSessionID as String
                // The subscriber id is read from shared preferences, not from the `feedBack`
                // object.
                val uid = MyPreferenceManager.getInstance(context).getString(MyPreferenceManager.SUBS_ID)
                val gp = feedBack.gp as String
                SessionEventLogger.sendSessionFeedback(context, feedbackTriggerValue, sessionId, uid, gp)
            }
        }
    }catch (ex: Exception){}
}
