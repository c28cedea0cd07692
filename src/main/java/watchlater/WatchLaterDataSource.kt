/*
 * Declares suspending watch-later calls: delete all entries, or fetch the list from an offset.
 * Both return Result wrappers.
 */
package watchlater

import app.network3.Result
import com.example.jiolivsample.watchLater.model.WatchLaterDeleteAllResponseModel
import com.example.jiolivsample.watchLater.model.WatchLaterListResponseModel

interface WatchLaterDataSource {

    suspend fun deleteAll(): Result<WatchLaterDeleteAllResponseModel>

    suspend fun getWatchLaterList(offset: Int): Result<WatchLaterListResponseModel>

}
