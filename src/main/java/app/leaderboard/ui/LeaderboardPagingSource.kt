/*
 * Loads one arena's leaderboard from ArenaApi for the Paging library, using page numbers starting
 * at 1 as keys. Each load reads the stored token from the database and sends it as a bearer
 * header; with no token, the page comes back empty. On page 1, the caller's own result is flagged
 * as the user and placed first in the list.
 */
package app.leaderboard.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.common.data.ArenaApi
import app.games.model.LeaderboardItem
import com.galsavik.jiogamestv.models.db.AppDatabase

class LeaderboardPagingSource(
    private val arenaDetailsApiService: ArenaApi,
    private val appDatabase: AppDatabase,
    private val arenaId: Int
) : PagingSource<Int, LeaderboardItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaderboardItem> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val page = params.key ?: 1
            val validate = appDatabase.jgValidateDao().getValidate()
            val token = validate?.token
            val leaderboard =
                token?.let { arenaDetailsApiService.getLeaderboard("Bearer $it", arenaId, page) }?.body()
            if (page == 1 && leaderboard != null) {
                val selfResult = leaderboard.selfResult
                if (selfResult != null) {
                    selfResult.isUser = true
                    leaderboard.leaderBoard?.add(0, selfResult)
                }
            }
            val items = leaderboard?.leaderBoard ?: arrayListOf()
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (((leaderboard?.leaderBoard?.size ?: 0) > 0) && (leaderboard?.leaderBoard?.size?:0) >= 25) {
                    page + 1
                } else {
                    null
                }
            )
        } catch (e:Exception){
            // Any exception from the database, the API call or parsing is returned as an error
            // result instead of being thrown.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LeaderboardItem>): Int? {
        // A refresh restarts at the page holding the anchor, taken as prevKey + 1 or, when there
        // is no prevKey, nextKey - 1. For example, an anchor in page 3 has prevKey 2, giving key
        // 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
