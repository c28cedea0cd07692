/*
 * Shows a feedback dialog that asks RatingViewModel for the game's feedback questions on first
 * composition and draws each question as a panel with answer options and two buttons. The
 * questions result flows from gamePlayFeedback into the feedbackData state list, and that list
 * drives the panels. Button clicks hand the rating, the game details and the selectedValue list to
 * helper functions. The post result comes back through appFeedBack: a Success calls
 * submitedFeedback, and an Error calls onDismissRequest. FilterRadioButtonView draws one option
 * row whose checkbox toggles call back with its AnswerOptions.
 */
package com.galsavik.jiogamestv.compose.dialogs

import android.util.Log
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
import app.common.data.ApiResult
import app.feedback2.AnswerOptions
import app.feedback2.FeedbackQuestion
import toast.ToastUtils
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.FocusGroup
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.toDp

/**
 * The rating is only forwarded to the two button actions. onDismissRequest runs on any error from
 * either request and on an outside dismiss. submitedFeedback runs after every Success post result,
 * whatever its status field holds.
 */
@Composable
fun FeedbackDialog(
    rating: Int,
    gameDetails : GameDetail,
    onDismissRequest: () -> Unit,
    submitedFeedback:()->Unit
) {

    // This is a plain remembered ArrayList, not state, so changing it never triggers
    // recomposition. The same instance goes to the focus group content and the submit action, so
    // the submit sees whatever was added to it.
    val selectedValue = remember { arrayListOf<AnswerOptions>() }
    // These two focus flags are written by each button's onFocusChanged and read by that button's
    // border and background.
    var isFocusCancel = remember { mutableStateOf(false) }
    var isFocusApply = remember { mutableStateOf(false) }
    val viewModel = hiltViewModel<RatingViewModel>()
    val gamePlayFeedbackResponce by viewModel.gamePlayFeedback.observeAsState()
    val tracker = hiltViewModel<TrackerViewModel>()
    // State list kept across recompositions, so the dialog shows the questions once they arrive. It
    // is refilled on every Success result, so a later result replaces the questions shown.
    var feedbackData : MutableList<FeedbackQuestion> = remember { mutableStateListOf() }
    val context = LocalContext.current
    // Keyed on Unit, so the questions request runs once when the dialog enters composition and is
    // not repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.getGameFeedBackQuestion()
    }
    // Re-runs whenever the observed questions result changes. Only 429 and 400 show a toast;
    // any error code closes the dialog.
    LaunchedEffect(gamePlayFeedbackResponce) {
        // Before LiveData has a value the result is null, which falls to the empty else branch.
        when (gamePlayFeedbackResponce) {
            is ApiResult.Loading -> {

            }
            is ApiResult.Error -> {
                val error = (gamePlayFeedbackResponce as ApiResult.Error)
                // For example, code 429 shows the limit toast and then dismisses, while code 500
                // dismisses with no toast.
                when (error.responseCode) {
                    429 -> {
                        ToastUtils.showToast(context, "You have exceeded your daily rating limit, Please try later.")
                        onDismissRequest()
                    }
                    400 -> {
                        ToastUtils.showToast(context, "\t\tAlready Submitted.\nThanks for your feedback!")
                        onDismissRequest()
                    }
                    else -> onDismissRequest()
                }
            }
            is ApiResult.Success -> {
                val feedBackQuestionRes = (gamePlayFeedbackResponce as ApiResult.Success).data
                feedBackQuestionRes?.feedbackQuestion?.let {
                    // A null or empty list leaves feedbackData unchanged. If nothing has arrived
                    // yet, the dialog renders no panel at all.
                    if(!it.isNullOrEmpty()) {
                        feedbackData.clear()
                        feedbackData.addAll(it)
                    }
                }
            }
            else -> {

            }
        }
    }

    // Remembered so the lookup happens once per composition entry. Every use is a safe call, so a
    // null manager makes the counter updates do nothing.
    val preferenceManager = remember { MyPreferenceManager.getInstance(context) }
    val response by viewModel.appFeedBack.observeAsState()
    // the view model keeps the last post's result: the one there when the dialog opens again is not this dialog's post
    val earlierPost = remember { viewModel.appFeedBack.value }
    LaunchedEffect(response) {
        // The check uses identity, not equality. A new result object passes even when it matches
        // the earlier one field for field.
        if (response != null && response === earlierPost) return@LaunchedEffect
        when (response) {
            is ApiResult.Loading -> {

            }
            is ApiResult.Error -> {
                val error = (response as ApiResult.Error)
                error.responseCode.let {
                    when (error.responseCode) {
                        429 -> {
                            // On 429 the stored counter is set to 5 outright, whereas a successful
                            // post only adds one to it.
                            preferenceManager?.putInt("FeedBackLocalCounter", 5)
                            ToastUtils.showToast(context, "You have exceeded your daily rating limit, Please try later.")
                        }
                        400 -> {
                            ToastUtils.showToast(context, "\t\tAlready Submitted.\nThanks for your feedback!")
                        }
                    }
                }
                // Runs after every error code, including codes that show no toast.
                onDismissRequest()
            }
            is ApiResult.Success -> {
                (response as ApiResult.Success).data?.let {
                    Log.d("TAG", "FeedbackDialog: post rating ")
                    // equals is case-sensitive, so a status of "success" takes the message branch
                    // or the failure toast instead.
                    if (it.status.equals("Success")) {
                        ToastUtils.showToast(context, "Game Play rating posted successfully.")
                        // Read, then written back one higher: a stored 2 becomes 3. The elvis
                        // yields 0 only when the manager itself is null, and in that case the put
                        // is skipped anyway.
                        preferenceManager?.putInt("FeedBackLocalCounter", (preferenceManager?.getInt("FeedBackLocalCounter") ?: 0) + 1)
                    } else if (it?.message != null) {
                        ToastUtils.showToast(context, it.message)
                    } else {
                        ToastUtils.showToast(context, "Game Play rating failed to post")
                    }
                }
                // Called for any Success, even when data is null or the status is not "Success".
                submitedFeedback()
            }
            else -> {

            }
        }
    }

    // With the platform default width turned off, the content can fill the whole screen, which
    // lets the panel sit against the top end.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Each question gets its own full-screen Box. All of them are placed at the same spot, so
        // a later question's panel is drawn over an earlier one.
        for(feedBackData in feedbackData){
            Box(
                modifier = Modifier.fillMaxSize().background(color = Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // The panel is a fixed 234dp wide and spans the full height minus 16dp of padding
                // on every side.
                Box(
                    modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).width(234.dp).fillMaxHeight().background(
                        color = Color(0xFF111111), RoundedCornerShape(16.dp),
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.padding(start = 28.dp, end = 28.dp),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = androidx.compose.ui.Modifier.height(32.dp))
                        Text(
                            "Feedback",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = jioboldfont
                        )
                        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
                        Text(
                            feedBackData.question ?: "",
                            color = Color.White,
                            fontSize = 9.sp,
                            fontFamily = jioboldfont,
                        )
                        Spacer(modifier = androidx.compose.ui.Modifier.height(30.dp))
                        // The FocusGroup receiver is passed as this to the function that
                        // FeedbackDialogFocusGroupContent returns. That function is given the
                        // question and the shared selectedValue list.
                        FocusGroup{
                            FeedbackDialogFocusGroupContent(feedBackData,selectedValue)(this)
                        }
                        Spacer(modifier = androidx.compose.ui.Modifier.height(40.dp))
                        Row(
                            modifier = Modifier.padding(bottom = 20.dp).height(30.dp),
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The click builds an action from FeedbackDialogRatingSubmit and
                            // invokes it straight away. It gets the game details, rating and view
                            // model, but not the selected answers.
                            Button(
                                onClick = { FeedbackDialogRatingSubmit(gameDetails , rating , viewModel)()},
                                modifier = Modifier.width(86.dp).height(30.dp).onFocusChanged { isFocusCancel.value = it.isFocused }.
                                border(BorderStroke(1.dp,if(isFocusCancel.value.not()) Color(0xFF5A5A5A) else Color.Transparent),RoundedCornerShape(25.dp))
                                    .clip(RoundedCornerShape(25.dp))
                                    .background(color = if(isFocusCancel.value)Color(0xFF28B028) else Color(0xFF2B2B2B)),
                                contentPadding = PaddingValues(0.dp),
                                colors = ButtonDefaults.colors(
                                    containerColor = Color.Transparent
                                )
                            ) {
                                FeedbackDialogSkipButtonContent(isFocusCancel)(this)
                            }
                            Spacer(
                                modifier = Modifier.width(toDp(12)),
                            )
                            // The click builds and invokes an action from
                            // FeedbackDialogSubmitAction. It gets the selected answers, the
                            // current question, the tracker and the context, so it is the one
                            // action that sees the choices.
                            Button(
                                onClick = { FeedbackDialogSubmitAction(selectedValue, rating , tracker ,gameDetails, feedBackData,viewModel,context)() },
                                modifier = Modifier.width(86.dp).height(30.dp).onFocusChanged { isFocusApply.value = it.isFocused }.
                                border(BorderStroke(1.dp,if(isFocusApply.value.not()) Color(0xFF5A5A5A) else Color.Transparent),RoundedCornerShape(25.dp))
                                        .clip(RoundedCornerShape(25.dp))
                                .background(color = if(isFocusApply.value)Color(0xFF28B028) else Color(0xFF2B2B2B)),
                                contentPadding = PaddingValues(0.dp),
                                colors = ButtonDefaults.colors(
                                    containerColor = Color.Transparent
                                )
                            ) {
                                FeedbackDialogSubmitButtonContent(isFocusApply)(this)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one answer option as a focusable row. The checked state is seeded from isSelected only
 * once, because remember has no key, so a later isSelected value does not reset it.
 * selectedFilterValue gets the option on every toggle, both check and uncheck, so the caller must
 * work out the direction itself.
 */
@Composable
fun FilterRadioButtonView(isSelected: Boolean, answerOptions: AnswerOptions, selectedFilterValue: (AnswerOptions) -> Unit) {
    // rememberSaveable keeps the focus flag across configuration changes, unlike the checked state
    // below.
    val isFocused = rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Track the selected state
    val checked = remember { mutableStateOf(isSelected) }
    Log.d("TAG", "FilterRadioButtonView: ")
    // The effect runs when the row first composes and again after each toggle, pulling focus back
    // to this row.
    LaunchedEffect(checked.value) {
        focusRequester.requestFocus()
    }
    // focusRequester comes before focusable so the request reaches this row's focus target.
    // onFocusChanged also sits before focusable, so it sees that target's focus state.
    Row(
        modifier = Modifier.focusRequester(focusRequester)
            .border(
                1.5.dp,
                if (isFocused.value) Color.LightGray else Color.Transparent,
                RoundedCornerShape(4.dp)
            ) // Border added
            .clip(RoundedCornerShape(4.dp))  // Rounded corners for the container
            .width(178.dp)
            .height(28.dp)
            .background(
                if (checked.value)  Color(0xFF5A5A5A) else Color(0xFF2B2B2B) // Background color change
            )
            .onFocusChanged {
                isFocused.value = it.isFocused

            }.focusable(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        // Unchecking writes false here and still calls selectedFilterValue, exactly as checking
        // does.
        Checkbox(
            checked = checked.value,
            onCheckedChange = {
                checked.value = it
                selectedFilterValue(answerOptions)
            },
            modifier = Modifier.size(10.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Green
            ),
        )
        Spacer(modifier = Modifier.width(10.dp))

        // fillMaxWidth takes whatever remains of the 178dp row after the checkbox and the two
        // spacers.
        Text(
            answerOptions.options ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont,
        )

    }
}
