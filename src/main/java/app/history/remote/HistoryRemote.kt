/*
 * Suspending contract for history network calls that return Result-wrapped response models;
 * DefaultHistoryRemote implements it over HistoryApi.
 */
package app.history.remote

import app.network3.Result
import com.example.jiolivsample.history.model.AddToHistoryRequestModel
import com.example.jiolivsample.history.model.AddToHistoryResponseModel
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel

interface HistoryRemote {
    /**
     * Callers pass both paging keys, and the implementation reads next for plain history and
     * offset for favourites.
     */
    suspend fun getHistory(next: String, offset: Int, isFavouritePage: Boolean): Result<HistoryListResponseModel>

    suspend fun addUserWatchedHistory(body: AddToHistoryRequestModel): Result<AddToHistoryResponseModel>

    suspend fun clearUserWatchedHistory(isFavouritePage:Boolean): Result<HistoryDeleteAllResponseModel>
}
