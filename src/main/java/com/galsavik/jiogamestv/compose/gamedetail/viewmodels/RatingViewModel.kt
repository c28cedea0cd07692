package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.feedback.GameRatingFeedbackRequest
import app.feedback2.GameFeedbackQuestionsResponse
import com.galsavik.jiogamestv.compose.gamedetail.repo.RatingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.FeedbackPostResponse

/**
 * Both requests are bound to viewModelScope and are cancelled when the ViewModel is cleared.
 */
class RatingViewModel(val mRatingRepository: RatingRepository) : ViewModel() {
    private val _gamePlayFeedback = MutableLiveData<ApiResult<GameFeedbackQuestionsResponse>>()
    val gamePlayFeedback: LiveData<ApiResult<GameFeedbackQuestionsResponse>> = _gamePlayFeedback
    private val _appFeedBack = MutableLiveData<ApiResult<FeedbackPostResponse>>()
    val appFeedBack: LiveData<ApiResult<FeedbackPostResponse>> = _appFeedBack
    fun getGameFeedBackQuestion() {
        Log.d("TAG", "getGameFeedBackQuestion: ")
        viewModelScope.launch(Dispatchers.IO) {
            val data = mRatingRepository.getGameFeedBackQuestion()
            // Each emitted result is posted, but with postValue rapid emissions may collapse to
            // the last one.
            data.collect { result ->
                _gamePlayFeedback.postValue(result)
            }
        }
    }
    fun postGamePlayFeedback(requestBody: GameRatingFeedbackRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            val data= mRatingRepository.postGamePlayFeedback(requestBody)
            // Submission results go to appFeedBack, not gamePlayFeedback, which only carries the
            // question list.
            data.collect { result ->
                    _appFeedBack.postValue(result)
            }
        }
    }
}
