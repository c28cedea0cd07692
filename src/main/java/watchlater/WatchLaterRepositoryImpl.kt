/*
 * Implements the watch-later data source by passing each call straight to WatchLaterRemote and
 * returning its Result unchanged.
 */
package watchlater

import android.content.Context
import app.network3.Result
import app.watchlater.WatchLaterRemote
import com.example.jiolivsample.watchLater.model.WatchLaterDeleteAllResponseModel
import com.example.jiolivsample.watchLater.model.WatchLaterListResponseModel

class WatchLaterRepositoryImpl(
        private val applicationContext: Context,
        val remote: WatchLaterRemote,
) : WatchLaterDataSource {


    /**
     * Maps to the remote's clearUserWatchedWatchLater.
     */
    override suspend fun deleteAll(): Result<WatchLaterDeleteAllResponseModel> {
        return remote.clearUserWatchedWatchLater()
    }

    /**
     * Passes offset to the remote unchanged.
     */
    override suspend fun getWatchLaterList(offset: Int): Result<WatchLaterListResponseModel> {
        return remote.getWatchLater(offset)
    }

}
