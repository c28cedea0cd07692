/*
 * Loads game lists from GamesHomeRepository on the IO dispatcher and posts every ApiResult the
 * repository emits to LiveData for the UI to observe. Both list loaders write to the same
 * favourites LiveData, so observers see whichever list was emitted last. Recommendations go to
 * their own LiveData.
 */
package com.galsavik.jiogamestv.favourite

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.home2.GamesHomeRepository
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayedRespose
import com.galsavik.jiogamestv.models.homepage.RecommendedGame
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FavouriteViewModel(
    private val gamesHomeRepository: GamesHomeRepository, private val context: Context
) : ViewModel() {

    private var mutableFavourite = MutableLiveData<ApiResult<RecentlyPlayedRespose>>()
    val favouriteresponse: LiveData<ApiResult<RecentlyPlayedRespose>> = mutableFavourite

    private var mutableRecommendation = MutableLiveData<ApiResult<RecommendedGame>>()
    val recommendation: LiveData<ApiResult<RecommendedGame>> = mutableRecommendation

    /**
     * Posts the list reduced to games whose package is still installed. An entry with a null
     * package_name is dropped, because the safe call yields null and null is not equal to true.
     */
    fun loadDownloadedList() {
        viewModelScope.launch(Dispatchers.IO) {
            val favouriteList = async { gamesHomeRepository.getRecentlyPlayed(-96)}
            favouriteList.await().collect { result ->
                val list:ArrayList<RecentlyPlayed> = ArrayList()
                val pm = context.packageManager
                val installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
                // Keep only the games that are still installed on the device
                result.data?.results?.forEach {
                    if(it.package_name?.let { it1 -> Common.isPackageInstalled(context, it1) } == true){
                        list.add(it)
                    }
                }
                // The filtered entries replace the contents of the result's own list in place, so
                // the posted ApiResult is the same object the repository emitted.
                result.data?.results?.clear()
                result.data?.results?.addAll(list)
                // postValue is needed because this runs off the main thread.
                mutableFavourite.postValue(result)
            }
        }
    }
    fun loadFavouriteList() {
        viewModelScope.launch(Dispatchers.IO) {
            val favouriteList = async { gamesHomeRepository.getRecentlyPlayed(-99)}
            favouriteList.await().collect { result ->
                result.data?.results?.forEach {
                    // Every item in this list is marked as a favourite before it is posted.
                    it.is_fav = true
                }
                mutableFavourite.postValue(result)
            }
        }
    }

    fun loadRecommendation(){
        viewModelScope.launch(Dispatchers.IO) {
           val recommendations = async { gamesHomeRepository.getUserRecommendationGames()}
            recommendations.await().collect { result ->
                mutableRecommendation.postValue(result)
            }
        }
    }
}
