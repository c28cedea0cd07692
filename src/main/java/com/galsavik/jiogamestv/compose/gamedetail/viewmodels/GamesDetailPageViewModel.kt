/*
 * Backs a game detail screen by launching repository flows in viewModelScope and copying each
 * emission into a LiveData (detail, reminder) or StateFlow (rating fetch and post) that the UI
 * observes. Loading the detail also starts a rating fetch and, when the detail carries recommended
 * games, maps them and passes them to the repository for insertion. The reset methods overwrite
 * the post-rating and reminder results with an Error whose code is -1. The preference getters
 * return strings stored under fixed keys.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.comingSoon.ReminderResponse
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesdetailpageRepository
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.models.mapGameToRecommendedGameItem
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.rating.PostRatingResponse
import com.galsavik.jiogamestv.models.rating.RatingRequest
import com.galsavik.jiogamestv.models.rating.RatingResponse
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GamesDetailPageViewModel(
    private val gamesdetailpageRepository: GamesdetailpageRepository,
    val mMyPreferenceManager: MyPreferenceManager
) : ViewModel() {
    private val _detailpageresponse = MutableLiveData<ApiResult<GameDetail>>()
    val detailpageresponse: LiveData<ApiResult<GameDetail>> get() = _detailpageresponse

    /**
     * Starts as null before any fetch, so collectors must ignore null.
     */
    private val _getRating = MutableStateFlow<ApiResult<RatingResponse>?>(null)
    val getRating: StateFlow<ApiResult<RatingResponse>?> get() = _getRating

    private val _postRating = MutableStateFlow<ApiResult<PostRatingResponse>?>(null)
    val postRating: StateFlow<ApiResult<PostRatingResponse>?> get() = _postRating

    private val _reminderresponse = MutableLiveData<ApiResult<ReminderResponse>>()
    val reminderresponse: LiveData<ApiResult<ReminderResponse>> get() = _reminderresponse

    fun ReminderSetNotification(bodyData: JsonObject) {
        viewModelScope.launch {
            gamesdetailpageRepository.postReminderNotification(bodyData).collect {
                _reminderresponse.postValue(it)
            }
        }
    }

    fun getCDNToken(): String? {
        return mMyPreferenceManager.getString("cdn_token")
    }

    fun getGamedetailPageData(
        gameid: String
    ) {
        // The rating fetch runs in its own coroutine, so the rating and detail results can arrive
        // in either order.
        getRating(gameid)
        viewModelScope.launch {
            gamesdetailpageRepository.getGameInfo(gameid).collect {
                // Recommendations are handed off before the detail is posted. If the emission or
                // its nested game list is null, only the post happens.
                it?.data?.gameRecommendations?.games?.let {
                    updateUserRecommand(it)
                }
                _detailpageresponse.postValue(it)
            }
        }
    }

    fun getProfileImage(): String? {
        return mMyPreferenceManager.getString("profile_image")
    }

    fun getProfileName(): String? {
        return mMyPreferenceManager.getString("gamername")
    }

    fun getRating(gameid: String) {
        viewModelScope.launch {
                gamesdetailpageRepository.getRating(gameid).collect {
                    _getRating.value = it
                }
        }
    }

    fun postRating(gameid: String, titile: String, review: String, rating: Int, updateId: Int) {
        // toInt throws NumberFormatException for a non-numeric id before any coroutine starts.
        val postData = RatingRequest(gameid.toInt(), rating, titile, review)
        // Only a positive updateId is copied into ratingId. For example, 17 sets it, while 0 or -1
        // leaves the request as built.
        if (updateId > 0) {
            postData.ratingId = updateId
        }
        viewModelScope.launch {
               gamesdetailpageRepository.postRating(postData).collect {
                   _postRating.value = it
                }
        }
    }

    fun removePostRating() {
        // StateFlow assigns this at once, so collectors stop seeing the previous post response.
        _postRating.value = ApiResult.Error("removedata", -1)
    }

    fun removedata() {
        // Unlike removePostRating, postValue applies this on the main thread later, not
        // immediately.
        _reminderresponse.postValue(ApiResult.Error("", -1))
    }

    fun updateUserRecommand(games: List<Game>) {
        viewModelScope.launch {
            // forEach keeps the source order of the games in the mapped list.
            val listOfRecomendedGames = java.util.ArrayList<RecommendedGameItem>()
            games.forEach { game ->
                listOfRecomendedGames.add(mapGameToRecommendedGameItem(game))
            }
            gamesdetailpageRepository?.insertUserResponse(listOfRecomendedGames)
        }
    }
}
