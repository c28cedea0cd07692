/*
 * Renders the TV search page: a search field above either a browse home view or a results grid,
 * chosen by the typed text and any query held by the caller. Results come from two sources. The
 * caller's searchQuery and vResults take priority. The ApiResult passed as response is used only
 * while searchQuery is null. Success and Error responses also hand the shown results and typed
 * text to the view model's insertSearchResults. Submitting a new query clears the caller's state
 * before calling search, so later responses drive the screen.
 */
package com.galsavik.jiogamestv.compose.search

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler
import com.galsavik.jiogamestv.compose.search.ui.SearchHomeScreen
import com.galsavik.jiogamestv.compose.search.ui.SearchResultsTvLazyColumn
import com.galsavik.jiogamestv.compose.search.ui.SearchView
import com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.models.search.SearchResponse

@Composable
fun SearchScreen(
    search: (String) -> Unit,
    vResults: MutableState<ArrayList<Results>?>? = null,
    searchQuery: MutableState<String?>? = null,
    response: ApiResult<SearchResponse>?,
    handleBackPress: () -> Unit,
    isFocusedToHorizontalPager: (Boolean) -> Unit = {},
    mSearchViewModel: SearchViewModel,
    doAgainApi: MutableState<Boolean>,
    tid: Int,
    responseState: ApiResult<List<HomeResponseModel>>?,
) {
    Log.d("ComposeSearchActivity", "Searchscreen :" + vResults?.value)

    // Holds the list shown in the grid. It is copied from vResults when the caller holds a query,
    // and otherwise taken from a Success response.
    var searchResults = remember { mutableStateOf<List<Results>?>(null) }
    var searchText = remember { mutableStateOf("") }
    var isLoading = remember { mutableStateOf(false) }
    // Remembered once, so the results grid receives the same list instance across recompositions.
    // Nothing in this screen writes to it.
    var pendingResults = remember { ArrayList<Results>() }
    var initialQuery = remember { mutableStateOf(searchQuery?.value) }

    BackHandler(false) {
        handleBackPress()
    }
    val focusRequesterSearch = LocalLeftFocusHandler.current.focusRequesterSearch
    val homeFocusRequester = LocalLeftFocusHandler.current.homeFocusRequester

    val requester = remember { FocusRequester() }

    // Keyed on both values, so a query restored by the caller copies its matching list into
    // searchResults. When searchQuery is null nothing is copied, and the API response owns the
    // list.
    LaunchedEffect(vResults?.value, searchQuery?.value) {
        if (searchQuery?.value != null) {
            searchResults.value = vResults?.value
        }
    }
    // Evaluated on every recomposition. While the response is Loading, the whole body below is
    // skipped, including the search field, until Error or Success resets isLoading.
    when (response) {

        is ApiResult.Loading -> {
            isLoading.value = true
        }

        is ApiResult.Error -> {
            isLoading.value = false
            Log.d("TAG", "searchView:error " + response.data)
            if (searchQuery?.value == null) {
                // Keyed on the list, so insertSearchResults runs once per distinct result list
                // rather than on every recomposition. If nothing was found before, an empty list
                // is stored with the typed text.
                LaunchedEffect(searchResults.value) {
                    mSearchViewModel.insertSearchResults(
                        searchResults.value ?: listOf(),
                        searchText.value
                    )
                }
            }
        }

        is ApiResult.Success -> {
            Log.d("TAG", "searchView:success " + response.data)
            isLoading.value = false
            if (searchQuery?.value == null) {

                // Assigned during composition. Recomposing with the same response sets an equal
                // value, so the effect key below does not change.
                searchResults.value = response.data.results
                LaunchedEffect(searchResults.value) {
                    mSearchViewModel.insertSearchResults(
                        searchResults.value ?: listOf(),
                        searchText.value
                    )
                }
            }
        }

        else -> {}
    }
    // Nothing is drawn while a request is loading.
    if (isLoading.value) {
    } else {
        Column(
            modifier = Modifier
                .padding(
                    start = 74.dp,
                    top = 60.dp
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // The getSearchQuery callback nulls vResults and searchQuery before calling search.
            // Later responses are therefore no longer ignored, and the grid follows the new query.
            SearchView(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                searchText = searchQuery?.value ?: "",
                homeFocusRequester = homeFocusRequester,
                focusRequesterList = requester,
                focusRequesterSearch = focusRequesterSearch,
                searchApiCall = search,
                getSearchQuery = {

                    Log.d("TAG", "Search Key: " + it)
                    searchText.value = it
                    vResults?.value = null
                    searchQuery?.value = null
                    search(it)
                })
            Spacer(modifier = Modifier.height(30.dp))

            Log.d("ComposeSearchActivity", "searchResults: " + searchResults.value)

            // For example, typing "ab" with no caller-held query shows the browse home, while
            // "abc" or any held query switches to the results grid.
            if (searchText.value.length < 3 && searchQuery?.value == null) {
                // Show browse list
                SearchHomeScreen(
                    tid,
                    false,
                    handleBackPress,
                    isFocusedToHorizontalPager,
                    doAgainApi = doAgainApi,
                    responseState = responseState
                )
            } else {

                // Show search grid
                val homeResponseModel =
                    mSearchViewModel.homeResponseModel.observeAsState()
                // The grid's text prefers the caller's query and falls back to the typed text.
                // Recommendations come from the view model's observed homeResponseModel.
                SearchResultsTvLazyColumn(
                    searchResults = searchResults.value ?: listOf(),
                    searchText = searchQuery?.value ?: searchText.value,
                    recommendedList = homeResponseModel.value,
                    pendingResults,
                    focusRequesterSearchResults = requester,
                )
            }
        }
    }
}
