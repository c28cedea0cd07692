/*
 * Holds the game-details screen state by forwarding details, rating, payment and favourite actions
 * to DetailsGameRepository, which reports results through the GameDetailsView callback the caller
 * passes in. Feedback questions and feedback posts take a different path: they run in
 * viewModelScope on the IO dispatcher, collect the repository's stream and publish each ApiResult
 * to LiveData that the screen observes. These coroutines are cancelled when the ViewModel is
 * cleared.
 */
package com.galsavik.jiogamestv.detailsactivity

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.data.ApiResult
import app.feedback.GameRatingFeedBackRequest
import app.feedback2.GameFeedBackQuestionsresponse
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import database2.MainFragmentDBSource
import settings.FeedBackPostResponce

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DetailsGameViewModel constructor(
    private val repository: DetailsGameRepository
) : ViewModel() {


    fun loadGameDetails(
        context: WeakReference<Context>,
        id: Int,
        listener: GameDetailsView?,
        mainFragmentDBSource: MainFragmentDBSource
    )
    {
        repository.loadGameDetails(context, id, listener, mainFragmentDBSource)
    }

    fun updateGameStatus(
        context: WeakReference<Context>,
        gameId: Int,
        handler: GameDetailsView,
        isGameInstalled: Boolean
    )
    {
        // Delegates to the repository's submitRating, passing the installed flag through
        // unchanged.
        repository.submitRating(context, gameId, handler, isGameInstalled)
    }


    fun makePayment(
        category_id: Int, totalAmount: String, amount: Double, handler: GameDetailsView
    )
    {
        repository.submitPayment(category_id, totalAmount, amount, handler)
    }


    fun toggleFavourite(
        gameDetails: GameDetails,
        favouriteUpdate: FlagListener,
        context: WeakReference<Context>,
        mainFragmentDBSource: MainFragmentDBSource,
        handler: GameDetailsView
    )
    {
        repository.toggleFavourite(gameDetails, favouriteUpdate, context, mainFragmentDBSource, handler)
    }


    private val mutableGameFeedbackQuestion =
        MutableLiveData<ApiResult<GameFeedBackQuestionsresponse>>()
    /**
     * Observers get a read-only view, so only this ViewModel can push feedback-question results.
     */
    val gamePlayFeedback: LiveData<ApiResult<GameFeedBackQuestionsresponse>> = mutableGameFeedbackQuestion

    private val mutableAppFeedback =
        MutableLiveData<ApiResult<FeedBackPostResponce>>()
    val appFeedBack: LiveData<ApiResult<FeedBackPostResponce>> = mutableAppFeedback


    fun getGameFeedBackQuestion() {
        Log.d("TAG", "getGameFeedBackQuestion: ")
        viewModelScope.launch(Dispatchers.IO) {
            repository.getGameFeedBackQuestion().collect {
                // postValue is required because this runs off the main thread, where setValue
                // throws; if several results arrive before the main thread runs, observers may see
                // only the last one.
                mutableGameFeedbackQuestion.postValue(it)
            }
        }
    }

    fun postGamePlayFeedback(requestBody: GameRatingFeedBackRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.postGamePlayFeedback(requestBody).collect {
                // Each emitted result replaces the previous value of appFeedBack.
                mutableAppFeedback.postValue(it)
            }
        }
    }


}
