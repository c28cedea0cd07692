/*
 * Loads the game feedback questions and submits a player's rating through the rating repository.
 * Each call collects a repository flow on an IO coroutine and posts every result to its own
 * LiveData, so question results and submit results never mix.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.feedback.GameRatingFeedBackRequest
import app.feedback2.GameFeedBackQuestionsresponse
import com.galsavik.jiogamestv.compose.gamedetail.repo.RatingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.FeedBackPostResponce

class RatingViewModel(val mRatingRepository: RatingRepository) : ViewModel() {
    private val _gamePlayFeedback = MutableLiveData<ApiResult<GameFeedBackQuestionsresponse>>()
    val gamePlayFeedback: LiveData<ApiResult<GameFeedBackQuestionsresponse>> = _gamePlayFeedback
    private val _appFeedBack = MutableLiveData<ApiResult<FeedBackPostResponce>>()
    val appFeedBack: LiveData<ApiResult<FeedBackPostResponce>> = _appFeedBack
    fun getGameFeedBackQuestion() {
        Log.d("TAG", "getGameFeedBackQuestion: ")
        viewModelScope.launch(Dispatchers.IO) {
            val data = mRatingRepository.getGameFeedBackQuestion()
            // Collection runs off the main thread, which is why postValue is used; results posted
            // faster than the main thread handles them reach observers only as the last one.
            data.collect { result ->
                _gamePlayFeedback.postValue(result)
            }
        }
    }
    /**
     * A second submit started before the first finishes posts both results into appFeedBack in
     * whatever order they complete.
     */
    fun postGamePlayFeedback(requestBody: GameRatingFeedBackRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val data= mRatingRepository.postGamePlayFeedback(requestBody)
            data.collect { result ->
                    _appFeedBack.postValue(result)
            }
        }
    }
}
