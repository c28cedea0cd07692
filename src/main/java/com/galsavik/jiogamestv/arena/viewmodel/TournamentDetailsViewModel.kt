/*
 * Fetches tournament, leaderboard and challenge data from the repository and exposes each result
 * as a LiveData or StateFlow for the UI to observe. Each public method launches a coroutine in
 * viewModelScope on the IO dispatcher, collects a repository Flow and pushes every emitted result
 * into one holder. Most holders stay private and mutable, with read-only views exposed beside
 * them. Work stops when the ViewModel is cleared, and calling a method again starts a separate
 * coroutine writing to the same holder.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.google.gson.JsonObject
import app.common.data.ApiResult
import app.games.model.Challenge
import app.games.model.ChallengeScoreResponse
import app.games.model.LeaderboardApiResponse
import app.games.model.LeaderboardItem
import app.games.model.Tournaments
import arena.repo.ArenaDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The repository is the only data source, and each method maps one or two of its Flows onto
 * holders.
 */
class TournamentDetailsViewModel(
    val repository: ArenaDetailsRepository
) : ViewModel() {

    /**
     * Private mutable holders; the UI reads them through the LiveData views declared below.
     */
    private val tournamentDetailData = MutableLiveData<ApiResult<Tournaments>>()
    private val leaderboardData = MutableLiveData<ApiResult<LeaderboardApiResponse>>()
    private val pagingData = MutableLiveData<PagingData<LeaderboardItem>>()
    private val joinResponseData = MutableLiveData<ApiResult<JsonObject>>()
    private val scoreListData = MutableLiveData<ApiResult<List<LeaderboardItem>>>()
    /**
     * Starts as Loading, so a collector of challenges receives Loading before any repository
     * result.
     */
    val challengesState = MutableStateFlow<ApiResult<Challenge>>(ApiResult.Loading())
    val challengeDetailData = MutableLiveData<ApiResult<ChallengeScoreResponse>>(ApiResult.Loading())
    /**
     * Defaults to true until setEnabledState is called.
     */
    private val enabledState = MutableStateFlow<Boolean>(true)

    /**
     * Starts as Loading; it is public and mutable, while gameDataLive is the read-only view of the
     * same object.
     */
    val gameData =
        MutableLiveData<ApiResult<List<Tournaments>>>(ApiResult.Loading())

    val gameDataLive: LiveData<ApiResult<List<Tournaments>>> = gameData


    val challenges: StateFlow<ApiResult<Challenge>> = challengesState


    val challengeDetailLive: LiveData<ApiResult<ChallengeScoreResponse>> = challengeDetailData

    val tournamentDetailLive: LiveData<ApiResult<Tournaments>> = tournamentDetailData

    /**
     * The getter returns the same MutableStateFlow every time, typed as read-only.
     */
    val enabledCheck : StateFlow<Boolean>
        get() = enabledState

    val pagingLive: LiveData<PagingData<LeaderboardItem>> = pagingData

    val leaderboardLive: LiveData<ApiResult<LeaderboardApiResponse>> = leaderboardData

    val joinResponseLive: LiveData<ApiResult<JsonObject>> = joinResponseData

    val scoreListLive: LiveData<ApiResult<List<LeaderboardItem>>> = scoreListData

    fun setEnabledState(state: Boolean){
        enabledState.value = state
    }

    fun getAllChallenges(questId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllChallenges(questId).collect {
                Log.d("TAG", "getAllChallenges: $it")
                // StateFlow may be set from the IO thread, but a value equal to the current one
                // does not reach collectors again.
                challengesState.value = it
            }
        }
    }


    fun getAllLiveTournaments(data: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllLiveTournaments(data).collect {
                Log.d("TAG", "getGameData: $it")

                // postValue hands the value to the main thread, and if several posts arrive before
                // it runs, observers see only the last one.
                gameData.postValue(it)
            }
        }
    }

    fun fetchTournamentDetail(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTournamentDetail(id).collect {
                tournamentDetailData.postValue(it)
            }
        }
    }


    // Both requests start in parallel; results are collected in order.
    fun getDetailsResponse(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val tDetails = async { repository.getTournamentDetail(id) }
            val getLeaderboard = async { repository.getLeaderBoardDetail(id) }

            // The leaderboard flow is collected only after this collect returns, when the
            // tournament flow completes.
            tDetails.await().collect { tournamentDetailData.postValue(it) }
            getLeaderboard.await().collect { leaderboardData.postValue(it) }
        }
    }

    /**
     * With no page given, the first page is requested.
     */
    fun getLeaderBoardDetail(id: Int, page: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getLeaderBoardDetail(id, page).collect {
                leaderboardData.postValue(it)
            }
        }
    }

    fun getFullLeaderBoardDetail(id: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Collected PagingData is posted to pagingLive rather than returned, unlike
            // getPagedTournaments.
            repository.getPagedLeaderBoard(id, page).collect {
                pagingData.postValue(it)
            }
        }
    }

    /**
     * Returns the flow uncollected, so its lifetime depends on the caller's scope. The second
     * argument goes where getFullLeaderBoardDetail passes a page.
     */
    fun getPagedTournaments(
        matchId: Int,
        type: Int,
    ): Flow<PagingData<LeaderboardItem>> =
        repository.getPagedLeaderBoard(matchId, type)

    fun joinTournament(id:Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.joinTournament(id).collect {
                joinResponseData.postValue(it)
            }
        }
    }

    fun postChallengesScore(questID:Int,data:JsonObject){
        viewModelScope.launch(Dispatchers.IO){
            repository.postChallengesScore(questID,data).collect {
                Log.d("TAG", "getAllChallenges: $it")
                // Results go to challengeDetailData, which begins as Loading.
                challengeDetailData.postValue(it)
            }
        }
    }


    fun postScoreTournament(matchId: Int, score: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.postScore(matchId, score).collect {
                scoreListData.postValue(it)
            }
        }
    }

}
