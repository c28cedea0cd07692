/*
 * Loads a game's ratings page by page for Jetpack Paging, asking the API service for ten feedbacks
 * per page with the given model, game id and sort order. Each page puts the user's own review,
 * when the response has one, ahead of the other feedbacks, and copies the response's net rating
 * and percentile onto the first feedback. Keys are 1-based page numbers, and any exception becomes
 * LoadResult.Error.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService
import com.galsavik.jiogamestv.models.rating.Feedbacks
import com.galsavik.jiogamestv.models.rating.RatingResponse

class RatingPagination(
    private val mGameDetailPageApiService: GameDetailPageApiService,
    val model: String,
    val game_id: String,
    val sort:String = "relevance"

) : PagingSource<Int, Feedbacks>()  {
    var nextPageUrl: String = ""

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Feedbacks> {
        return try {
            // The first load has no key, so it starts at page 1.
            val pageNumber = params.key ?: 1
            Log.d("CategoryPagination", "load: $pageNumber")
            // The first and last parameters of getRating keep their default values
            val response = mGameDetailPageApiService.getRating(
                model = model,
                game_id = game_id,
                page_no = pageNumber,
                sort = sort,
                limit = 10
            )
            // A missing response or body throws here, and the catch below turns it into an error
            // result.
            val ratingResponse: RatingResponse? = response?.body()
                ?: throw IllegalStateException("Empty rating response")
            var size = 0;
            if (ratingResponse != null && ratingResponse.feedbacks != null) {
                size = ratingResponse.feedbacks!!.size
            }
             // Only the server's feedbacks are counted, not the added user review: 7 items on page
             // 3 ends paging, while 10 items gives a next key of 4.
             var nextKey = if (size < 10) null else pageNumber + 1
            val userFeedback = ratingResponse?.userFeedback

            val list = ArrayList<Feedbacks>();

            if (ratingResponse != null)
            {
                // The user's own review is shown first
                if (ratingResponse.userFeedback!= null)
                {
                    // Wraps the user's own feedback as a Feedbacks entry marked "Your review",
                    // carrying the response's net rating and percentile.
                    val rating = Feedbacks(
                        ratingResponse.userFeedback?.rating,
                        ratingResponse.userFeedback?.title,
                        ratingResponse.userFeedback?.review,
                        "Your review",
                        null,
                        ratingResponse.userFeedback?.updatedAt,
                        null, ratingResponse.netRating, ratingResponse.percentile
                    )
                    list.add(0,rating)
                }
                val netRating = ratingResponse.netRating
                val percentile = ratingResponse.percentile

                // This check avoids an index error when the page has no feedbacks.
                if (ratingResponse.feedbacks.isNotEmpty()) {
                    ratingResponse.feedbacks[0].netRating = netRating
                    ratingResponse.feedbacks[0].percentile = percentile
                }

                list.addAll(ratingResponse.feedbacks)
            }
            // Page 1 has no previous key, and page 4 points back to 3.
            LoadResult.Page(list!!,
                if (pageNumber != 1) pageNumber - 1 else null,
                nextKey
            )


        } catch (e: Exception) {
            Log.d("TAG", "load: ${e.message}")
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Feedbacks>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            Log.d("TAG", "getRefreshKey: anchorPosition${anchorPosition}")
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Gives the anchored page's own number: a prevKey of 2 gives 3, and without a prevKey
            // a nextKey of 4 also gives 3.
            anchorPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

}
