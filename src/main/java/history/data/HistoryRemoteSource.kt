/*
 * Implements HistoryApi by forwarding each call to the injected HistoryRemote and returning that
 * Result as is. Nothing is cached, retried or mapped on the way. The stored applicationContext is
 * not read by any of these methods.
 */
package history.data

import android.content.Context
import app.history.remote.HistoryRemote
import com.example.jiolivsample.history.model.AddToHistoryRequestModel
import com.example.jiolivsample.history.model.AddToHistoryResponseModel
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel
import app.network3.Result

class HistoryRemoteSource(
    private val applicationContext: Context,
    private val remote: HistoryRemote,
) : HistoryApi {

    /**
     * getRemote exposes the same HistoryRemote instance that every delegating method calls
     * through.
     */
    fun getRemote() = remote

    /**
     * The overriding parameter is named nextKey, while HistoryApi names it next. Its value is
     * passed on to the remote's next argument.
     */
    override suspend fun getHistoryList(
        nextKey: String,
        offset: Int,
        isFavouritePage: Boolean,
    ): Result<HistoryListResponseModel> {
        return getRemote().getHistory(
            next = nextKey,
            offset = offset,
            isFavouritePage = isFavouritePage,
        )
    }

    override suspend fun addToHistory(body: AddToHistoryRequestModel): Result<AddToHistoryResponseModel> {
        return getRemote().addUserWatchedHistory(body = body)
    }

    override suspend fun deleteAllHistory(isFavouritePage: Boolean): Result<HistoryDeleteAllResponseModel> {
        return getRemote().clearUserWatchedHistory(isFavouritePage = isFavouritePage)
    }

}
