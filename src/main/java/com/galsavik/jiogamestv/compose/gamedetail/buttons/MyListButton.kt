/*
 * Renders the game detail screen's pill-shaped "My List" button, which adds the game to favourites
 * or removes it. MyListButton starts from the game's stored favourite flag. Each click logs an
 * analytics event through TrackerViewModel and sends the game id through FavouriteViewModel. When
 * the view model's observed response changes to a successful result, the server message decides
 * whether the button shows added or removed. MyFavTextLeftIcon draws the icon and label, recolours
 * them on focus and reports focus changes upward.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Text
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.navigation.elementid
import app.common.data.ApiResult

/**
 * Stateless apart from its own focus flag: the caller owns isFavourite and decides what clicking
 * does.
 */
@Composable
fun MyFavTextLeftIcon(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Color.White,
    cornerRadius: Dp = 40.dp,
    horizontalTextPadding: Dp = 6.dp,
    verticalTextPadding: Dp = 4.dp,
    isClickable: Boolean = false,
    fontFamily: FontFamily = FontFamily(Font(R.font.jiotype_light)),
    favouriteImage:Painter,
    unFavouriteImage:Painter,
    onClick: () -> Unit,
    focusedItem: (Boolean) -> Unit,
    isFavourite:Boolean
) {
    // Remembered across recompositions, so focus styling holds until the next focus event rather
    // than resetting on each redraw.
    var isFocused by remember { mutableStateOf(false) }
    Row(
        modifier
            .clip(RoundedCornerShape(cornerRadius))
            .onFocusChanged {
                // Local state is set before the callback, so the row's colours and the caller's
                // view of focus change on the same event.
                isFocused = it.isFocused
                focusedItem(isFocused)
            }
            .clickable {
                onClick()
            }
            .focusable(isClickable)
            .background(
                color = if (isFocused) backgroundColor else Color.Transparent
            )
            .border(
                width = 1.dp,
                color = if (isFocused) Color.Transparent else Color(0xFFA1A1A1),
                shape = RoundedCornerShape(cornerRadius)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // A true isFavourite draws unFavouriteImage, so callers pass the "already added" artwork
        // in that slot; MyListButton passes ic_playlist_successful there and ic_playlist_add as
        // favouriteImage.
        Icon(
            painter = if (isFavourite) unFavouriteImage else favouriteImage,
            contentDescription = "icon",
            tint = if(isFocused) borderColor else textColor,
            modifier = Modifier
                .padding(start = horizontalTextPadding, end = 0.dp, top = verticalTextPadding, bottom = verticalTextPadding) // no padding between icon and text
        )
        // Start padding reuses the vertical value; the icon has no end padding, so with
        // MyListButton's numbers the icon-to-text gap is 8dp against 16dp at the outer edges.
        Text(
            text = text,
            fontSize = 12.sp,
            color = if(isFocused) borderColor else textColor,
            fontFamily = fontFamily,
            modifier = Modifier
                .padding(start = verticalTextPadding, top = verticalTextPadding, end = horizontalTextPadding, bottom = verticalTextPadding)
        )
    }
}


/**
 * myListFocus is forwarded unchanged as the row's focus callback.
 */
@Composable
fun MyListButton(gamedetails: GameDetail,myListFocus:(Boolean)-> Unit) {
    val viewModelFav = hiltViewModel<FavouriteViewModel>()
    // Observing the LiveData as state makes each new response trigger a recomposition and restart
    // the effect below.
    val favouriteresponse by viewModelFav.favouriteresponse.observeAsState()
    val context: Context = LocalContext.current
    val trckeranalytics = hiltViewModel<TrackerViewModel>()
    //analytics
    val componentId = elementid.current

    // A missing userDetails or a null isFavorite counts as not added. The state is remembered
    // without a key, so a new gamedetails value does not reset it.
    var isAdded = remember { mutableStateOf(gamedetails.userDetails?.isFavorite == true) }

    // Keyed on the response, so it reruns on every new value. It also runs once on entry with
    // whatever value the view model already holds.
    LaunchedEffect(favouriteresponse) {

        when(favouriteresponse) {
            is ApiResult.Success -> {
                try {
                    val show = favouriteresponse?.data
                    // Only a status of "Success", in any letter case, changes the button. Any
                    // other status, an Error or an empty result leaves it unchanged.
                    if ("Success".equals(show?.status, ignoreCase = true)) {
                        val result = favouriteresponse?.data?.message
                        // Only this exact message, ignoring case, marks the game removed; any
                        // other successful message, such as "Added game to favorites", marks it
                        // added.
                        if ("Removed game from favorites".equals(result, ignoreCase = true)) {
                            isAdded.value = false
                            Log.d("TAG", "MyListButton: Removed" + isAdded.value)
                        } else {
                            Log.d("TAG", "MyListButton: added" + isAdded.value)
                            isAdded.value = true
                        }
                    }
                } catch (e: Exception) {

                }

            }
            is ApiResult.Error -> {

            }
            else -> {}
        }
    }

    LaunchedEffect(Unit) {

    }

    // The click reads isAdded before the server replies, so the event names describe the state
    // being left: an added game logs "gd_fav"/"Favourite". A componentId of -1 falls back to the
    // game's categoryId. The request carries only game_id, so the same call is made whether the
    // game is added or not.
    MyFavTextLeftIcon(

        text = "My List",
        textColor = colorResource(R.color.compose_button_text_light),
        backgroundColor = colorResource(R.color.compose_button_green),
        borderColor = colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        isClickable = true,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        favouriteImage= painterResource(R.drawable.ic_playlist_add),
        unFavouriteImage =  painterResource(R.drawable.ic_playlist_successful),
        isFavourite = isAdded.value,
        onClick = {
            // record the click for analytics, then toggle the favourite on the server

        trckeranalytics?.insertAnalyticsData(
                "",
            gamedetails.game.id.toString(),
            if(isAdded.value) "gd_fav" else "gd_unfav",
            if(isAdded.value) "Favourite" else "UnFavourite",
                    "",
            "",
            if(componentId != -1) componentId.toString() else gamedetails.game.categoryId.toString(), "", "",
            "clk"
        )

            val jsonObject = JsonObject()
            jsonObject.addProperty("game_id", gamedetails.game.id.toString())
            viewModelFav.RequestFavGame(jsonObject)

        },
        focusedItem = myListFocus

    )

}
