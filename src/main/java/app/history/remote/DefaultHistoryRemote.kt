/*
 * Implements HistoryRemote by running each HistoryApi call inside safeCall from RemoteDataSource,
 * which gets the application Context and returns a Result. The isFavouritePage flag picks the
 * endpoint that a read or a clear goes to.
 */
package app.history.remote

import android.content.Context
import app.history.api.HistoryApi
import app.network3.RemoteDataSource
import app.network3.Result
import com.example.jiolivsample.history.model.AddToHistoryRequestModel
import com.example.jiolivsample.history.model.AddToHistoryResponseModel
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel

class DefaultHistoryRemote(
    val applicationContext: Context,
    val api: HistoryApi
) : HistoryRemote, RemoteDataSource {

    /**
     * Each call uses only one paging key. Plain history pages by the next cursor with 5 items, and
     * favourites page by offset with 20. So getHistory("x", 40, true) ignores "x" and asks for 20
     * items from offset 40.
     */
    override suspend fun getHistory(next: String, offset: Int, isFavouritePage: Boolean): Result<HistoryListResponseModel> {
        return if (!isFavouritePage) {
            safeCall(applicationContext) {
                api.getHistoryByNext(5, next)
            }
        } else {
            safeCall(applicationContext) {
                api.getHistoryByOffset(20, offset)
            }
        }
    }

    override suspend fun addUserWatchedHistory(body: AddToHistoryRequestModel): Result<AddToHistoryResponseModel> {
        return safeCall(applicationContext) {
            api.addToHistory(body)
        }
    }

    /**
     * Same flag split as getHistory: false clears history, true clears favourites.
     */
    override suspend fun clearUserWatchedHistory(isFavouritePage: Boolean): Result<HistoryDeleteAllResponseModel> {
        return if (!isFavouritePage) {
            safeCall(applicationContext) {
                api.clearHistory()
            }
        } else {
            safeCall(applicationContext) {
                api.clearFavouriteHistory()
            }
        }
    }
}
