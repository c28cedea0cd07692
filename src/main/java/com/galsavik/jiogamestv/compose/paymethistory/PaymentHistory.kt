/*
 * Shows a TV-remote transaction history screen: a Filter button in the top-right corner and a
 * scrolling column of payment rows, or a "No History Found" message when the filtered list is
 * empty. PaymentHistory keeps the chosen filter text and a state list built by filterList from
 * txnList. Choosing an option in the filter dialog rewrites that list in place, which recomposes
 * the rows. Focus goes to the list when it has rows and to the Filter button otherwise, both at
 * start and whenever the dialog closes. Clicking a row serializes its report to JSON and navigates
 * to the invoice screen with it.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.material3.Text
import com.google.gson.Gson
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.payment.TxnReport
import com.galsavik.jiogamestv.util.toDp
import kotlinx.coroutines.delay

/**
 * Renders the screen for the given txnList and passes requestSelectedParentItem unchanged to every
 * row view.
 */
@Composable
fun PaymentHistory(
    txnList: List<TxnReport>,
    onBackHandle: () -> Unit,
    requestSelectedParentItem: () -> Unit,
) {
    Log.e("TAG", "PaymentHistory recomposition")

    val navController = LocalLeftMenuNavController.current
    val focusManager: FocusManager = LocalFocusManager.current
    // Starts as "All", which filterList returns unfiltered; "Successful" keeps only success
    // statuses and any other text keeps the rest.
    var selectedFilterText by remember {
        mutableStateOf("All")
    }

    var showFilterDialog by remember {
        mutableStateOf(false)
    }
    // Set by the Filter button's focus callback and read by its border, so the border turns green
    // while the button or a child holds focus.
    var isFilterFocus = remember {
        mutableStateOf(false)
    }
    val txnListFocusRequester = remember { FocusRequester() }
    val filtterFocusRequester = remember { FocusRequester() }

    // Rebuilt from txnList whenever a new txnList arrives, keeping the currently selected filter.
    var filterTxnList = remember(txnList) { filterList(selectedFilterText, txnList).toMutableStateList() }

    // Move focus to the list once the screen has settled
    LaunchedEffect(Unit) {
        delay(500)
        // The list's FocusRequester is attached only when the Column below is composed, and
        // Compose throws on requestFocus for an unattached requester, hence this guard.
        if (filterTxnList.isNotEmpty())
            txnListFocusRequester.requestFocus()
    }
    // Also runs on first composition, since showFilterDialog starts false. With no rows there is
    // no list to focus, so focus falls back to the Filter button and stays reachable on the
    // remote.
    LaunchedEffect(showFilterDialog) {
        if (!showFilterDialog) {
            if (filterTxnList.size > 0) {
                txnListFocusRequester.requestFocus()
            } else {
                filtterFocusRequester.requestFocus()
            }
        }
    }

    if(showFilterDialog)
    {
        Log.e("TAG", "showFilterDialog $selectedFilterText", )
        // The selection is applied with clear and addAll on the same state list, not a new list.
        // The remembered instance stays the one this composable reads, and its change triggers
        // recomposition of the rows.
        FilterPaymetsDialog(
            selectedfilter = selectedFilterText,
            onDismissRequest = {
                showFilterDialog = false
            },
            filterSelected = {
                showFilterDialog = false
                selectedFilterText = it
                filterTxnList.clear()
                filterTxnList.addAll(filterList(selectedFilterText, txnList))
            })
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFF2B2B2B)),
        contentAlignment = Alignment.TopStart
    ) {
        // Filter button. The first handler given to handleDPadKeyEvents moves focus down toward
        // the list; a click opens the filter dialog.
        Box(
            modifier = Modifier
                .handleDPadKeyEvents({
                    Log.d("TAG", "PaymentHistory: onLeft")
                    focusManager.moveFocus(FocusDirection.Down)
                })
                .padding(top = 23.dp, end = 55.dp)
                .width(64.dp)
                .height(24.dp)
                .align(Alignment.TopEnd)
                .focusRequester(filtterFocusRequester)
                .onFocusChanged {
                    Log.d("TAG", "PaymentHistory:isFilterFocus ${it.isFocused}")
                    isFilterFocus.value = it.isFocused || it.hasFocus
                }
                .clickable {
                    Log.d("TAG", "PaymentHistory:clickable $isFilterFocus")

                    showFilterDialog = true
                }

                .focusable()
                .border(
                    border = BorderStroke(
                        3.dp,
                        if (isFilterFocus.value)
                            Color(0xFF25AB21)
                        else
                            Color.LightGray
                    ),
                    shape = RoundedCornerShape(25.toDp())
                )
        ) {
            Row(horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically){
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_filter_list_24),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF25AB21))
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "Filter",
                    color = Color(0xFF25AB21),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont
                )
            }
        }

        // The Column, and so txnListFocusRequester, exists only in this branch, which is why both
        // focus effects check the list size first.
        if (filterTxnList.size > 0) {
            Column (modifier = Modifier
                .padding(top = 65.dp)
                .fillMaxSize()
                .focusRequester(txnListFocusRequester)
                .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
                ){
                for(item in filterTxnList)
                {
                    // Keying on the report ties each row's composition state to its item, so after
                    // the list is cleared and refilled the rows match their reports, not their
                    // positions.
                    key(item) {
                        // The clicked report is turned into JSON with Gson and passed through
                        // Screens.PaymentInvoice.extraData; if there is no left-menu
                        // NavController, the safe call skips navigation.
                        PaymentHisoryItemView(txnReport = item, onClick = {
                            Log.d("TAG", "PaymentHistory: onclick")
                            val gson = Gson()
                            navController?.navigate(Screens.PaymentInvoice.extraData(gson.toJson(it)))
                        }, requestSelectedParentItem = requestSelectedParentItem)
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        } else {
            key(filterTxnList.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 150.dp, end = 55.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = "No History Found",
                        modifier = Modifier.fillMaxSize(),
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Maps the filter text to a new state list. For example, with statuses SUCCESS, FAILED,
 * TXN_SUCCESS and PENDING, "All" gives all four, "Successful" gives SUCCESS and TXN_SUCCESS, and
 * any other text gives FAILED and PENDING. An empty txnList gives an empty list in every case.
 */
fun filterList(selectedFilterText: String, txnList: List<TxnReport>): List<TxnReport> {

    Log.d("TAG", "filterList with $selectedFilterText")

    return when (selectedFilterText) {
        "All" -> {
            txnList.toMutableStateList()
        }
        "Successful" -> {
            txnList.filter { (it.status == "SUCCESS") || (it.status == "TXN_SUCCESS")}.toMutableStateList()
        }
        else -> {
            // Exact complement of the "Successful" test, so any status other than those two
            // strings, including ones not listed here, lands in this group.
            txnList.filter { !(it.status == "SUCCESS") && !(it.status == "TXN_SUCCESS")    }.toMutableStateList()
        }
    }
}
