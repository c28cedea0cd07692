/*
 * Backs a profile-editing screen. Each public action launches a coroutine in viewModelScope,
 * collects a repository Flow and posts every emitted ApiResult to a private MutableLiveData, which
 * the UI observes through its read-only LiveData twin. Results from profile image, profile detail
 * and gamer-name calls all share updateProfileData, so observers see them in one stream and cannot
 * tell which call produced an item. The password calls first read the subscriber id from
 * preferences and post to their own streams. The selected image and gender are plain state that
 * the UI sets and reads back; this class does not persist them.
 */
package com.galsavik.jiogamestv.compose.editprofile.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.model.ProfileImageModel
import app.ui.AppUtils
import account.session.LoginWithMobileRepository
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditProfileViewModel(
    val profileRepository: ProfileRepository,
    val mLoginWithMobileRepository: LoginWithMobileRepository,
    val mMyPreferenceManager: MyPreferenceManager
) :
    ViewModel() {
    /**
     * Written only from getProfileImages, with each ApiResult the repository Flow emits.
     */
    private val _getAllProfileImages: MutableLiveData<ApiResult<ArrayList<ProfileImageModel>>> =
        MutableLiveData()

    val getAllProfileImages: LiveData<ApiResult<ArrayList<ProfileImageModel>>> = _getAllProfileImages

    private val _updateProfileData: MutableLiveData<ApiResult<ProfileUpdateResponse>> =
        MutableLiveData()
    val updateProfileData: LiveData<ApiResult<ProfileUpdateResponse>> = _updateProfileData
    var profileImageSelected: ProfileImageModel? = null
        private set
    var profileGenderSelected: String? = null
        private set

    private val _mForgetPasswordOTP: MutableLiveData<ApiResult<ForgetPasswordModel>> =
        MutableLiveData()
    val mForgetPasswordOTP: LiveData<ApiResult<ForgetPasswordModel>> = _mForgetPasswordOTP

    private val _mChangePasswordOTP: MutableLiveData<ApiResult<ChangePasswordModel>> =
        MutableLiveData()
    val mChangePasswordOTP: LiveData<ApiResult<ChangePasswordModel>> = _mChangePasswordOTP

    fun getProfileImages() {
        viewModelScope.launch(Dispatchers.IO) {

            profileRepository.getProfileImages().collect {
                Log.d("TAG", "getProfileData: " + it.data)
                // postValue is used rather than setValue because collection runs on
                // Dispatchers.IO, off the main thread. If several values arrive before the main
                // thread runs, observers receive only the last one.
                _getAllProfileImages.postValue(it)
            }
        }
    }

    fun updateProfileImageDetails(loginBody: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {

            profileRepository.updateProfileImageDetails(loginBody).collect {
                Log.d("TAG", "getProfileData: " + it.data)
                _updateProfileData.postValue(it)

            }
        }
    }

    fun setProfileImageSelected(profileImgSelected: ProfileImageModel) {
        profileImageSelected = profileImgSelected
    }

    fun setProfileGenderSelected(gender: String) {
        profileGenderSelected = (gender)
    }

    fun updateProfileDetails(loginBody: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {

            profileRepository.updateProfileDetails(loginBody,Common.getStoreName(null)).collect {
                Log.d("TAG", "getProfileData: " + it.message)
                _updateProfileData.postValue(it)

            }
        }
    }

    fun gamerNameExists(gamername: String) {
        viewModelScope.launch(Dispatchers.IO) {

            profileRepository.gamerNameExists(gamername).collect {
                Log.d("TAG", "getProfileData: " + it.data)
                // A free gamer name is saved right away; any other result goes to the observers
                if (it is ApiResult.Success && it.data.status == "Success") {
                    val body = JsonObject()
                    body.addProperty("gamer_name", gamername)
                    // updateProfileDetails starts its own coroutine, so this collect does not wait
                    // for the save. The save's result arrives later on updateProfileData, after
                    // nothing has been posted for the name check itself.
                    updateProfileDetails(body)
                } else {
                    _updateProfileData.postValue(it)
                }

            }
        }
    }

    fun changePassword(loginBody: JsonObject) {
        // No dispatcher is given here, so this runs on viewModelScope's default dispatcher, unlike
        // the profile calls, which use Dispatchers.IO.
        viewModelScope.launch {

            Log.d("TAG", "changePassword")

            mMyPreferenceManager ?: return@launch
            // With no stored subscriber id, the coroutine ends silently and nothing is posted, so
            // observers of mChangePasswordOTP receive no result.
            val subscriberId = mMyPreferenceManager.getString("subscriber-id") ?: return@launch
            mLoginWithMobileRepository.changePassword(
                loginBody,subscriberId
            ).collect {
                Log.d("TAG", "changePassword: " + it.data)
                _mChangePasswordOTP.postValue(it)

            }
        }
    }


    fun setPassword(loginBody: JsonObject, session_id: String) {
        viewModelScope.launch {

            Log.d("TAG", "changePassword")

            mMyPreferenceManager ?: return@launch
            val subscriberId = mMyPreferenceManager.getString("subscriber-id") ?: return@launch
            mLoginWithMobileRepository.setPassword(
                loginBody,subscriberId,session_id
            ).collect {
                Log.d("TAG", "changePassword: " + it.data)
                // Results of setPassword go to mForgetPasswordOTP, not mChangePasswordOTP, so
                // screens must observe that stream for this call.
                _mForgetPasswordOTP.postValue(it)

            }
        }
    }
    fun getCDNToken(): String? {
    return mMyPreferenceManager.getString("cdn_token")
    }

    /**
     * Caches the decrypted number. phoneNumber is decrypted and saved only when the stored value
     * exists and is empty. A non-empty stored value is returned unchanged and phoneNumber is
     * ignored. An absent key returns "" and saves nothing.
     */
    fun getMobileNumber(phoneNumber: String): String {
        if (mMyPreferenceManager.getString(
                "mobile_number"
            )?.isEmpty() == true
        ) {

            mMyPreferenceManager.putString("mobile_number",
                AppUtils.decrypt(phoneNumber)
            )

        }
        return mMyPreferenceManager.getString(
            "mobile_number"
        ) ?: ""
    }
}
