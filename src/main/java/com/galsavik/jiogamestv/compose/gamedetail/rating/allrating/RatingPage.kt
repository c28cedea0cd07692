/*
 * Renders a TV screen that lists paged user feedback for one category. It has a filter pill that
 * opens a sort dialog, and a header whose aggregate rating comes from the first loaded feedback
 * item. On every recomposition RatingPage derives a loading flag from the paging refresh state,
 * then picks one of four views: a shimmer, an empty-state panel, a no-internet panel or the
 * content. Picking a sort option updates selectedFilterText, and a LaunchedEffect keyed on that
 * text passes it to sortRating. Picking a comment stores it and opens RatingReadDialog until that
 * dialog's dismiss callback clears both flags.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating

import android.content.Context
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.category.RatingVericalGridView
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.getActivity
import com.galsavik.jiogamestv.compose.gamedetail.rating.RatingCommentsView
import com.galsavik.jiogamestv.compose.home.CategoryListShimmer
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.rating.Feedbacks
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.toDp

/**
 * Error panel whose button finishes the hosting activity when getActivity resolves one; if it
 * yields null, the safe call makes the click do nothing.
 */
@Composable
private fun NoInternet(context: Context) {
    ErrorShimmer(
        title = "No Internet Connection",
        description = "Check your internet connection and try again.",
        painter = painterResource(id = R.drawable.no_internet),
        toShowButton = true,
        buttontext = "Go Home",
        onButtonClick = {
            context.getActivity()?.finish()
        }
    )
}

/**
 * itemSnapshotList supplies the feedback pages, catName is shown as the section title, and
 * sortRating receives the chosen filter label each time the selection changes.
 */
@Composable
fun RatingPage(
    itemSnapshotList: LazyPagingItems<Feedbacks>,
    catName: String,
    sortRating: (String) -> Unit
) {
    val trackerViewModel = hiltViewModel<TrackerViewModel>()
    val context = LocalContext.current

    val catName_ = remember { mutableStateOf(catName) }
    val isLoading = remember { mutableStateOf(true) }
    val state = rememberTvLazyGridState()

    // The flag is recomputed on every recomposition. Only a Loading refresh sets it true, so a
    // failed refresh also leaves the shimmer. With no items it then falls through to the "No
    // Content Available!" panel.
    if (itemSnapshotList.loadState.refresh is LoadState.Error) {
        isLoading.value = false
    } else if (itemSnapshotList.loadState.refresh is LoadState.Loading) {
        isLoading.value = true
    } else isLoading.value = false

    val focusManager = LocalFocusManager.current

    // The initial label is both the pill text and the first value handed to sortRating by the
    // LaunchedEffect below, so sorting is requested once on first composition.
    val selectedFilterText = remember { mutableStateOf("Most Recent") }

    val showFilterDialog = remember { mutableStateOf(false) }
    val isFilterFocus = remember { mutableStateOf(false) }

    // The first callback only dismisses the dialog. The second also records the chosen label,
    // which changes the LaunchedEffect key below.
    if (showFilterDialog.value) {
        Log.e("TAG", "showFilterDialog " + selectedFilterText.value)
        FilterRatingDialog(selectedFilterText.value,{showFilterDialog.value = false}, {
            showFilterDialog.value = false
            selectedFilterText.value = it
        })
    }

    // The effect restarts only when the label string changes. Choosing the option that is already
    // selected stores an equal string, so sortRating is not called again.
    LaunchedEffect(key1 = selectedFilterText.value, block = {
        sortRating(selectedFilterText.value)
    })

    // txnListFocusRequester is attached to the first grid item and focusRequester1 to the filter
    // pill.
    val txnListFocusRequester = remember { FocusRequester() }
    val focusRequester1 = remember { FocusRequester() }

    val showCompleteMsg = remember { mutableStateOf(false) }
    // A comment's click sets both values together. If selectedFeedBack is null, the let block
    // skips the dialog even when showCompleteMsg is true.
    val selectedFeedBack = remember { mutableStateOf<Feedbacks?>(null) }
    if (showCompleteMsg.value) {
        selectedFeedBack.value?.let {
            RatingReadDialog(it) {
                selectedFeedBack.value = null
                showCompleteMsg.value = false
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        if (isLoading.value) {
            CategoryListShimmer()
        } else {
            // Set once the first comment has taken the focus; it starts again when the shimmer
            // replaces the list (a new sort), so the reloaded list takes the focus once more.
            val initialFocusDone = remember { mutableStateOf(false) }
            // This tests the items loaded so far, not a server total. An empty list covers both a
            // refresh that returned nothing and one that failed.
            if (itemSnapshotList.itemSnapshotList.items.isNotEmpty()) {
                // Connectivity is checked only when this branch recomposes. Being offline hides
                // the pill, the header and the grid together, even though items are already
                // loaded.
                if (NetworkUtils.isInternetConnected()) {

                    // The pill sits at the top end of the Box, drawn over the Column below. The
                    // handler passed to handleDPadKeyEvents moves focus downward toward the
                    // content.
                    Row(
                        modifier = Modifier
                            .handleDPadKeyEvents({
                                Log.d("TAG", "PaymentHistory: onLeft")
                                focusManager.moveFocus(FocusDirection.Down)
                            })
                            .padding(
                                top = 23.dp,
                                end = 55.dp,
                            )
                            .width(100.dp)
                            .height(24.dp)
                            .align(Alignment.TopEnd)
                            .focusRequester(focusRequester1)
                            .onFocusChanged {
                                Log.d("TAG", "PaymentHistory:isFilterFocus " + it.isFocused)
                                // The pill counts as focused when it or any child holds focus, and
                                // this flag switches its border between green and light gray.
                                isFilterFocus.value = it.isFocused || it.hasFocus
                            }
                            .clickable {
                                Log.d("TAG", "PaymentHistory:clickable " + isFilterFocus)
                                // A click only raises the dialog flag; the selection itself
                                // arrives through the dialog's callback above.
                                showFilterDialog.value = true
                            }
                            .focusable()
                            .border(
                                BorderStroke(3.dp, if (isFilterFocus.value) Color(0xFF25AB21) else Color.LightGray),
                                shape = RoundedCornerShape(25.toDp())
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {

                        Image(
                            painter = painterResource(id = R.drawable.ic_baseline_filter_list_24),
                            contentDescription = "",
                            modifier = Modifier.size(12.dp),
                            colorFilter = ColorFilter.tint(Color(0xFF25AB21))
                        )

                        Spacer(modifier = Modifier.width(5.dp))

                        Text(
                            selectedFilterText.value,
                            color = Color(0xFF25AB21),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont
                        )
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 60.dp)
                            .background(Color(0xFF111111)), verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The header uses the catName parameter directly, so a new value from the
                        // caller shows up here on recomposition.
                        Text(
                            text = catName,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 55.dp, top = 28.dp, end = 44.dp, bottom = 8.dp)
                                .focusable(false),
                            style = TextStyle(
                                color = Color(0xC7FFFFFF),
                                fontSize = 12.sp,
                                fontWeight = FontWeight(700),
                                fontFamily = jioboldfont,
                                textAlign = TextAlign.Left,
                                lineHeight = 16.sp
                            )
                        )
                        Log.d("TAG", "itemSnapshotlist :" + itemSnapshotList.itemSnapshotList.items)
                        Row(
                            modifier = Modifier
                                .padding(start = 55.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The aggregate rating and its count are read from the first feedback
                            // item; the isNotEmpty check above makes index 0 present.
                            val rating = itemSnapshotList.itemSnapshotList.items[0].netRating
                            val total = itemSnapshotList.itemSnapshotList.items[0].percentile
                            // Star i is tinted green when rating?.toInt() is at least i. For
                            // example, a rating whose toInt() is 3 lights stars 1–3 and leaves 4–5
                            // grey, and a null rating counts as 0 and leaves all five grey.
                            for (i in 1..5) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_rating),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .focusable()
                                        .clickable {

                                        },
                                    colorFilter = ColorFilter.tint(
                                        Color(
                                            if ((rating?.toInt() ?: 0) >= i) 0xFF5ACD94 else 0xFFA1A1A1
                                        )
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.width(5.dp))
                            // Null values fall back to 0. A rating of 4 with totalCount 120
                            // renders "4 (120)", and a missing percentile renders " (0)".
                            Text(
                                "${rating ?: 0}" + " (${total?.totalCount ?: 0})",
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = jiomediumfont
                            )

                        }

                        Spacer(modifier = Modifier.height(32.dp))
                        // The grid calls this lambda for each visible item with the item and its
                        // index, sharing the remembered grid state so scrolling survives
                        // recomposition.
                        RatingVericalGridView(
                            itemSnapshotList, state
                        ) { it, index ->
                            // Only the first item takes the list's focus requester
                            val videoItem = if (index == 0) {
                                Modifier.focusRequester(txnListFocusRequester)
                            } else {
                                Modifier
                            }

                            // The cast assumes every item in this paging list is a Feedbacks. Its
                            // click stores the comment and raises the flag that shows
                            // RatingReadDialog.
                            RatingCommentsView(videoItem, it as Feedbacks, {
                                selectedFeedBack.value = it
                                showCompleteMsg.value = true
                            })

                            // Runs whenever item 0 enters composition. Only the first time after
                            // the list is shown does it pull focus onto the first comment, whose
                            // modifier carries txnListFocusRequester, not when it scrolls back in.
                            LaunchedEffect(Unit) {
                                if (index == 0 && !initialFocusDone.value) {
                                    txnListFocusRequester.requestFocus()
                                    initialFocusDone.value = true
                                }
                            }

                        }

                        Spacer(modifier = Modifier.height(30.dp))
                    }
                } else {
                    // Shown in place of the whole content when items exist but the connectivity
                    // check fails; its button finishes the activity.
                    NoInternet(context)
                }

            } else {
                // Empty state for a refresh that produced no items, whether it succeeded or
                // failed; toShowButton is false here, unlike NoInternet.
                ErrorShimmer(
                    title = "No Content Available!",
                    description = "All available content will be displayed here",
                    painter = painterResource(id = R.drawable.error_category_list),
                    toShowButton = false,
                    buttontext = "Go Home",
                    onButtonClick = {
                        context.getActivity()?.finish()
                    }
                )
            }

        }
    }
}
