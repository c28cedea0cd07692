/*
 * Renders the help and support settings page as a titled column of three option cards. Each card
 * logs an analytics event and opens SupportPagesActivity with a page URL and a bundled HTML
 * string. Focus goes to the first card when the screen first appears, and the column restores
 * focus to its last focused card when focus comes back into it. The screen also observes the
 * how-to-connect result from SettingsViewModel. On success it launches either a video player or
 * the support page activity, and on failure it may show a toast about the internet connection.
 */
package com.galsavik.jiogamestv.compose.settings.subpages

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.CardTextWithImage
import com.galsavik.jiogamestv.compose.navigation.LocalMainNavController
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.toDp
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult

@Composable
fun HelpAndSupportScreen(){

    val navController = LocalMainNavController.current
    var selectedItem by remember { mutableStateOf("") }
    val context = LocalContext.current
    // The labels are remembered so the same list survives recomposition. The click handler ties
    // each branch to a position in this list, so reordering the entries changes which page each
    // label opens.
    val optionsList = remember { listOf("Frequently Asked Questions", "Terms & Conditions", "Privacy Policy") }
    // This requester is attached only to the first card. The focus request runs from an effect,
    // which starts after the first composition has attached it.
    val fRequester = remember { FocusRequester() }
    val trackerViewModel: TrackerViewModel = hiltViewModel()

    // Keyed on Unit, so focus is requested once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit)
    {
        fRequester.requestFocus()
    }
    val settingsViewModel : SettingsViewModel = hiltViewModel()
    // observeAsState yields null until the LiveData emits, which is why the when below has a null
    // branch.
    val howtoconnectResponse
            by settingsViewModel.getHowToConnect().observeAsState()


    // This effect re-runs each time the observed result changes, so every new Success emission
    // launches an activity again.
    LaunchedEffect(howtoconnectResponse) {

        // Loading and null do nothing. Only a Success with data or an Error causes a visible
        // effect.
        when (howtoconnectResponse) {
            is ApiResult.Loading -> {
            }

            is ApiResult.Success -> {
                // The local val shadows the delegated state so the data is read once. It can then
                // be smart-cast after the null check, which a delegated property would not allow.
                val howtoconnectResponse =
                    howtoconnectResponse?.data
                if (howtoconnectResponse != null) {
                    // Any content type whose text contains "video", for example "video/mp4", takes
                    // the player path. A null or other type falls through to the support page.
                    if (howtoconnectResponse.contentType != null && howtoconnectResponse.contentType.contains("video")) {

                        // If the content type is video but videoUrl is null, nothing is launched
                        // and there is no fallback to the support page.
                        howtoconnectResponse.videoUrl?.let {

                            val intent = Intent(
                                context,
                                VideoPlayComposeActivity::class.java
                            )
                            intent.putExtra("urlString", it)
                            context.startActivity(intent)

                        }

                    } else {
                        // Non-video results open the how-to-connect page in SupportPagesActivity
                        // with the same extra keys the option cards use, except that CHECK is not
                        // set.
                        val intent = Intent(context, SupportPagesActivity::class.java)
                        intent.putExtra("html_URL", "https://support.example/doc/how-to-connect/?store_id=15")
                        intent.putExtra(
                            "html_str",
                            context.resources?.getString(R.string.privacy_html)
                        )
                        intent.putExtra("type", "support")
                        context.startActivity(intent)
                    }
                }
            }

            is ApiResult.Error -> {
                Log.d("TAG", "ConnectGamePadDialog: NetworkResulterror")
                val message = howtoconnectResponse?.message
                // When online, a toast appears only if the error message contains "check network";
                // any other message, or a null one, is silently ignored. When offline the toast is
                // always shown.
                if (NetworkUtils.isInternetConnected()) {
                    if (message != null) {
                        if (message.contains("check network")) {
                            Toast.makeText(
                                context,
                                "Check your internet connection and try again.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                } else {
                    Toast.makeText(
                        context,
                        "Check your internet connection and try again.",
                        Toast.LENGTH_SHORT
                    ).show()

                }

            }
            null -> {}
        }
    }


    // focusRestorer together with focusGroup makes the column act as one focus unit, which hands
    // focus back to the last focused card when navigation re-enters it.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF2B2B2B))
            .padding(start = 180.toDp(), top = 184.toDp())
            .focusRestorer()
            .focusGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Text(
            text = "Help & Support",
            color = Color.White,
            fontSize = 16.sp, fontFamily = jioboldfont)
        Spacer(modifier = Modifier.padding(top = 20.toDp()))
        // key(index) gives each card a stable identity by position, so the focus requester stays
        // with the first card across recompositions.
        optionsList.forEachIndexed { index, item ->
            key(index) {
                // Only the first card carries the focus requester, so it is the card focused on
                // entry.
                val mod =  if (index==0) (Modifier.focusRequester(fRequester)) else Modifier
                // The lambda's argument is compared against the optionsList entries, so the card
                // must pass back its own label. A value matching none of the three labels only
                // updates selectedItem.
                CardTextWithImage(
                    item,
                     modifier = mod,
                    onClick = {

                        selectedItem = it
                        if (it == optionsList[0])
                        {
                            // Each branch logs its event before starting the activity, so the
                            // event is recorded even if the launch then throws.
                            trackerViewModel.insertAnalyticsData(
                                "", "", "stg_f_sup_faq", "Support",
                                "", "", "", "FAQs", "Filters", "clk")
                            val intent = Intent(
                                context,
                                SupportPagesActivity::class.java
                            )
                            intent.putExtra(
                                "html_URL",
                                "https://games.example/AndroidTV/FAQ.html"
                            )
                            intent.putExtra(
                                "html_str",
                                context.resources.getString(R.string.faq_html)
                            )
                            intent.putExtra("type", "support")
                            // CHECK is set to true for all three option cards but not for the
                            // how-to-connect launch above.
                            intent.putExtra("CHECK", true)
                            context.startActivity(intent)
                        }
                        else if (it == optionsList[1]){
                            trackerViewModel.insertAnalyticsData(
                                "", "", "stg_f_sup_t&c", "Support",
                                "", "", "", "T&C", "Filters", "clk")
                            val intent = Intent(
                                context,
                                SupportPagesActivity::class.java
                            )
                            intent.putExtra(
                                "html_URL",
                                "https://games.example/AndroidTV/TNC.html"
                            )
                            intent.putExtra(
                                "html_str",
                                context.resources.getString(R.string.tnc_html)
                            )
                            intent.putExtra("type", "support")
                            intent.putExtra("CHECK", true)
                            context.startActivity(intent)
                        }
                        else if (it == optionsList[2]){
                            // Unlike the other two branches, this event fills the first argument
                            // and leaves the later label arguments empty.
                            trackerViewModel.insertAnalyticsData("Setting Page", "", "stg_sup", "", "", "", "", "", "", "clk")

                            val intent = Intent(
                                context,
                                SupportPagesActivity::class.java
                            )
                            intent.putExtra(
                                "html_URL",
                                "https://games.example/AndroidTV/PP.html"
                            )
                            intent.putExtra(
                                "html_str",
                                context.resources.getString(R.string.privacy_html)
                            )
                            intent.putExtra("type", "support")
                            intent.putExtra("CHECK", true)
                            context.startActivity(intent)
                        }
                    }
                )
                // The spacer's top padding provides the gap after each card, including after the
                // last one.
                Spacer(modifier = Modifier.padding(top = 20.toDp()))
            }
        }
    }
}
