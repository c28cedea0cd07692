/*
 * Renders a pill-shaped reminder button for an upcoming game and sends the reminder request behind
 * it. RemindCalButton owns the request: on click it builds a JSON body, passes it to
 * GamesDetailPageViewModel, and watches that view model's reminderresponse LiveData, calling
 * updatedata when the reply message is "Success" so the caller can refresh recentlyPlayed.
 * RoundedCornerTextCSPlayLeftIcon only draws the row, choosing the icon and label from
 * isReminderStatus and swapping the background, border and tint colours with its own focus state.
 * Both functions separately reformat releaseDate to "dd MMMM yyyy" and split it on spaces to get
 * the day and month shown in the label.
 */
package com.galsavik.jiogamestv.compose.comingSoon.Buttons

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.wallet.ordinal
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.navigation.elementid
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.Common

/**
 * Clicking sends a request only while recentlyPlayed.reminderStatus is false, so once a reminder
 * is set the button still takes focus and clicks but does nothing.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun RemindCalButton(
    recentlyPlayed: RecentlyPlayed,
    selectedGameId: MutableState<Int?>,
    updatedata: () -> Unit,
    onClick: () -> Unit,
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so the
    // response observed below is the one produced by the request sent from this composable's click
    // handler.
    val gamesDetailPageViewModel: GamesDetailPageViewModel = hiltViewModel()
    // observeAsState turns each LiveData emission into Compose state, which is what restarts the
    // LaunchedEffect below.
    val reminderresponse = gamesDetailPageViewModel.reminderresponse.observeAsState()

    val context = LocalContext.current
    val trakcerViewModel: TrackerViewModel = hiltViewModel()

    val elementId = elementid.current

    val focusRequester = remember { FocusRequester() }
    // Keyed on the incoming reminderStatus, so when updatedata leads the caller to pass a changed
    // value, the state is recreated instead of keeping the old one.
    val reminderStatus = remember(key1 = recentlyPlayed.reminderStatus) {
        mutableStateOf(recentlyPlayed.reminderStatus)
    }
    // Runs again only when the observed response changes; the message checks are case-insensitive,
    // and Error and loading states are ignored.
    LaunchedEffect(key1 = reminderresponse.value) {
        when (val it = reminderresponse.value) {
            is ApiResult.Success -> {
                try {
                    if ("Success".equals(
                            reminderresponse.value?.data?.message, ignoreCase = true
                        )
                    ) {
                        // removedata is called on the view model first, then updatedata lets the
                        // caller reload the game's data with its new reminder status.
                        gamesDetailPageViewModel.removedata()
                        updatedata.invoke()
                    } else {
                        // Any other message, including "Already registered for this topic", is
                        // only logged, and the local reminderStatus is left unchanged.
                        if ("Already registered for this topic".equals(
                                reminderresponse.value?.data?.message,
                                ignoreCase = true
                            )
                        ) {
                            Log.d("TAG", "MyListButton: Removed${reminderStatus.value}")
                        } else {
                            Log.d("TAG", "MyListButton: added${reminderStatus.value}")
                        }
                    }
                } catch (_: Exception) {
                }
            }

            is ApiResult.Error -> {

            }

            else -> {}
        }
    }

    // The reformatted date is split into day, month name and year; this copy of the parsing does
    // not feed the button, which parses releaseDate again itself.
    val releaseDate = recentlyPlayed.releaseDate?.let { Common.reformatDate(it, "dd MMMM yyyy") }
    Log.d("TAG", "TransactionCard: $releaseDate")
    // A null release date gives three empty strings, so the indexing of parts[0] to parts[2] stays
    // in range.
    val parts = releaseDate?.split(" ") ?: listOf("", "", "")
    val day = parts[0]
    val month = parts[1]
    val year = parts[2]
    day.takeIf { it.isNotEmpty() }?.let {
        it.toInt().ordinal()
    }
    RoundedCornerTextCSPlayLeftIcon(
        recentlyPlayed.id,
        selectedGameId.value,
        modifier = Modifier
            .width(172.dp)
            .height(28.dp),
        textColor = colorResource(id = R.color.compose_button_text_light),
        backgroundColor = colorResource(id = R.color.compose_button_green),
        borderColor = colorResource(id = R.color.compose_button_text_dark),
        cornerRadius = 500.dp,
        verticalTextPadding = 9.dp,
        horizontalTextPadding = 28.dp,
        isClickable = true,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        fontSize = 8.sp,
        iconSize = 38.dp,
        remindMe = painterResource(id = R.drawable.ic_notification),
        reminderSet = painterResource(id = R.drawable.ic_reminder_icon),
        releaseDate = recentlyPlayed.releaseDate,
        focusedItem = {
        },
        isReminderStatus = reminderStatus.value!!,
        onClick = {
            if (recentlyPlayed.reminderStatus == false) {
                // The caller's onClick runs before the request is built, and selectedGameId is
                // then set to this game's id so the caller can tell which game has a pending
                // request.
                onClick.invoke()
                // The request body carries gameId, channel "3" and topic "GoLive", and is handed
                // to the view model as a Gson JsonObject.
                val response = JsonObject()
                selectedGameId.value = recentlyPlayed.id
                response.addProperty(
                    "gameId", recentlyPlayed.id
                )
                response.addProperty(
                    "channel", "3"
                )
                response.addProperty(
                    "topic", "GoLive"
                )
                // The reply arrives asynchronously through reminderresponse and is handled by the
                // LaunchedEffect above, not here.
                gamesDetailPageViewModel.ReminderSetNotification(response)
            }
        })
}

/**
 * Draws the button from its parameters plus a local focus flag; nothing it shows is written back
 * to the caller except focus changes through focusedItem and clicks through onClick.
 */
@Composable
fun RoundedCornerTextCSPlayLeftIcon(
    gameId: Int?,
    selectedGameId: Int?,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.White,
    cornerRadius: Dp = 40.dp,          // Corner radius
    horizontalTextPadding: Dp = 6.dp,         // Text padding
    verticalTextPadding: Dp = 4.dp,
    isClickable: Boolean = false,
    fontFamily: FontFamily = FontFamily(Font(R.font.jiotype_light)),
    fontSize: TextUnit = 18.sp,
    iconSize: Dp = 32.dp,
    remindMe: Painter,
    reminderSet: Painter,
    releaseDate: String?,
    focusedItem: (focus: Boolean) -> Unit,
    isReminderStatus: Boolean,
    onClick: () -> Unit
) {

    // Written only by onFocusChanged; it drives the background, the border colour and the tint of
    // both icon and text.
    val isFocused = remember { mutableStateOf(false) }

    val releaseDate = releaseDate?.let { Common.reformatDate(it, "dd MMMM yyyy") }
    Log.d("TAG", "TransactionCard: $releaseDate")
    // A null releaseDate gives empty day and month, so the label reads just "Remind me on"
    // followed by blank spaces.
    val parts = releaseDate?.split(" ") ?: listOf("", "", "")
    val day = parts[0]
    val month = parts[1]
    val year = parts[2]
    day.takeIf { it.isNotEmpty() }?.let {
        it.toInt().ordinal()
    }
    // Because focusProperties sets canFocus from isClickable, a non-clickable instance cannot take
    // D-pad focus and always shows a transparent background with the grey border.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .onFocusChanged {
                // Placed before clickable, so this sees the focus state of that modifier and
                // reports it to focusedItem.
                isFocused.value = it.isFocused
                focusedItem(isFocused.value)
            }
            .focusProperties { canFocus = isClickable }
            .clickable {
                // Clicks are forwarded unconditionally; whether a request is sent is decided by
                // the onClick lambda the caller passes in.
                onClick.invoke()
            }
            .background(if (isFocused.value) backgroundColor else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (isFocused.value) Color.Transparent else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(cornerRadius)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The reminderSet painter is shown when isReminderStatus is true, and remindMe otherwise.
        val notifImage: Painter = if (isReminderStatus) reminderSet else remindMe

        // Display the image
        Icon(
            painter = notifImage,
            "icon",
            modifier = Modifier
                .size(iconSize)
                .padding(
                    start = horizontalTextPadding, top = verticalTextPadding,
                    bottom = verticalTextPadding
                ),
            tint = if (isFocused.value) borderColor else textColor
        )
        // month.take(3) shortens the full month name, so day "07" with month "October" renders as
        // "Remind me on 07 Oct ", ending in a trailing space.
        Text(
            text = "${if (isReminderStatus) "Reminder Set on " else "Remind me on "}" + day + " " + month.take(3) + " ",
            modifier = Modifier.padding(
                start = verticalTextPadding,
                top = verticalTextPadding,
                end = horizontalTextPadding,
                bottom = verticalTextPadding
            ),
            color = if (isFocused.value) borderColor else textColor,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
    }
}
