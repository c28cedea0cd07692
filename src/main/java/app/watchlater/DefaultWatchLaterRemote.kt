/*
 * Fetches watch-later entries in pages of 20 from a caller-given offset and clears the list. Each
 * API call is wrapped in getResult, which receives the stored context.
 */
package app.watchlater

import android.content.Context
import app.network3.RemoteDataSource
import app.network3.Result
import app.watchlater.api.WatchLaterApi
import com.example.jiolivsample.watchLater.model.WatchLaterDeleteAllResponseModel
import com.example.jiolivsample.watchLater.model.WatchLaterListResponseModel

class DefaultWatchLaterRemote(applicationContext: Context, val api: WatchLaterApi) :
    WatchLaterRemote, RemoteDataSource {
    /**
     * The same application context is passed to getResult on every call.
     */
    val context = applicationContext
    override suspend fun getWatchLater(offset: Int): Result<WatchLaterListResponseModel> =
        getResult(context) { api.getWatchLater(limit = 20, offset = offset) }


    override suspend fun clearUserWatchedWatchLater(): Result<WatchLaterDeleteAllResponseModel> =
        getResult(context) { api.clearWatchLater() }

}
