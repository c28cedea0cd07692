/*
 * Sends a favourite request through the repository and republishes each emitted ApiResult to
 * LiveData observers. The removedata method overwrites the last response with an error result.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.gamedetail.repo.FavouriteRepository
import com.galsavik.jiogamestv.models.gamedetails.FavouriteResponse
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
public class FavouriteViewModel(val favouriteResponse: FavouriteRepository) : ViewModel() {

    val _favouriteresponse = MutableLiveData<ApiResult<FavouriteResponse>>()
    val favouriteresponse : LiveData<ApiResult<FavouriteResponse>> = _favouriteresponse


    fun RequestFavGame(bodyData: JsonObject) {
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it is cancelled when the view model is
            // cleared, and postValue allows posting from any thread.
            favouriteResponse.RequestFavGame(bodyData).collect {
                _favouriteresponse.postValue(it)
            }
        }
    }
    fun removedata(){
        // Posts an Error with an empty message and code -1, replacing whatever result observers
        // last saw.
        _favouriteresponse.postValue(ApiResult.Error("",-1))
    }
}
