/*
 * Shows a right-aligned options panel inside a full-window Compose dialog for TV, with one
 * focusable row per option. TournamentOptionsDialog keeps a state list of four labels and hands
 * each one, with its position, to FilterRadioButtonView. When a row is clicked, its label goes
 * back through selectedFilterValue to the dialog's submitedFeedback. The back key and outside
 * dismissal both go to onDismissRequest.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.util.Log
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.BorderStroke
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import kotlinx.coroutines.delay

/**
 * Draws one option row. The index only decides whether this row claims focus on entry, and a click
 * reports the option's label text.
 */
@Composable
fun FilterRadioButtonView(
    index : Int,
    answerOptions : String,
    selectedFilterValue:(String)->Unit
) {
    // Set only by onFocusChanged, and read by both the border colour and the background colour.
    val isFocused = rememberSaveable { mutableStateOf(false) }
    // Kept across recompositions so the same requester stays attached to the row that the delayed
    // effect below focuses.
    val requester = remember {
        FocusRequester()
    }

    Log.d("TAG", "FilterRadioButtonView: ")
    // Modifier order matters: the requester and the focus-change listener sit before clickable()
    // so they attach to its focus target (a focusable() in front of it took the focus, and OK never
    // reached the click). The border and background read the focus state.
    Row(
        modifier = Modifier
            .focusRequester(requester)
            .border(
                BorderStroke(
                    width = 1.5.dp,
                    color = if (isFocused.value) Color.LightGray else Color.Transparent
                ),
                RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
            .width(178.dp)
            .height(28.dp)
            .background(if (isFocused.value) Color(0xFF5A5A5A) else Color(0xFF2B2B2B))
            .onFocusChanged { state ->
                isFocused.value = state.isFocused
            }
            .clickable {
                // Passes the label string, not the index, so callers tell options apart by their
                // text.
                selectedFilterValue(answerOptions)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(12.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = answerOptions,
            color = Color.White,
            fontSize = 9.sp,
            fontFamily = jiomediumfont
        )
    }
    // The first option takes focus after a short delay
    LaunchedEffect(Unit) {
        // Only row 0 asks for focus; every other row waits for D-pad navigation. With four
        // options, only "Join Contest" requests focus, about 2000 ms after it enters composition.
        if (index == 0) {
            delay(2000)
            requester.requestFocus()
        }
    }
}

/**
 * Hosts the options panel. Selecting an option doesn't close the dialog; it only calls
 * submitedFeedback with that option's label.
 */
@Composable
fun TournamentOptionsDialog(
    onDismissRequest: () -> Unit,
    submitedFeedback:(String)->Unit
) {
    // Starts empty on the first frame. It's a snapshot list, so the additions below trigger
    // recomposition and the rows then appear.
    var list = remember {
        mutableStateListOf<String>()
    }
    // Keyed on Unit, so it runs once each time the dialog enters composition. The order of the add
    // calls is the order the rows are shown in.
    LaunchedEffect(Unit) {
        list.add("Join Contest")
        list.add("More Details")
        list.add("Prize Break-Up")
        list.add("Leaderboard")
    }
    // Turning off the platform default width lets the content span the window, so the inner Box
    // can pin the panel to the top-end corner.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Back only reports the request; the dialog stays on screen until the caller stops
        // composing it.
        BackHandler {
            onDismissRequest()
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // A 234 dp panel inset 16 dp from the window edges, filling the height between them.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .width(234.dp)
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
                    // focusable() makes the title a focus target, so D-pad navigation can stop on
                    // it as well as on the rows.
                    Text(
                        modifier = Modifier.focusable(),
                        text = "Options",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = jioboldfont
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    // The item count comes from the state list's size, so the lazy column grows
                    // when the labels are added.
                    LazyColumn() {
                        items(list.size) {index->
                           list[index]?.let { it1 ->
                               FilterRadioButtonView(index,it1){
                                   submitedFeedback(it)
                               }
                           }
                            // The spacer is emitted inside each item, so it also follows the last
                            // row.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }

}
