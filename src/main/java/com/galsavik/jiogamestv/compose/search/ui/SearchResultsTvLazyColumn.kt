/*
 * Builds the search screen as a column: an empty-results message when a search returned nothing,
 * followed by a TV lazy column with up to three full-width rows. The rows are, in order, the
 * current search results, the recent search results and the user's recommended games. Each row is
 * added only when its list is non-null and non-empty. The supplied focus requester is attached to
 * the lazy column so callers can move focus onto it.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.rememberTvLazyListState

import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.search.Results

@Composable
fun SearchResultsTvLazyColumn(
    searchResults : List<Results>?,
    searchText: String,
    recommendedList: HomeResponseModel?,
    recentSearchResults : List<Results>?,
    focusRequesterSearchResults: FocusRequester,
) {

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val queryString = "Search Results for '" + searchText + "'"

        // A null list shows neither this message nor a results row; only a non-null empty list
        // shows the message.
        if(searchResults != null && searchResults.isEmpty()){
            searchResultsEmptyView(queryString)
        }

        val lazyColumnState = rememberTvLazyListState()
        // The parent fraction of 0.5 keeps the focused row's start at the vertical middle of the
        // column while scrolling.
        TvLazyColumn(
            verticalArrangement = Arrangement.Center,
            pivotOffsets = PivotOffsets(0.5f, 0.0f),
            contentPadding = PaddingValues(start = 5.dp, top = 20.dp, end = 0.dp, bottom = 20.dp),
            state = lazyColumnState,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequesterSearchResults)
        ) {

            searchResults?.let {
                if (it.isNotEmpty()) {
                    item {
                        // Keying on the list's string form makes any change in the results'
                        // contents give a new key, so state remembered inside the row is reset.
                        key(it.toString()) {
                            SearchResultsItem(it.toMutableStateList(), queryString)
                            Spacer(modifier = Modifier.height(30.dp))
                        }
                    }
                }
            }

            recentSearchResults?.let {
                if (it.isNotEmpty()) {
                    item {
                        key(it.toString()) {
                            // Taking the title from element 0 is safe because the isNotEmpty check
                            // above guarantees at least one entry.
                            SearchResultsItem(it.toMutableStateList(), "Search Results for ${it[0].local_search_key}")
                            Spacer(modifier = Modifier.height(30.dp))
                        }
                    }
                }
            }

            recommendedList?.userRecommendations?.userRecommendations?.let {
                if (it.isNotEmpty()) {
                    item {
                        // This key uses the list itself, so a row with unequal contents starts
                        // with fresh remembered state.
                        key(it) {
                            SearchRecommendationItem(it as MutableList<RecommendedGameItem>)
                            Spacer(modifier = Modifier.height(30.dp))
                        }
                    }
                }
            }
        }
    }
}
