/*
 * Shows a paged list of ratings for the game named by the launching intent. The user can change
 * the sort order, which requests the pages again.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.galsavik.jiogamestv.util.Common
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllRatingComposeActivity : Hilt_AllRatingComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val ratingViewModel: RatingViewModel = hiltViewModel()

            val storeName=Common.getStoreName(LocalContext.current)
            // If the extra is missing, the id falls back to 0, which becomes the string "0".
            val gameId=intent.getIntExtra("game_id",0).toString()
            val sort=remember { mutableStateOf("") }
            // This runs on every recomposition with the current sort. Setting sort.value triggers
            // recomposition and calls getRatingList again with the new order.
            val reviewPages =ratingViewModel.getRatingList(storeName, gameId,sort.value).collectAsLazyPagingItems()
            RatingPage(reviewPages, "Ratings & Reviews"){
                // Only the label "Most Relevant" maps to "relevance". Any other label resets sort
                // to the empty string.
                if (it == "Most Relevant") {
                    sort.value= "relevance"
                }
                else {
                    sort.value= ""
                }
            }
        }
    }
}
