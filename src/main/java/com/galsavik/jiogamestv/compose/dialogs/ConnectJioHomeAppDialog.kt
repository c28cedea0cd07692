/*
 * Shows a full-width modal dialog on a TV screen that offers two ways to set up a companion phone
 * app: an illustrated card and a QR code card, followed by two focusable buttons. "Connect Now"
 * fires an implicit view intent for a custom URI and logs a click event through the tracker view
 * model. "How to connect" logs its own event, sets a click flag and asks the settings view model
 * to fetch help content. An effect keyed on the observed response acts only while that flag is
 * set: it either navigates to a video screen or opens the support activity. A second effect waits
 * half a second and then moves focus to the first button.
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Button
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.gamedetail.navigation.DetailPageScreens
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.util.toDp
import kotlinx.coroutines.delay
import app.common.data.ApiResult

/**
 * The caller owns the dialog's visibility, and setShowDialog(false) is called only from
 * onDismissRequest, so neither button hides the dialog on its own. navController is used only to
 * open the video screen when the help content is a video.
 */
@Composable
fun ConnectJIOHomeAppDialog(setShowDialog: (Boolean) -> Unit, navController: NavHostController) {

    // Each flag is written by its button's onFocusChanged and read by that button's border, fill
    // and label. Unfocused gives a grey border, transparent fill and green text; focused gives a
    // transparent border, green fill and black text.
    var isFocusConnectNow = remember {
        mutableStateOf(false)
    }

    var isFocusHowToConnect = remember {
        mutableStateOf(false)
    }
    // This is attached only to the Connect Now button, so that button receives the initial focus
    // requested by the delayed effect at the end.
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current

    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the
    // settings and tracker models can be shared with other screens in the same scope.
    val viewModelSettings: SettingsViewModel = hiltViewModel()

    val trackerViewModel: TrackerViewModel = hiltViewModel()


    // Gates the response effect so that a value already held by the LiveData when the dialog first
    // composes does nothing until the user presses How to connect.
    val isConnectClick = remember { mutableStateOf(false) }
    // The LiveData value becomes Compose state; it is null until the LiveData has a value, which
    // the when below handles with an empty branch.
    val howtoconnectResponse = viewModelSettings.getHowToConnect().observeAsState()

    // The effect restarts whenever the observed value changes. A Loading followed by a Success
    // therefore gives two runs, and only the second one acts.
    LaunchedEffect(howtoconnectResponse.value) {
        if (isConnectClick.value) {
            when (howtoconnectResponse.value) {
                is ApiResult.Success -> {
                    howtoconnectResponse.value?.let {
                        it.data?.let { it1 ->
                            Log.d("TAG", "ConnectGamePadDialog: $it1")
                            // The check is a substring match, so a content type such as
                            // "video/mp4" picks the player. A null or any other type falls through
                            // to the support page.
                            if (it1.contentType != null && it1.contentType?.contains("video") == true) {
                                // If the URL is null, nothing opens, but the click flag below is
                                // still cleared.
                                it1.videoUrl?.let { videoUrl ->
                                    navController.navigate(
                                        DetailPageScreens.PlayVideoScreen.extraData(
                                            videoUrl
                                        )
                                    )
                                }
                            } else {
                                // The extras travel under plain string keys, so the receiving
                                // activity must read the same spellings. The html_str extra
                                // carries a string resource, while type marks the page kind.
                                val intent = Intent(context, SupportPagesActivity::class.java)
                                intent.putExtra(
                                    "html_URL",
                                    "https://help.example/doc/how-to-connect/?store_id=15"
                                )
                                intent.putExtra(
                                    "html_str",
                                    context.resources?.getString(R.string.privacy_html)
                                )
                                intent.putExtra("type", "support")
                                context.startActivity(intent)
                            }

                            // Clearing the flag here stops later emissions of the same LiveData
                            // from reopening the page. This line is reached only when a Success
                            // carries non-null data.
                            isConnectClick.value = false
                        }
                    }
                }

                is ApiResult.Error -> {
                    // Only logs, and the flag stays set, so a Success emitted after an Error is
                    // still acted on.
                    Log.d("TAG", "ConnectGamePadDialog: NetworkResulterror")
                }

                is ApiResult.Loading -> {
                }

                null -> {}
            }
        }
    }

    // The dismiss callback runs on back press or an outside touch. Turning off the platform
    // default width lets the 720dp column below set the dialog's width.
    Dialog(onDismissRequest = {
        setShowDialog(false)
    }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The outer Box supplies the rounded clip and the darkest backdrop, and the inner column
        // is centred inside it.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF111111)),
            contentAlignment = Alignment.TopStart
        ) {
            // The fixed heights add up to 40 + 12 + 32 + 224 + 24 + 30 + 20 bottom padding =
            // 382dp. That leaves about 42dp of the 424dp column for the two header texts, and
            // Arrangement.Center splits any remainder above and below.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(Color(0xFF282A2D))
                    .width(720.dp)
                    .height(424.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = "Connect JioHome",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = "Install, connect & play via JioHome App",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The row's width is 206 + 8 + the "OR" label + 8 + 206dp, roughly 430dp, and the
                // parent column centres it within 720dp.
                Row(
                    modifier = Modifier
                        .background(Color(0xFF282A2D))
                        .height(224.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Modifiers apply in order, so the border is drawn with the theme's medium
                    // shape before the 15dp clip affects the card's content.
                    Column(
                        modifier = Modifier
                            .background(Color(0xFF282A2D))
                            .width(206.dp)
                            .height(220.dp)
                            .border(
                                1.dp,
                                Color.LightGray.copy(alpha = 0.5f),
                                shape = MaterialTheme.shapes.medium
                            )
                            .clip(shape = RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.jiohome_image),
                            contentDescription = "gamepad",
                            modifier = Modifier.height(116.dp)
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "JioHome App available on \u2028Play Store and ios store",
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 5.dp,
                                end = 20.dp,
                                bottom = 5.dp
                            ),
                            color = Color.White,
                            fontSize = 8.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The row aligns its children to the top, so this 103dp top padding is what
                    // lowers the label to about the middle of the 220dp cards.
                    Text(
                        modifier = Modifier.padding(top = 103.dp),
                        text = "OR",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.Center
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
                                shape = MaterialTheme.shapes.medium
                            )
                            .clip(shape = RoundedCornerShape(15.dp)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The 8dp padding on each side makes the QR image occupy 133dp, which sits
                        // inside the 206dp-wide card.
                        Image(
                            painter = painterResource(id = R.drawable.jiohome_qr_code),
                            contentDescription = "gamepad",
                            modifier = Modifier
                                .padding(8.dp)
                                .size(117.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFF2B2B2B))
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "Use QR code to download \nJIoHome APP from Playstore.",
                            modifier = Modifier.padding(
                                start = 20.dp,
                                top = 5.dp,
                                end = 20.dp,
                                bottom = 5.dp
                            ),
                            color = Color.White,
                            fontSize = 8.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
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
                    // startActivity throws if no installed app handles the custom URI. The catch
                    // swallows that exception, so the click is logged to analytics whether or not
                    // anything opened.
                    Button(
                        onClick = {
                            try {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("jiostbsetting://remote")
                                    )
                                )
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
                                "clk"
                            )
                        },
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // Because focus changes update state, the border, fill and label
                                // colours recompose each time the D-pad moves onto or off this
                                // button.
                                isFocusConnectNow.value = it.isFocused
                            }.focusRequester(focusRequester).border(
                                1.dp,
                                if (!isFocusConnectNow.value) Color(0xFF5A5A5A) else Color.Transparent,
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(shape = RoundedCornerShape(25.dp))
                            .background(
                                if (isFocusConnectNow.value) Color(0xFF28B028) else Color.Transparent
                            )
                            ,
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The label colour is the inverse of the fill, green on transparent or
                        // black on green, so it stays readable in both focus states.
                        androidx.tv.material3.Text(
                            text = "Connect Now",
                            color = if (!isFocusConnectNow.value) Color(0xFF28B028) else Color.Black,
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )

                    }
                    Spacer(modifier = Modifier.width(12.toDp()))
                    // This button has no focus requester of its own, so it is reached by moving
                    // right from Connect Now. The flag is set before the fetch so that the
                    // response effect acts once the new value arrives.
                    Button(
                        onClick = {
                            trackerViewModel?.insertAnalyticsData(
                                "How to connect Page",
                                "",
                                "cjp_htc",
                                "How to Connect",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "clk"
                            )
                            isConnectClick.value = true
                            viewModelSettings.fetchHowToConnect()
                        },
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                // This mirrors the Connect Now focus handling, driving this
                                // button's border, fill and label colours.
                                isFocusHowToConnect.value = it.isFocused
                            }
                            .border(
                                1.dp,
                                if (!isFocusHowToConnect.value) Color(0xFF5A5A5A) else Color.Transparent,
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(shape = RoundedCornerShape(25.dp))
                            .background(
                                if (isFocusHowToConnect.value) Color(0xFF28B028) else Color.Transparent
                            ),
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        androidx.tv.material3.Text(
                            text = "How to connect",
                            color = if (!isFocusHowToConnect.value) Color(0xFF28B028) else Color.Black,
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }


            }
        }
    }

    // Keyed on Unit, so it runs once per entry into composition. The delay gives the dialog window
    // time to compose the button that owns the requester, and requesting focus before that button
    // is attached would throw.
    LaunchedEffect(Unit) {
        delay(500)
        focusRequester.requestFocus()
    }

}
