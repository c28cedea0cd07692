/*
 * Declares suspend operations for paging through, adding to and clearing history. Each returns a
 * Result wrapping its response model, and the list and delete calls take an isFavouritePage flag.
 */
package history.data

import com.example.jiolivsample.history.model.AddToHistoryRequestModel
import com.example.jiolivsample.history.model.AddToHistoryResponseModel
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel
import app.network3.Result

interface HistoryApi {

    suspend fun getHistoryList(
        next: String,
        offset: Int,
        isFavouritePage: Boolean,
    ): Result<HistoryListResponseModel>

    suspend fun addToHistory(body: AddToHistoryRequestModel): Result<AddToHistoryResponseModel>

    suspend fun deleteAllHistory(isFavouritePage: Boolean): Result<HistoryDeleteAllResponseModel>

}
