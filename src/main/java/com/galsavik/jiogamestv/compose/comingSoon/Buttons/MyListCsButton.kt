/*
 * Draws a pill-shaped TV "My List" button that sends a favourite request for a game and asks the
 * caller to refresh once the server reports success. MyListCsButton handles the data: on click it
 * writes the game id into the shared selectedGameId state, posts a JSON body to
 * FavouriteViewModel, and watches that view model's favouriteresponse LiveData.
 * MyFavTextLeftCSIcon only draws the button, with focus choosing the colours and isFavourite
 * choosing the icon.
 */
package com.galsavik.jiogamestv.compose.comingSoon.Buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Text
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel
import com.galsavik.jiogamestv.models.gamedetails.FavouriteResponse
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import app.common.data.ApiResult

/**
 * Lays out an icon followed by a label in a row. Focus is tracked locally and also reported to the
 * caller, so a parent can react to focus without reading this composable's state.
 */
@Composable
fun MyFavTextLeftCSIcon(gameId : Int?,selectedGameId : Int?,modifier: Modifier = Modifier,text:String,textColor: Color = Color.White,backgroundColor: Color = Color.Transparent,borderColor: Color = Color.White,cornerRadius: Dp=40.dp,  horizontalTextPadding: Dp =6.dp, verticalTextPadding: Dp=4.dp, isClickable: Boolean = false,fontFamily: FontFamily= FontFamily(Font(R.font.jiotype_light)), favouriteImage:Painter, unFavouriteImage:Painter,onClick: () -> Unit,focusedItem:(Boolean)->Unit,isFavourite:Boolean) {

    // Starts false, so the first frame always uses the unfocused look: transparent fill, grey 1dp
    // border and textColor for both icon and label.
    var isFocused by remember {mutableStateOf(false) }

    // Button modifier logic
    val buttonModifier = modifier
        .clip(RoundedCornerShape(cornerRadius))
        .onFocusChanged {
            // onFocusChanged sits before focusable in the chain, which lets it see the focus of
            // that later node. Clip comes first so the background and click area keep the rounded
            // shape.
            isFocused = it.isFocused
            // Forwarded on every change, including loss of focus, so the caller also receives
            // false.
            focusedItem.invoke(isFocused)
        }.clickable(onClick = onClick)
        .focusable(isClickable)
        .background(color = if (isFocused) backgroundColor else Color.Transparent)
        .border(
            width = 1.dp,
            color = if (isFocused) Color.Transparent else Color(0xFFA1A1A1),
            shape = RoundedCornerShape(cornerRadius)
        )

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = buttonModifier
    ) {
        // Shows unFavouriteImage when isFavourite is true and favouriteImage otherwise. The tint
        // follows the same focus rule as the label, so the icon and text change colour together.
        Icon(
            painter =if (isFavourite) unFavouriteImage else favouriteImage ,
            contentDescription = "icon",
            modifier = Modifier
                .size(70.dp)
                .padding(start = horizontalTextPadding,top = verticalTextPadding,bottom= verticalTextPadding),
            tint = if (isFocused) borderColor else textColor
        )
        Text(
            text = text,
            modifier = Modifier.padding(
                start = verticalTextPadding,
                end= horizontalTextPadding,
                top = verticalTextPadding,
                bottom= verticalTextPadding,
            ),
            color =  if (isFocused) borderColor else textColor,
            fontSize = 8.sp,
            fontFamily = fontFamily
        )
    }
}

/**
 * Fetches the view model, keeps a local favourite flag, and turns a successful response into a
 * clear-then-refresh sequence for the caller.
 */
@Composable
fun MyListCsButton(recentlyPlayed: RecentlyPlayed, onClick: () -> Unit, myListFocus:(Boolean)->Unit,selectedGameId:MutableState<Int?>,updatedata:()->Unit){
    // hiltViewModel returns one instance per ViewModelStoreOwner, so all buttons under the same
    // owner share this response.
    val favViewModel: FavouriteViewModel = hiltViewModel()
    val favResp = favViewModel.favouriteresponse.observeAsState()
    // Keyed on recentlyPlayed.isFavorite, so a new value delivered after updatedata resets the
    // flag. A click alone does not flip it.
    var isFavourite by remember(recentlyPlayed.isFavorite) {
        mutableStateOf(recentlyPlayed.isFavorite)
    }
    // Runs again each time the observed response value changes. An unchanged value does not
    // retrigger the effect.
    LaunchedEffect(favResp.value) {
        when (favResp.value) {
            is ApiResult.Success -> {
                try {
                    val status = favResp.value?.data?.status
                    // Compared ignoring case, so "success" also matches. A null status does not
                    // match, and nothing happens.
                    if ("Success".equals(status, true)) {
                        // The stored response is cleared before the caller refreshes.
                        favViewModel.removedata()
                        updatedata.invoke()
                    }
                } catch (_: Exception) {
                }
            }
            is ApiResult.Error -> {}
            else -> {}
        }
    }

    // On click, the caller's onClick runs first, then selectedGameId is set, then the request is
    // sent. The game_id value is sent as a string, for example 42 becomes "42".
    MyFavTextLeftCSIcon(
        gameId = recentlyPlayed.id,
        selectedGameId = selectedGameId.value,modifier = Modifier.width(169.dp).height(28.dp), text ="My List",textColor = colorResource(R.color.compose_button_text_light), backgroundColor = colorResource(R.color.compose_button_green),borderColor= colorResource(R.color.compose_button_text_dark), cornerRadius = 500.dp,  horizontalTextPadding = 59.dp, verticalTextPadding =9.dp, isClickable = true, fontFamily = FontFamily(Font(R.font.jiotype_bold)), favouriteImage= painterResource(R.drawable.ic_playlist_add), unFavouriteImage = painterResource(R.drawable.ic_playlist_successful),onClick =  {
        onClick.invoke()
        val jsonObject = JsonObject()
        selectedGameId.value = recentlyPlayed.id
        jsonObject.addProperty("game_id", recentlyPlayed.id.toString())
        favViewModel.RequestFavGame(jsonObject)


    }, focusedItem = myListFocus, isFavourite=isFavourite!!)

}

/**
 * Previews the unfocused, not-favourited state on a 960x540 landscape screen with no-op callbacks
 * and no view model.
 */
@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
private fun PreviewComingSoonGamesremindButton() {
    MyFavTextLeftCSIcon(
        gameId = 0,
        selectedGameId = 0,modifier = Modifier.width(169.dp).height(28.dp), text ="My List",textColor = colorResource(R.color.compose_button_text_light), backgroundColor = colorResource(R.color.compose_button_green),borderColor= colorResource(R.color.compose_button_text_dark), cornerRadius = 500.dp,  horizontalTextPadding = 59.dp, verticalTextPadding =9.dp, isClickable = true, fontFamily = FontFamily(Font(R.font.jiotype_bold)), favouriteImage= painterResource(R.drawable.ic_playlist_add), unFavouriteImage = painterResource(R.drawable.ic_playlist_successful), onClick = {  }, focusedItem = {}, isFavourite = false)
}
