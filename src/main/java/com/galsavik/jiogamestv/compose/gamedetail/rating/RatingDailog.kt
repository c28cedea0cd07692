/*
 * Shows a dialog where the user picks a one-to-five star rating, writes a review of up to 500
 * characters or fills it from suggestion chips, and submits it through GamesDetailPageViewModel.
 * All input lives in remembered state local to the composable, seeded from the optional existing
 * feedback so an earlier rating, review and title reappear for editing. Continue hands those state
 * holders to SubmitRating. The result comes back through the view model's postRating flow, which a
 * LaunchedEffect watches to stop the spinner and, on a status of 200, clear the result and call
 * onSuccessDialog.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.models.rating.PostRatingResponse
import com.galsavik.jiogamestv.models.rating.UserFeedback

import app.common.data.ApiResult

/**
 * A null feedback means a first rating; a non-null one pre-fills the fields and switches the two
 * header lines. onDismissRequest is passed straight to Dialog, and onSuccessDialog runs only after
 * a Success result whose status is 200.
 */
@Composable
fun RatingDailog(
    gameId: Int,
    feedback: UserFeedback?,
    onDismissRequest: () -> Unit,
    onSuccessDialog: () -> Unit
) {
    // postRating is collected as Compose state, so each new ApiResult the view model emits
    // recomposes the dialog and restarts the effect keyed on it.
    val model: GamesDetailPageViewModel = hiltViewModel()
    val postRating = model.postRating.collectAsState()
    // remember has no keys here, so the seed is read only on first composition; a different
    // feedback passed in later does not reset the text.
    val initialText =remember {
        mutableStateOf(feedback?.review ?: "")
    }
    //we need to explicitly update the cursor position - need also to preserve this on recomposition functions
    //used inside a composable function; returns an object that will survive screen rotations
    val myText = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        // The selection is collapsed at the end of the seed text, so an existing review "Fun"
        // opens with TextRange(3), the cursor after the last letter.
        mutableStateOf(TextFieldValue(initialText.value, selection = TextRange(initialText.value.length)))
    }
    // Of these five, only focusRequester2 is attached, to the Continue button.
    val (focusRequester1, focusRequester2, focusRequester3, focusRequester4, focusRequester5) =
        remember { FocusRequester.createRefs() }
    //rating

    val ratingViewFocused = remember { mutableStateOf(false) }
    // Holds the text of the selected suggestion chip, seeded from the existing title; ChipGroup
    // receives it as the current selection and its callback replaces it.
    val focusRequesterTitle =remember {
        mutableStateOf(feedback?.title ?: "")
    }
    // One FocusRequester per star, filled once below; remember keeps the same five across
    // recompositions so the star modifiers and the focus effect refer to the same objects.
    val mutableStateListOf = remember { mutableStateListOf<FocusRequester>() }
    // Zero means no star chosen yet; star i is tinted while selectedValue >= i, so a rating of 3
    // tints stars 1 to 3.
    val selectedValue = remember { mutableStateOf(feedback?.rating ?: 0) }

    //Edit Text
    val isFocusedReviewText = remember { mutableStateOf(false) }
    val focusRequester = FocusRequester()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Continue starts enabled only when an existing review is non-blank; clicking any star enables
    // it. Editing or clearing the text never changes this flag.
    val continueButtonEnable = remember { mutableStateOf(!initialText.value.isBlank()) }
    val continueButtonFocused = remember { mutableStateOf(false) }
    val ratingSubmitting = remember { mutableStateOf(false) }


    // The first container color and white content apply only when the button is both focused and
    // enabled; every other combination gets the second color with gray content.
    val phoneButtonContainerColor = if (continueButtonFocused.value && continueButtonEnable.value) {
        Color(0xFF28B028)
    } else {
        Color(0xFFFA151515)
    }
    val phoneButtonContentColor =     if (continueButtonFocused.value  && continueButtonEnable.value) {
        Color.White
    } else {
        Color.Gray
    }

    // Disabled is checked first, so a disabled button shows the faint half-alpha border even while
    // focused; enabled and focused drops the border, enabled but unfocused gets a plain gray one.
    val phoneButtonBorder = if (!continueButtonEnable.value) {
        BorderStroke(1.dp, Color.Gray.copy(alpha = 0.5f)) // Transparent gray border
    } else if (continueButtonFocused.value && continueButtonEnable.value) {
        BorderStroke(0.dp, Color.Transparent) // No border
    } else {
        BorderStroke(1.dp, Color.Gray) // Gray border
    }

    // Same three-way choice as the border, applied to both the Continue label and the loading
    // spinner.
    val loginphoneTextColor = when {
        !continueButtonEnable.value -> Color(0xFF805ACD94).copy(alpha = 0.3f)
        continueButtonFocused.value && continueButtonEnable.value -> Color.White
        else -> Color(0xFF5ACD94)
    }
    // Swaps the Continue label for a spinner; set on click and on Loading, cleared on either
    // Success or Error.
    val isLoading = remember { mutableStateOf(false) }
    val context= LocalContext.current
    // Turning off the platform default width lets the content's fixed 427dp width take effect
    // instead of the window's standard dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {


        // Keyed on the current result, so each new emission cancels the previous run and handles
        // the new value; it lives inside the Dialog content and only runs while the dialog is
        // shown.
        LaunchedEffect(postRating.value) {
            when (postRating.value) {
                is ApiResult.Success -> {


                    // Only a status of 200 counts as a successful post; any other status in a
                    // Success result shows a short toast and leaves the dialog open.
                    if ((postRating.value as ApiResult.Success<PostRatingResponse>).data.status == 200) {
                        // the view model keeps the result: cleared, so the dialog opened again does not show it as a new post
                        model.removePostRating()
                        onSuccessDialog.invoke()
                    } else {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                    }

                    // Both flags are reset on every Success, whatever the status, so the user can
                    // press Continue again.
                    isLoading.value = false
                    ratingSubmitting.value = false
                }

                is ApiResult.Loading -> {
                    isLoading.value = true
                }

                is ApiResult.Error -> {
                    isLoading.value = false
                    ratingSubmitting.value = false
                }

                else -> {}
            }

        }
        // Fixed 427 by 308dp card; clipping before the background keeps the corners rounded at
        // 16dp.
        Column(
            modifier = Modifier
                .width(427.dp)
                .height(308.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Color(0xFF141414),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(start = 40.dp, end = 40.dp, top = 22.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both header lines switch wording on whether an earlier feedback exists.
            Text(
                text = if (feedback != null) "Thinking of tweaking your ratings & reviews ?" else "Enjoying this game?",
                modifier = Modifier.padding(start = 10.dp, bottom = 5.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
            )
            Text(
                text = if(feedback != null) "Share with us what's changed!" else "Tell others what you think",
                modifier = Modifier.padding(start = 10.dp, bottom = 5.dp),
                color = Color.White,
                fontSize = 9.sp,
                fontFamily = jiolightfont
            )

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Its height, padding and border all follow ratingViewFocused, so the whole
                    // star block is highlighted as one while focus sits on the row.
                    Column(
                        modifier = Modifier
                            .width(160.dp)
                            .height(height = if (ratingViewFocused.value) 60.dp else 54.dp)
                            .padding(if (ratingViewFocused.value) 5.dp else 0.dp)
                            .border(
                                2.dp,
                                if (ratingViewFocused.value) Color.White else Color.Transparent,
                                shape = RoundedCornerShape(8.dp)
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Tap a star to rate the game",
                            modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontFamily = jiolightfont,
                            textAlign = TextAlign.Center
                        )

                        // The focus callback on this row feeds ratingViewFocused, which drives the
                        // highlight of the surrounding box.
                        Row(
                            modifier = Modifier
                                .padding(bottom = 5.dp)
                                .onFocusChanged {
                                    ratingViewFocused.value = it.isFocused
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The size check makes the fill run only once, keeping exactly five
                            // requesters; the star loop indexes them as i - 1 and would fail on an
                            // empty list.
                            if (mutableStateListOf.size==0) {


                                mutableStateListOf.addAll(arrayOf(
                                    FocusRequester(),
                                    FocusRequester(),
                                    FocusRequester(),
                                    FocusRequester(),
                                    FocusRequester(),
                                ))
                            }
                            // Stars are numbered 1 to 5; each iteration remembers its own focus
                            // flag, which stays with the same star because the loop always runs in
                            // the same order.
                            for (i in 1..5) {
                                val imageFocused = remember { mutableStateOf(false) }

                                val isSelected = (selectedValue.value >= i)


                                // A focused star grows from 20dp to 28dp. Clicking star i stores i
                                // as the rating and enables Continue, so clicking the fourth star
                                // tints stars 1 to 4.
                                Image(
                                    painter = painterResource(R.drawable.ic_rating),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(if (imageFocused.value) 28.dp else 20.dp)
                                        .focusRequester(mutableStateListOf[i - 1])
                                        .onFocusChanged {
                                            imageFocused.value = it.isFocused
                                        }
                                        .clickable {
                                            selectedValue.value = i
                                            continueButtonEnable.value = true
                                        },
                                    colorFilter = ColorFilter.tint(Color(if (isSelected) 0xFF5ACD94 else 0xFFA1A1A1))
                                )


                            }


                            // Runs once when the row first composes; a rating of 0 maps to index
                            // 0, the first star, and a rating of 4 maps to index 3.
                            LaunchedEffect(Unit) {
                                // start with the currently rated star focused
                                mutableStateListOf[if (selectedValue.value > 0) selectedValue.value - 1 else 0].requestFocus()
                            }
                        }
                    }

                    Row(
                        modifier = Modifier.width(369.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "Please write a review. ",
                            modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 10.dp, bottom = 5.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontFamily = jiolightfont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    // An edit that would push the text past 500 characters is rejected whole
                    // rather than cut: with 498 characters, pasting 5 more leaves the field at
                    // 498.
                    BasicTextField(
                        value = myText.value,
                        onValueChange = { if (it.text.length <= 500) myText.value = it },
                        modifier =
                                   Modifier
                            .padding(top = 5.dp, bottom = 5.dp)
                            .defaultMinSize(369.dp, 50.dp)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .padding(0.dp)
                            .background(Color(0xFF2B2B2B))
                            .border(
                                2.dp,
                                if (isFocusedReviewText.value) Color.White else Color.Transparent,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                isFocusedReviewText.value = it.isFocused
                            },

                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 8.sp,
                            fontFamily = FontFamily.SansSerif,
                            textAlign = TextAlign.Start
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            softwareKeyboardController?.hide()
                        }),
                        cursorBrush = SolidColor(colorResource(id = R.color.white)),
                        decorationBox = { innerTextField ->
                            Box(modifier = Modifier

                                .heightIn(min = 24.dp)
                                .padding(start = 0.dp),
                                contentAlignment = Alignment.TopStart) {
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .defaultMinSize(minHeight = 50.dp)) {
                                    Box(Modifier.weight(1f)) {
                                        // The placeholder is drawn beneath the inner text field
                                        // only while the text is empty, and disappears with the
                                        // first character.
                                        if (myText.value.text.isEmpty()) {

                                            Text(
                                                text = "Write Review",
                                                color = Color.White,
                                                textAlign = TextAlign.Start,
                                                modifier = Modifier.paddingFromBaseline(10.dp, 10.dp),
                                                fontFamily = jiolightfont,
                                                fontSize = 8.sp,
                                            )

                                        }
                                        // innerTextField must be called exactly once inside the
                                        // decoration box, or the editable text is not shown.
                                        innerTextField()
                                    }
                                }
                            }

                        }
                    )


                    // Reads the same state as the field, so it updates after each accepted edit,
                    // for example "12/500".
                    Text(
                        text = "${myText.value.text.length}/500",
                        modifier = Modifier.width(369.dp),
                        color = Color.White,
                        fontSize = 8.sp,
                        fontFamily = jiolightfont,
                        textAlign = TextAlign.End
                    )
                    Spacer(Modifier.height(5.dp))

                    // Suggestions appear only for ratings 3 to 5. A change between those ratings
                    // clears the list and refills it with that rating's three phrases. Dropping
                    // below 3 removes the block from composition, and its remembered list is
                    // discarded with it.
                    if(selectedValue.value >= 3) {
                        val chips = remember { mutableStateListOf<String>() }

                        if(selectedValue.value == 3) {
                            chips.clear()
                            chips.addAll(listOf("Decent game", "Good effort, needs more variety.", "Solid Experience but room for improvement"))
                        }
                        else if(selectedValue.value == 4) {
                            chips.clear()
                            chips.addAll(listOf("Impressive game", "Well crafted game", "A thrill from start to finish"))
                        }
                        else if(selectedValue.value == 5) {
                            chips.clear()
                            chips.addAll(listOf("Outstanding! Exceeds all expectations", "A masterpiece! Highly recommended", "Perfection! Couldn't ask for more"))
                        }

                        // Choosing a chip records it as the selected title and overwrites the
                        // review with the chip text, cursor at the end: "Decent game" gives a
                        // TextRange of 11 and the counter shows 11/500.
                        ChipGroup(chips, focusRequesterTitle.value) {
                            focusRequesterTitle.value = it
                            myText.value = TextFieldValue(it, TextRange(it.length))
                        }
                        Spacer(Modifier.height(5.dp))
                    }

                    // Nothing is sent while the rating is 0. isLoading is set before the call so
                    // the spinner shows at once, before any Loading result arrives. SubmitRating
                    // receives the state holders themselves rather than their current values, and
                    // the function it returns is invoked at once.
                    Button(
                        onClick = {
                            if (selectedValue.value != 0) {
                                isLoading.value = true
                                SubmitRating(selectedValue, isLoading, ratingSubmitting, model, gameId, myText, feedback)()
                            }


                        },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .onFocusChanged {
                                // hasFocus is included so focus on the button's inner content also
                                // counts; this flag drives the container, content, border and
                                // label colors above.
                                continueButtonFocused.value =
                                    (it.isFocused || it.hasFocus)
                            }
                            .focusRequester(focusRequester2)
                            .width(65.dp)
                            .height(20.dp),
                        enabled = continueButtonEnable.value,
                        shape = RoundedCornerShape(50.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = phoneButtonContainerColor,
                            contentColor = phoneButtonContentColor
                        ),
                        border = phoneButtonBorder,
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // While loading, a 12dp spinner in the label color takes the place of the
                        // text inside the same 65 by 20dp button.
                        if (isLoading.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(12.dp),
                                color = loginphoneTextColor,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                text = "Continue",
                                color = loginphoneTextColor,
                                fontSize = 9.sp,
                                fontFamily = jiolightfont,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

        }
    }

}
