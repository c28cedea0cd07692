/*
 * Defines remote watch-later access: fetch a page from an offset, or clear everything. Each call
 * returns a Result-wrapped response model.
 */
package app.watchlater

import app.network3.Result
import com.example.jiolivsample.watchLater.model.WatchLaterDeleteAllResponseModel
import com.example.jiolivsample.watchLater.model.WatchLaterListResponseModel

interface WatchLaterRemote {


    suspend fun getWatchLater(offset: Int): Result<WatchLaterListResponseModel>

    suspend fun clearUserWatchedWatchLater(): Result<WatchLaterDeleteAllResponseModel>


}
