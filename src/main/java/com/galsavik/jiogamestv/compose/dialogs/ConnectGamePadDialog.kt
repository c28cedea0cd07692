/*
 * Shows a modal dialog on a TV screen saying a game controller is needed, with two info cards and
 * two buttons. Connect Now fires a view intent for a custom settings URI and records an analytics
 * click. How to connect records a click, raises a request flag and asks SettingsViewModel to fetch
 * content. That content comes back through LiveData observed as Compose state, and an effect keyed
 * on it either navigates to the video player route or starts SupportPagesActivity with HTML
 * extras, then clears the flag. Remembered booleans track each button's focus to restyle it, and
 * Connect Now gets initial focus half a second after the dialog first composes.
 */
package com.galsavik.jiogamestv.compose.dialogs

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text as TvText
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.navigation.DetailPageScreens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.util.scaledDp
import kotlinx.coroutines.delay
import settings.HowToConnectRes
import app.common.data.ApiResult

/**
 * Dismissal by back key or outside tap only calls setShowDialog(false), so the caller decides
 * whether the dialog stays composed. navController is used only to open the video route when the
 * fetched content is a video.
 */
@Composable
fun ConnectGamePadDialog(
    setShowDialog: (Boolean) -> Unit,
    navController: NavHostController
) {

    // Each flag mirrors whether its button has focus. Because the modifiers below read these
    // flags, a focus change recomposes the buttons with swapped border, fill and text colors.
    var isFocusHowToConnect by remember { mutableStateOf(false) }
    var isFocusConnectNow by remember { mutableStateOf(false) }

    // This requester is attached only to the Connect Now button, so that button is the one the
    // delayed effect at the end of this function focuses.
    val focusRequester = remember { FocusRequester() }

    val context = LocalContext.current
    // Both view models come from Hilt through the current ViewModelStoreOwner. An existing
    // instance under that owner is reused rather than a new one being created for each dialog.
    val viewModelSettings = hiltViewModel<SettingsViewModel>()
    val trackerViewModel = hiltViewModel<TrackerViewModel>()
    // This state is null until the LiveData first emits. The effect below is keyed on its value,
    // so every new emission restarts that effect.
    val howtoconnectResponse = viewModelSettings.getHowToConnect().observeAsState()
    // Set when the user asks for the how-to-connect page; the response is only acted on then
    val isConnectClick = remember { mutableStateOf(false) }

    // A response already present when the dialog opens is ignored, because the flag starts false.
    // Only responses that arrive after a How to connect click lead to navigation.
    LaunchedEffect(howtoconnectResponse.value) {
        if (isConnectClick.value) {
            // The null branch covers the state before the LiveData has emitted anything.
            when (val response: ApiResult<HowToConnectRes>? = howtoconnectResponse?.value) {
                is ApiResult.Success -> {
                    response?.let {
                        val pro = it?.data
                        pro?.let {
                            Log.d("TAG", "ConnectGamePadDialog: $it")
                            // Routing depends on contentType. For example, "video/mp4" with a
                            // non-null videoUrl navigates to the player route carrying that URL,
                            // while "video" with a null URL does nothing. A null contentType or
                            // one such as "text/html" opens the support page activity instead.
                            if (it.contentType != null && it.contentType.contains("video")) {
                                if (it.videoUrl != null) {
                                    navController?.navigate(
                                        DetailPageScreens.PlayVideoScreen.extraData(
                                            it.videoUrl
                                        )
                                    )
                                }
                            } else {
                                // This starts SupportPagesActivity with three extras: a fixed page
                                // URL under html_URL, the privacy HTML string resource under
                                // html_str, and the marker "support" under type. None of the
                                // response's own fields are used on this path.
                                val intent = Intent(context, SupportPagesActivity::class.java)
                                intent.putExtra(
                                    "html_URL", "https://support.example/doc/how-to-connect/?store_id=15"
                                )
                                intent.putExtra(
                                    "html_str", context?.resources?.getString(R.string.privacy_html)
                                )
                                intent.putExtra(
                                    "type", "support"
                                )
                                context.startActivity(intent)
                            }

                            // The flag is cleared only after a non-null success payload has been
                            // handled. Later emissions therefore lead to no further navigation
                            // until the button is pressed again.
                            isConnectClick.value = false
                        }
                    }
                }

                is ApiResult.Error -> {
                    // Errors are only logged and Loading is ignored, so the dialog itself shows
                    // nothing different while the fetch runs or after it fails.
                    Log.d("TAG", "ConnectGamePadDialog: NetworkResulterror")
                }

                is ApiResult.Loading -> {
                }
                null -> {}
            }
        }
    }

    // Setting usePlatformDefaultWidth to false lets the content keep its fixed 720dp width instead
    // of being held to the platform's default dialog width.
    Dialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF111111)), contentAlignment = Alignment.TopStart
        ) {

            // A fixed 720 by 424 dp panel sits centered in the rounded outer box. Its children
            // stack vertically and are centered on both axes.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(Color(0xFF282A2D))
                    .width(720.dp)
                    .height(424.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                Text(
                    "Connect Controller",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    "Please connect a physical gaming controller \nto continue playing this games",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(32.dp))

                // The row holds two 206dp cards with an OR label between them. It is 224dp tall,
                // 4dp more than each 220dp card.
                Row(
                    modifier = Modifier
                        .background(Color(0xFF282A2D))
                        .height(224.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The border is drawn with the theme's medium shape before the 15dp clip is
                    // applied to the card's content.
                    Column(
                        modifier = Modifier
                            .background(Color(0xFF282A2D))
                            .width(206.dp)
                            .height(220.dp)
                            .border(
                                1.dp,
                                Color.LightGray.copy(alpha = 0.5f),
                                MaterialTheme.shapes.medium
                            )
                            .clip(RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_gamepad),
                            contentDescription = "gamepad",
                            modifier = Modifier.height(116.dp)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            "Controller",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            "This game can only be played with a game controller. Please connect a wired or wireless controller",
                            modifier = Modifier.padding(
                                start = 20.dp, top = 5.dp, end = 20.dp, bottom = 5.dp
                            ),
                            color = Color.White,
                            fontSize = 8.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The row aligns its children to the top, so this 103dp top padding places OR
                    // close to the vertical middle of the 220dp cards.
                    Text(
                        "OR",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 103.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        modifier = Modifier
                            .background(Color(0xFF282A2D))
                            .width(206.dp)
                            .height(220.dp)
                            .border(
                                1.dp,
                                Color.LightGray.copy(alpha = 0.5f),
                                MaterialTheme.shapes.medium
                            )
                            .clip(RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The QR image is padded by 8dp, sized to 117dp, then clipped to 8dp
                        // corners before its background is drawn. Because the clip comes first,
                        // the backdrop takes the rounded shape.
                        Image(
                            painter = painterResource(R.drawable.ic_qrcode_connect_gamepad),
                            contentDescription = "gamepad",
                            modifier = Modifier
                                .padding(8.dp)
                                .size(117.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFF2B2B2B))
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            "Use QR Code to Find & Buy supported controllers",
                            modifier = Modifier.padding(
                                start = 20.dp, top = 5.dp, end = 20.dp, bottom = 5.dp
                            ),
                            color = Color.White,
                            fontSize = 8.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Connect Now sends a view intent for a custom settings URI. If starting that
                    // activity throws, the exception is caught and the click is still recorded in
                    // analytics.
                    Button(
                        onClick = {
                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW, Uri.parse("stbsettings://remote")
                                )
                                context.startActivity(intent)
                            } catch (e: Exception) {
                            }
                            trackerViewModel?.insertAnalyticsData(
                                "STB settings Page",
                                "",
                                "cjp_cn",
                                "Connect Now",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "clk",
                            )
                        },
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent
                        ),
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // When focused, the button has no border, a filled background and
                                // black text. When unfocused, it has a visible border, a
                                // transparent background and text in the fill color. The clip
                                // comes before the background, so the fill is rounded to 25dp.
                                isFocusConnectNow = it.isFocused
                            }
                            .focusRequester(focusRequester)
                            .border(
                                1.dp,
                                if (!isFocusConnectNow) Color(0xFF5A5A5A) else Color.Transparent,
                                RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusConnectNow) Color(0xFF28B028) else Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        TvText(
                            text = "Connect Now",
                            modifier = Modifier.fillMaxWidth(),
                            color = if (!isFocusConnectNow) Color(0xFF28B028) else Color.Black,
                            textAlign = TextAlign.Center,
                            fontSize = 8.sp
                        )
                    }
                    Spacer(modifier = Modifier.width(scaledDp(12)))

                    Button(
                        onClick = {
                            trackerViewModel?.let {
                                // The click is logged first, then the flag is raised and the fetch
                                // is started. The result arrives through the observed LiveData and
                                // is handled by the effect near the top of this function.
                                trackerViewModel?.insertAnalyticsData("How to connect Page", "", "cjp_htc", "How to Connect", "", "", "", "", "", "clk",
                                )
                            }
                            isConnectClick.value = true
                            viewModelSettings?.fetchHowToConnect()
                        },
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent
                        ),
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // Only focus state is tracked here, because this button has no
                                // focus requester of its own.
                                isFocusHowToConnect = it.isFocused
                            }
                            .border(
                                1.dp,
                                if (!isFocusHowToConnect) Color(0xFF5A5A5A) else Color.Transparent,
                                RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusHowToConnect) Color(0xFF28B028) else Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        TvText(
                            text = "How to connect",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            color = if (!isFocusHowToConnect) Color(0xFF28B028) else Color.Black,
                            fontSize = 8.sp,
                        )
                    }
                }
            }
        }
    }


    // Keyed on Unit, this effect runs once each time the dialog enters composition. The 500 ms
    // delay gives the dialog window time to compose and attach the requester before focus is
    // requested.
    LaunchedEffect(Unit) {
        delay(500)
        focusRequester?.requestFocus()
    }
}
