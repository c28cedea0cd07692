/*
 * Builds the search destination's content. It marks the search menu item as selected, gets the
 * search and home view models from Hilt, and observes their LiveData as Compose state. A keyed
 * effect fetches home page data for a fixed id. SearchScreen receives the search function, both
 * responses and the mutable doAgainApi flag, so setting that flag back to true from the screen
 * triggers another fetch.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.galsavik.jiogamestv.compose.search.SearchScreen
import com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel
import com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel

class MenuNavigationSearchContent(
    private val selectedMenuItem: MutableState<MenuItem>,
    private val changeFocusedIndex: (Int) -> Unit,
    private val handleBackPressClick: () -> Unit,
    private val isFocusedToHorizontalPager: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        deeplinkMenuSelect(selectedMenuItem, MenuItem.SearchMenuItem, changeFocusedIndex)
        val searchViewModel: SearchViewModel = hiltViewModel()
        // The value stays null until mSearchResponse emits.
        val searchResult = searchViewModel.mSearchResponse.observeAsState()
        val homeViewModel: ComposeHomeViewModel = hiltViewModel()
        // Remembering the flag keeps it across recompositions, and its starting value of true
        // makes the first composition fetch.
        val doAgainApi = remember { mutableStateOf(true) }
        var tid = "199".toInt()
        // Fetch the home page data only once, then clear the flag
        LaunchedEffect(doAgainApi.value) {
            if (doAgainApi.value) {
                homeViewModel.fetchHomePageData(tid)
                doAgainApi.value = false
            }
        }
        val homeResponse = homeViewModel.homeResponse.observeAsState()
        SearchScreen(
            search = searchViewModel::search,
            response = searchResult.value,
            handleBackPress = handleBackPressClick,
            isFocusedToHorizontalPager = isFocusedToHorizontalPager,
            mSearchViewModel = searchViewModel,
            doAgainApi = doAgainApi,
            tid = tid,
            responseState = homeResponse.value
        )
    }
}
