/*
 * Shows a pill button for one game that reads "Remind Me" or "Reminder Set" with a matching icon,
 * and asks the game detail view model to register a reminder when pressed. A press sends a request
 * built from the game id and then calls the caller's onClick. The view model's reminder response
 * is observed as state and matched against known message texts to flip a local reminder flag. That
 * flag starts from the game's own reminder status, so the label is right before any request is
 * made. On entering composition the button asks for focus.
 */
package com.galsavik.jiogamestv.compose.comingSoon.Buttons

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.comingSoon.ReminderResponse
import com.galsavik.jiogamestv.compose.common.RoundedCornerRemTextPlayLeftIcon
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.navigation.elementid
import app.common.data.ApiResult

@Composable
fun RemindButton(
    gameDetails: GameDetail,
    onClick: () -> Unit
) {
    // The request is sent and its result is read through this same view model instance, which is
    // what links a press to the label change below.
    val gamesDetailPageViewModel: GamesDetailPageViewModel = hiltViewModel()

    // Stays null until the view model posts a response; each new value recomposes and restarts the
    // effect keyed on it.
    val reminderResponse by gamesDetailPageViewModel.reminderresponse.observeAsState()
    val context = LocalContext.current
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val id = elementid.current.toInt()
    val focusRequester = remember { FocusRequester() }
    // Held by remember without a key, so later replies override the initial status, and a changed
    // gameDetails is not read again.
    var isReminderSet = remember { mutableStateOf(gameDetails.game.reminderStatus) }

    // Only a Success result touches the flag; Error and any other state leave the label as it is.
    LaunchedEffect(reminderResponse){
        when (reminderResponse) {
            is ApiResult.Success -> {
                try{
                    // The comparison ignores case, so "SUCCESS" also matches; a null message
                    // matches neither text and falls to the last branch.
                    if("Success".equals(reminderResponse?.data?.message, true)){
                        isReminderSet.value = true
                    }else if("Already registered for this topic".equals(reminderResponse?.data?.message, true)){
                        // A reminder the server already holds is shown as set as well.
                        isReminderSet.value = true
                        Log.d("TAG", "MyListButton: Removed"+isReminderSet.value.toString() )
                    }else{
                        Log.d("TAG", "MyListButton: added"+isReminderSet.value.toString() )
                        // Any other message, including a null one, turns the label back to "Remind
                        // Me".
                        isReminderSet.value = false
                    }
                }catch (e: Exception){ }
            }
            is ApiResult.Error -> { }
            else -> { }
        }

    }

    // This requester is the one the effect at the end asks for focus, so it must stay on the outer
    // modifier.
    RoundedCornerRemTextPlayLeftIcon(
        modifier = Modifier.focusRequester(focusRequester),
        text = if(!isReminderSet.value!!){
            "Remind Me"
        }else{
            "Reminder Set"
        },
        textColor = colorResource(R.color.compose_button_text_light),
        backgroundColor = colorResource(R.color.compose_button_green),
        borderColor = colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        // no outer focusable(true) before the pill's clickable: the clickable takes the focus, so the remote's OK reaches it
        isClickable = false,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        iconSize = 32.dp,
        painter = painterResource(id = if(!isReminderSet.value!!){
            // The icon reads the same flag as the text, so both always change together.
            R.drawable.ic_notification
        }else{
            R.drawable.ic_reminder_icon
        }),
        iconTopPadding = 4.dp,
        focusedItem = { },
        onClick = {
            var params = JsonObject()
                params.addProperty("gameId","${gameDetails.game.id}")
                params.addProperty("channel","3")
                params.addProperty("topic","GoLive")
            gamesDetailPageViewModel.ReminderSetNotification(params);
            onClick()
        }
    )

    // The button appears once the page's button state is known, which may be after the buttons
    // row asked for focus, so it takes the focus itself when it enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
