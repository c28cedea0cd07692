/*
 * Loads games for a manage-games screen in two stages on the IO dispatcher. Each value from the
 * game-names request is posted to loadingLiveData. Then game IDs from DownloadRepository feed a
 * second request, whose values are posted to gamesLiveData. postValue is used because this work
 * runs off the main thread.
 */
package com.galsavik.jiogamestv.managegames

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import g7.GameIdsRequest
import com.galsavik.jiogamestv.compose.models.CategoryGames as GameList
import g7.ManageGamesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.common.data.ApiResult as Resource
import downloads.DownloadRepository

class ManageGamesViewModel(private val manageGamesRepository: ManageGamesRepository) : ViewModel() {
    private var _gamesResult = MutableLiveData<Resource<GameList>>()
    val gamesLiveData: LiveData<Resource<GameList>> = _gamesResult

    private var _loadingResult = MutableLiveData<Resource<GameList>>()
    val loadingLiveData: LiveData<Resource<GameList>> = _loadingResult

    fun fetchGames() {
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            manageGamesRepository.getGameNames()
                .collect(object : FlowCollector<Resource<GameList>> {
                    override suspend fun emit(value: Resource<GameList>) {
                        // Every emitted value is posted here, whatever its state, before the ID
                        // lookup starts.
                        _loadingResult.postValue(value)
                        
                        // Fetch game IDs
                        val downloadRepo = DownloadRepository()
                        // A null result counts as no installed games.
                        val jsonArr = downloadRepo.fetchGameIds() ?: org.json.JSONArray()
                        
                        // If the list is empty, just return an empty GameList to avoid unnecessary API call
                        if (jsonArr.length() == 0) {
                            val emptyGameList = GameList()
                            emptyGameList.games = java.util.ArrayList()
                            _gamesResult.postValue(Resource.Success(emptyGameList))
                            // This returns only from this emit call, so the outer collection stays
                            // active for later values.
                            return
                        }
                        
                        // Convert JSONArray to List<String>, skipping blank IDs
                        val idList = ArrayList<String>()
                        for (i in 0 until jsonArr.length()) {
                            val id = jsonArr.getString(i)
                            // For example, the IDs ["a", " ", "b"] become ["a", "b"].
                            if (id == null || !id.isBlank()) {
                                idList.add(id)
                            }
                        }
                        
                        val requestBody = GameIdsRequest(idList)
                        // Each value from this flow, including intermediate ones, is posted to
                        // gamesLiveData.
                        manageGamesRepository.getGamesByNames(requestBody)
                            .collect(object : FlowCollector<Resource<GameList>> {
                                override suspend fun emit(value: Resource<GameList>) {
                                    _gamesResult.postValue(value)
                                }
                            })
                    }
                })
        }
    }
}
