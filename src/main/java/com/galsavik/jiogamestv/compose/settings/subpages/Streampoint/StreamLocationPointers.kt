/*
 * Shows a TV settings page that lists streaming regions and lets the user pick one of them or type
 * a stream name instead. StreamLocationPointers copies the regions of the service provider named
 * "gamestream" from the view model's stream pointer data into a snapshot list once. It then draws
 * a text field, followed by one CloudServiceProvidersView row per region. Each row's check mark
 * and spinner come from two view model flows. Saving a region blanks the stored stream name, and
 * editing the name deletes the pin, so the two choices are kept apart.
 */
package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint

import androidx.compose.ui.unit.ExperimentalUnitApi
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.CheckboxDefaults
import androidx.tv.material3.Checkbox
import androidx.tv.material3.Text
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.updateAddress.UpdateTextField
import app.cloud.config.CloudStreamingRegion
import database2.MainFragmentDBSource

/**
 * Draws one fixed 352 by 54 dp row for a region. It keeps only its own focus flag, passes the
 * region back through onClick, and hands a lambda that calls requestSelectedParentItem to
 * handleDPadKeyEvents.
 */
@Composable
fun CloudServiceProvidersView(
    mCloudStreamingRegion: CloudStreamingRegion,
    isSelected: Boolean=false,
    isLoading: Boolean=false,
    onClick: (CloudStreamingRegion) -> Unit,
    requestSelectedParentItem:()->Unit,
) {
    // Remembered per row so the border survives recomposition, but it starts false again if the
    // row leaves composition.
    var isFocused by remember { mutableStateOf(false) }
    // An unfocused row keeps a transparent border of the same 1.5 dp width, so gaining focus
    // changes only the color and never shifts the layout.
    val borderColor = if (isFocused) androidx.compose.ui.graphics.Color.LightGray else Color.Transparent

    Box(
        modifier = Modifier
            .border(BorderStroke(1.5.dp, borderColor), RoundedCornerShape(4.dp))
            .handleDPadKeyEvents({ requestSelectedParentItem() })
            .clip(RoundedCornerShape(4.dp)).width(352.dp)
            .height(54.dp)
            .onFocusChanged {
                // onFocusChanged sits before focusable in the chain, which lets it observe the
                // focus state of that focusable node.
                isFocused = it.isFocused
            }
            .focusable()
            .background(
                color = Color(0xFF141414),
                shape = RoundedCornerShape(4.dp)
            )

            .clickable { onClick(mCloudStreamingRegion) }
            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart

    ) {
        // The left column holds the id badge and ping endpoint, the right column holds the names,
        // and the status indicators sit at the end of the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.width(125.dp).padding(start = 20.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(modifier = Modifier.height(5.dp))
                // Padding is applied after the red background, so the badge color also fills the 4
                // by 3 dp inset around the id.
                Text(
                    text = mCloudStreamingRegion.id,
                    color = Color.White,
                    fontSize = 6.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.clip(RoundedCornerShape(2.dp))
                        .background(color = Color(0XFFF50031)).padding(4.dp, 3.dp, 4.dp, 3.dp)
                )
                Spacer(modifier = Modifier.height(5.dp))
                // The column is a fixed 125 dp wide, so a long endpoint is cut to one line with an
                // ellipsis instead of wrapping.
                Text(
                    text = mCloudStreamingRegion.pingEndpoint,
                    color = Color(0XC7FFFFFF),
                    fontSize = 8.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.width(15.dp))
            // Right Column
            Column(
                modifier = Modifier.width(125.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = mCloudStreamingRegion.regionName,
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = mCloudStreamingRegion.genericName,
                    color = Color.White,
                    fontSize = 8.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )
            }
            // The weighted spacer takes all remaining row width, which pushes the spinner and
            // check box to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Loading and selection are checked separately, so a row can show the spinner and the
            // check box together.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 20.dp)
                        .align(Alignment.CenterVertically)
                        .size(15.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            }
            if (isSelected) {
                // The check box is display only: its change callback does nothing, and it is drawn
                // only while checked.
                Checkbox(checked = isSelected, onCheckedChange = { }, modifier = Modifier.padding(end = 20.dp).size(10.dp),
                    colors = CheckboxDefaults.colors(checkedColor = Color.Green)
                    )
            }
        }
    }
}

/**
 * Builds the region list page. Selection and loading come from the view model's flows, while the
 * region list and the stream name are local remembered state.
 */
@OptIn(ExperimentalUnitApi::class)
@Composable
fun StreamLocationPointers(requestSelectedParentItem: () -> Unit) {
    val mainFragmentDBSrc = MainFragmentDBSource()
    // Snapshot list, so filling it in the effect recomposes the page from the empty message to the
    // rows.
    val lstServiceProviders = remember { mutableStateListOf<CloudStreamingRegion>() }
    val streamViewModel: StreamViewModel = hiltViewModel()
    // Keyed on Unit, this runs once per entry into composition, and the remembered list is not
    // filled twice. A null at any step, or no provider named "gamestream", leaves the list empty.
    // When several providers match, only the first one's regions are used.
    LaunchedEffect(Unit) {
        streamViewModel.streamPointers?.gamePlay?.serviceProviders?.filter { it.name == "gamestream" }
            ?.firstOrNull()?.let {
                lstServiceProviders.addAll(it.regions)
            }
        Log.d("TAG", "StreamLocationPointers: $lstServiceProviders")

    }
    // selectedItem holds the chosen region or null. loaderItem holds a pair of a region id and a
    // loading flag.
    val selectedItem = streamViewModel.streamping.collectAsState()
    val loaderItem = streamViewModel.isLoading().collectAsState()
    val focusRequester = remember { FocusRequester() }
    // The stored name is read only when this state is first created. After that, edits update the
    // local state and the preference together.
    var streamName by
        remember { mutableStateOf(streamViewModel.myPreferenceManager.getString("StreamName")) }
    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier.fillMaxSize()
            .background(color = Color(0xFF2B2B2B)),
        contentAlignment = Alignment.TopStart
    ) {
        if (lstServiceProviders.size > 0) {
            Column(
                modifier = Modifier.padding(top = 65.dp, bottom = 20.dp).fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each edit stores the new text and deletes the pin, so typing a stream name
                // clears any chosen region.
                UpdateTextField(
                    value = streamName,
                    modifier = Modifier.focusRequester(focusRequester)
                        .width(344.dp).height(34.dp),
                    hintText = "Enter Stream",
                    lable = "Stream",
                    errorMsg = "",
                ) {
                    streamName = it
                    streamViewModel.myPreferenceManager.putString("StreamName", it)
                    streamViewModel.deletePin()

                }

                // key(region) ties each row's remembered focus flag to its region rather than to
                // its position in the list.
                lstServiceProviders.forEachIndexed { _, region ->
                    key(region) {
                        // True only when a selection exists and its id matches. For example, a
                        // selection with id "a" marks only the row whose id is "a".
                        val shouldGlowRank = if (selectedItem.value == null) false else {
                            selectedItem.value?.id == region.id
                        }
                        // The spinner shows only when the pair names this region's id and its flag
                        // is true. A null pair, a null flag or another id all give false.
                        val shouldShowLoader = if (loaderItem.value?.first == region.id) {
                            loaderItem.value?.second ?: false
                        } else {
                            false
                        }
                        CloudServiceProvidersView(region, shouldGlowRank, shouldShowLoader, {
                            // The current pin is read from the view model when the row is clicked,
                            // not taken from the collected selection state.
                            val selectedPin = streamViewModel.selectedPin()
                            // Clicking the already pinned region deletes the pin. Clicking any
                            // other region saves it and blanks both the stored and the shown
                            // stream name.
                            if (selectedPin?.id == it.id) {
                                streamViewModel.deletePin()
                            } else {
                                streamViewModel.savePingData(it)
                                streamViewModel.myPreferenceManager.putString("StreamName", "")
                                streamName = ""
                            }

                            Log.d("TAG", "PaymentHistory: onclick")
                            Gson()

                        }, requestSelectedParentItem = requestSelectedParentItem)
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))


            }
        } else {
            // Shown whenever the list is empty, which includes the case where the lookup above
            // found no regions.
            key(lstServiceProviders.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize().padding(top = 150.dp, end = 55.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "No Data Found",
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )

                }
            }

        }


    }
}
