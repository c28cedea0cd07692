/*
 * Renders the search home tab by switching on the current API result to show a loading shimmer, an
 * error screen, or the search page built from the returned sections. The caller owns the request:
 * this screen only reads responseState, and either Retry button asks for a reload by setting
 * doAgainApi to true. isNoNetScreenVisible tells the caller whether the no-internet screen is
 * showing. Once the content is composed, a page-view analytics event is sent for four specific tab
 * ids.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.home.HomeShimmer
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.NetworkUtils

@Composable
fun SearchHomeScreen(
    tid: Int,
    isComingFromTemplateActivity: Boolean = false,
    handleBackPress: () -> Unit,
    isFocusedToHorizontalPager: (Boolean) -> Unit = {},
    isNoNetScreenVisible: (dataBoolean: Boolean) -> Unit = {},
    doAgainApi: MutableState<Boolean>,
    responseState: ApiResult<List<HomeResponseModel>>?
) {
    Log.d("TAG", "HomeScreen:tid " + tid)
    // Only the 500/-1 error screen receives this focus requester; the empty-result screen is given
    // none.
    val localLeftFocus = localLeftFocusHandler.current
    val focusRequesterNoInterNet = localLeftFocus.focusRequesterNoInterNet

    // D-pad back presses anywhere inside this box go to handleBackPress, and the dark background
    // fills the full height behind every state.
    Box(
        modifier = Modifier
            .handleDPadKeyEvents(onBack = { handleBackPress() })
            .fillMaxHeight()
            .background(Color(0xFF111111)),
        contentAlignment = Alignment.TopStart
    ) {
        val context: Context = LocalContext.current
        Log.d("TAG", "SearchHomeScreen: " + responseState)

        // A null result draws nothing but the background.
        when (responseState) {
            is ApiResult.Loading -> {
                HomeShimmer(modifier = Modifier.fillMaxSize())
            }

            is ApiResult.Error -> {
                when (responseState.responseCode) {
                    // For these codes the user is sent to login. Keying LaunchedEffect on the
                    // result makes this run once per distinct error value rather than on each
                    // recomposition. Nothing happens if no activity can be found from the context.
                    401, 404, 403 -> {
                        LaunchedEffect(responseState) {
                            getActivity(context)?.let { activity ->
                                Common.navigateToLoginAndExit(activity)
                            }
                        }
                    }

                    // Codes 500 and -1 share one error screen; any other error code shows nothing
                    // inside the box.
                    500, -1 -> {
                        val title: String?
                        val description: String?
                        val image: Painter?
                        val isNetErr = true

                        // A message containing "check network" counts as a network failure even
                        // when connected. For example, being connected with the message "Server
                        // busy" gives the title ERROR, that message and no image, while being
                        // disconnected gives the no-internet text and image.
                        if (NetworkUtils.isInternetConnected() &&
                            responseState.message?.contains("check network") != true
                        ) {
                            title = "ERROR"
                            description = responseState.message

                            image = null

                        } else {
                            title = "No Internet Connection"
                            description = "Check your internet connection and try again."
                            image = painterResource(R.drawable.error_category_list)

                            // Only this branch reports true. The Success branch reports false, so
                            // the flag stays true until a later successful result arrives.
                            isNoNetScreenVisible(true)
                        }

                        // isNetErr is fixed to true, so the Retry button is shown in both the
                        // server-error and no-internet cases.
                        ErrorShimmer (
                            title = title,
                            description = description,
                            buttontext = "Retry",
                            painter = image,
                            toShowButton = isNetErr,
                            focusRequester = focusRequesterNoInterNet,
                            onButtonClick = {
                                doAgainApi.value = true
                            })
                    }
                }
            }

            is ApiResult.Success -> {
                isNoNetScreenVisible(false)
                // The list is copied into a snapshot state list, which SearchHomePage receives;
                // null data stays null and leads to the empty screen.
                val data = responseState.data?.toMutableStateList()
                Log.d("TAG", "SearchHomeScreen: 95" + data?.size)
                // Content shows if at least one section has a non-empty details list. With two
                // sections whose details sizes are 0 and null, the result is false and the No
                // Games Found screen appears. With sizes 0 and 3, it is true and every section,
                // including the empty one, is passed on.
                val isNotEmpty: Boolean =
                    data?.any { searchHomeResponse -> (searchHomeResponse.details?.size ?: 0) > 0 } == true
                if (data != null && isNotEmpty) {
                    SearchHomePage(
                        isComingFromTemplateActivity,
                        context = context,
                        data,
                        isFocusedToHorizontalPager,
                        tid
                    )
                } else {
                    ErrorShimmer (
                        title = "No Games Found",
                        description = "No games is available for this section.",
                        buttontext = "Retry",
                        painter = painterResource(R.drawable.error_category_list),
                        toShowButton = true,
                        onButtonClick = {
                            doAgainApi.value = true
                        })
                }
            }

            else -> {}
        }
    }

    // Page view analytics for the known tab ids
    if (tid == Integer.parseInt("109")) {
        // Tab 109 logs page code gh, and the branches below map 197, 198 and 166 to their own
        // codes. Any other tid logs no page view.
        analiticsPageView("gh", "", "", "n") { System.currentTimeMillis() }
    } else if (tid == Integer.parseInt("197")) {
        analiticsPageView("cg", "", "", "n") { System.currentTimeMillis() }
    } else if (tid == Integer.parseInt("198")) {
        analiticsPageView("ig", "", "", "n") { System.currentTimeMillis() }
    } else if (tid == Integer.parseInt("166")) {
        analiticsPageView("dg", "", "", "n") { System.currentTimeMillis() }
    }

}
