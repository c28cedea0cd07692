/*
 * Serves a category's games to the Paging library one page at a time and maps each response into
 * RecentlyPlayed items. The first load builds a request URL from the category and store values.
 * Later loads follow the next link that the server returned, so the instance keeps that link
 * between calls. Integer keys only count pages and never choose which URL is requested.
 */
package com.galsavik.jiogamestv.compose.category

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galsavik.jiogamestv.compose.models.mapGameListToRecentlyPlayed
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.Common

class CategoryPagination(
    val categoryApiService: CategoryApiService,
    val categoryId: Int,
    val eref_id: Int,
    val  gametype: Int,
) :
    PagingSource<Int, RecentlyPlayed>() {
    /**
     * Stays empty until a page of exactly 15 games arrives. It is overwritten after that but never
     * cleared.
     */
    var nextPageUrl:String = ""

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecentlyPlayed> {
        return try {


            // A null key, as on the initial load, means page 1.
            val currentPage = params.key ?: 1
            Log.d("CategoryPagination", "load: $currentPage")


            // Follow the server's next page link if one was stored, otherwise build the first page URL
            val url = if (nextPageUrl.isNotEmpty()) {
                Log.d("CategoryPagination", "nextPageUrl: $nextPageUrl")
                nextPageUrl.replace("http://", "https://")
            } else {
                "https://games.example/api/v2/games/gameMaster/?store_id=15&c_id=$categoryId&make=stb&model=${Common.getStoreName(null)}&limit=15&offset=0"

            }
            // Optional filters are appended to whichever URL is requested
            var  newurl = url
            // A gametype of -1 and an eref_id of 0 mean that no filter is added.
            if(gametype != -1)
                newurl += "&gametype=$gametype"
            if(eref_id != 0)
                newurl += "&eref_id=$eref_id"
            val response = categoryApiService.getData(newurl)
            Log.d("CategoryPagination", "load: ${response.body()?.next?.isEmpty()}")


            Log.d("CategoryPagination", "load: $newurl")
            val gameList = response.body()?.games
            Log.d("CategoryPagination", "load: $gameList")
            // A page shorter than 15, or one without a next link, ends paging, while a full page
            // of exactly 15 asks for one more.
            val nextKey =
                if ((response.body()?.games?.size ?: 0) < 15 || response.body()?.next.isNullOrEmpty()) {
                    null // Last page reached
                } else {
                    currentPage + 1 // Next page
                }

            // For example, page 1 returns 15 games and a link, so the link is stored and nextKey
            // is 2. Page 2 then returns 9 games, so nextKey is null and paging stops.
            if (response.body()?.games?.size == 15) {
                nextPageUrl = response.body()?.next.toString()

            }

            // If the mapper yields null, the page holds an empty list. prevKey is one below the
            // current page, for example 1 for page 2.
            LoadResult.Page(
                data = mapGameListToRecentlyPlayed(response.body()?.games)
                    ?: arrayListOf(),
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = nextKey
            )

        } catch (e: Exception) {
            // Any exception, such as a failed request, is returned as LoadResult.Error instead of
            // being thrown.
            Log.d("TAG", "load: ${e.message}")
            LoadResult.Error(e)
        }


    }

    override fun getRefreshKey(state: PagingState<Int, RecentlyPlayed>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            Log.d("TAG", "getRefreshKey: anchorPosition$anchorPosition")

            // For example, an anchor page with prevKey 2 gives 3. A first page with no prevKey and
            // nextKey 2 gives 1.
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
