package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.session.LoginWithMobileRepository
import app.common.data.ApiResult
import app.model.ProfileImageModel
import app.ui.AppUtils
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationRepository
import com.galsavik.jiogamestv.compose.profile.model.FullAddress
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository
import com.galsavik.jiogamestv.compose.updateAddress.UpdateProfileData
import com.galsavik.jiogamestv.compose.updateAddress.jsonConvertUpdateProfileData
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.StateModel
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val emailVerificationRepository: EmailVerificationRepository,
    val mLoginWithMobileRepository: LoginWithMobileRepository,
    val mMyPreferenceManager: MyPreferenceManager
) : ViewModel() {


    private val _userProfile = MutableLiveData<ApiResult<ProfileResponse>>()
    val userProfile: LiveData<ApiResult<ProfileResponse>> = _userProfile
    private val _getAllProfileImages = MutableLiveData<ApiResult<ArrayList<ProfileImageModel>>>()
    val getAllProfileImages: LiveData<ApiResult<ArrayList<ProfileImageModel>>> =
        _getAllProfileImages
    private val _updateProfileData = MutableLiveData<ApiResult<ProfileUpdateResponse>>()
    val updateProfileData: LiveData<ApiResult<ProfileUpdateResponse>> = _updateProfileData

    //  for forget password and change password
    private val _mForgetPasswordOTP = MutableLiveData<ApiResult<ForgetPasswordModel?>>()
    val mForgetPasswordOTP: LiveData<ApiResult<ForgetPasswordModel?>> = _mForgetPasswordOTP

    private val _mChangePasswordOTP = MutableLiveData<ApiResult<ChangePasswordModel?>>()
    val mChangePasswordOTP: LiveData<ApiResult<ChangePasswordModel?>> = _mChangePasswordOTP

    private val _UserAddressState = MutableStateFlow<UpdateProfileData?>(null)
    val UserAddressState: StateFlow<UpdateProfileData?> = _UserAddressState
    var profileImageSelected: ProfileImageModel? = null
    var profileGenderSelected:String?=null
    // set value Address State
    fun updateValues(key: String, value: Any) {
        Log.d("TAG", "initialUserAddress: 130"+_UserAddressState.value.toString())

        when (key) {
            "EMAILID" -> _UserAddressState.value = _UserAddressState?.value?.copy(emailId = value as String)
            "MOBILENUMBER" -> _UserAddressState.value = _UserAddressState?.value?.copy(mobile_number = value as String)
            "FULLNAME" -> _UserAddressState.value = _UserAddressState?.value?.copy(fullName = value as String)
            "DOB" -> _UserAddressState.value = _UserAddressState?.value?.copy(dob = value as String)
            "GENDER" -> _UserAddressState.value = _UserAddressState?.value?.copy(gender = value as String)
            "BILLINGADDRESS" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(billingAddress = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
            "STATE" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(state = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
            "CITY" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(city = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
            "PINCODE" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(pincode = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
        }

    }


    //initialization address data
    fun initialUserAddress() {


        val mJson = mMyPreferenceManager.getString("user_address_filled")
        val data = mJson.jsonConvertUpdateProfileData()
        Log.d("TAG", "initialUserAddress: 98"+data)
        // The stored state field holds a code that is swapped for its name here, with a null code
        // looked up as "". addressType is always forced to "permanent".
        _UserAddressState.value = data.copy(fullAddress = data.fullAddress.copy(state = profileRepository.getStateNameByCode(data.fullAddress.state ?: ""), addressType = "permanent"))

        Log.d("TAG", "initialUserAddress: 98"+_UserAddressState.value.toString())

    }

    //check address filled
    fun isAddressFilled(): Boolean {

        val mJson = mMyPreferenceManager.getString("user_address_filled")
        val data = mJson.jsonConvertUpdateProfileData()
        Log.d(
                "EditProfileActivity",
                "isAddressFilled: isSSOLOGIN" + mMyPreferenceManager.getBoolean(
                        "LOGIN_VIA_SSO"
                )
        )
        // Returns false when carrier_info is 1, or when address_info and mobile_verified are both
        // 1 and the email is verified. It returns true in every other case, including null flags.
        return if (data.carrier_info == 1 || (data.address_info == 1 && data.mobile_verified == 1 && data.email_verified)) false else true

    }


    /**
     * Loaded once, when the ViewModel is constructed.
     */
    val stateList: List<StateModel> = profileRepository.getStateList()
    fun getCDNToken(): String? {
        return mMyPreferenceManager.getString("cdn_token")
    }

    fun getMobileNumber(phoneNumber: String): String {
        val phoneNumberStored = mMyPreferenceManager.getString("mobile_number")
        // The decrypted argument is stored only when the saved number is an empty string. A null
        // saved value writes nothing and the method returns "". Once a number is saved, the
        // argument is ignored.
        if (phoneNumberStored != null && phoneNumberStored.isEmpty()) {
            mMyPreferenceManager.putString("mobile_number", AppUtils.instance.decrypt(phoneNumber))
        }
        //function for get phone number number
        return mMyPreferenceManager.getString("mobile_number")
                ?: ""
    }

    fun getState(stateCode: String): String {
        //function for get state name via state code  id
        return profileRepository.getStateCodeById(Integer.parseInt(stateCode))
    }

    fun getGender(gender: String): String {
        //function for get gender
        return when (gender) {
            "M" -> "Male"
            "F" -> "Female"
            else -> {
                "Other"
            }
        }
    }

    fun isFiberOrJioUser(): Boolean {
        val mJson = mMyPreferenceManager.getString("user_address_filled")
        val data = mJson.jsonConvertUpdateProfileData()
        // True only when carrier_info is 1 and mobile_verified is exactly 0. A null
        // mobile_verified gives false.
        return if (data.carrier_info == 1 && data.mobile_verified != null && data.mobile_verified == 0) true else false

    }

    fun getProfileData() {
        //call api to get profile data
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.getProfileData().collect {
                when (it) {
                    is ApiResult.Error -> {
                        _userProfile.postValue(it)
                    }
                    is ApiResult.Loading -> {
                        _userProfile.postValue(it)
                    }
                    is ApiResult.Success -> {
                        _userProfile.postValue(it)
                    }
                }
            }
        }
    }


    fun getProfileImages() {
        //call api to get profile images

        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.getProfileImages().collect {
                when (it) {
                    is ApiResult.Error -> {
                        _getAllProfileImages.postValue(it)
                    }
                    is ApiResult.Loading -> {
                        _getAllProfileImages.postValue(it)
                    }
                    is ApiResult.Success -> {
                        _getAllProfileImages.postValue(it)
                    }
                }
            }
        }
    }

    fun updateProfileDetails(loginBody: JsonObject) {
        //call api for submit updated detail (user data)

        viewModelScope.launch(Dispatchers.IO) {
            val storeName = Common.getStoreName(null)
            profileRepository.updateProfileDetails(loginBody, storeName).collect {
                when (it) {
                    is ApiResult.Error -> {
                        _updateProfileData.postValue(it)
                    }
                    is ApiResult.Loading -> {
                        _updateProfileData.postValue(it)
                    }
                    is ApiResult.Success -> {
                        _updateProfileData.postValue(it)
                    }
                }
            }
        }
    }
    fun updateProfileImageDetails(loginBody: JsonObject) {
        //call api for submit updated detail (user data)

        viewModelScope.launch(Dispatchers.IO) {


            // Posts into the same LiveData as updateProfileDetails, so observers cannot tell which
            // request an emission came from.
            profileRepository.updateProfileImageDetails(loginBody).collect {
                when (it) {
                    is ApiResult.Error -> {
                        _updateProfileData.postValue(it)
                    }
                    is ApiResult.Loading -> {
                        _updateProfileData.postValue(it)
                    }
                    is ApiResult.Success -> {
                        _updateProfileData.postValue(it)
                    }
                }
            }
        }
    }
    fun getProfileDataSaveAddrees(onSuccess: () -> Unit, onError: () -> Unit = {}) {
        //call api to get profile data and store the address
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is ignored. On success the profile is saved under "user_address_filled",
            // which initialUserAddress, isAddressFilled and isFiberOrJioUser read. Both callbacks
            // run on an IO thread, so UI work in them must switch threads.
            profileRepository.getProfileData().collect {
                when (it) {
                    is ApiResult.Error -> {
                        onError()
                    }
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {


                        mMyPreferenceManager.putString("user_address_filled", it.mData.data.toJson())
                        onSuccess()


                    }
                }
            }
        }
    }

    fun updateAddress(data: UpdateProfileData?, addressSuccess: (Boolean) -> kotlin.Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The callback runs on an IO thread and gets true only for ApiResult.Success.
            val resultUsers = emailVerificationRepository.updateClientDataGms(data)
            addressSuccess(resultUsers is ApiResult.Success)
        }
    }

    fun updateAddressFiber(data: UpdateProfileData?, addressSuccess: (Boolean) -> kotlin.Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same contract as updateAddress, but it goes through updateClientData instead of
            // updateClientDataGms.
            val resultUsers = emailVerificationRepository.updateClientData(data)
            addressSuccess(resultUsers is ApiResult.Success)
        }
    }

    fun gamerNameExists(gamername: String) {

        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.gamerNameExists(gamername).collect { }
        }

    }


    fun changePassword(loginBody: JsonObject) {
        // Launched on the ViewModel's default main dispatcher, so Toast can be shown directly. An
        // exception thrown by the repository is caught by runCatching and posts nothing. An Error
        // result shows a toast and is never posted to mChangePasswordOTP.
        viewModelScope.launch {
            kotlin.runCatching {
                mLoginWithMobileRepository?.changePassword(loginBody)
            }.onSuccess {
                when (it) {
                    is ApiResult.Success -> {
                        _mChangePasswordOTP.postValue(it)
                    }
                    is ApiResult.Error -> {
                        val toast = Toast.makeText(AppUtils.mContext, it.exception.message, Toast.LENGTH_LONG)
                        toast.show()
                    }
                    is ApiResult.Loading -> {
                        _mChangePasswordOTP.postValue(it)
                    }
                }
            }
        }
    }

    fun setPassword(loginBody: JsonObject, session_id: String) {
        // Shares mChangePasswordOTP with changePassword, so observers receive both flows' results.
        // Errors follow the same toast-only handling.
        viewModelScope.launch {
            kotlin.runCatching {
                mLoginWithMobileRepository?.setPass(loginBody, session_id)
            }.onSuccess {
                when (it) {
                    is ApiResult.Success -> {
                        _mChangePasswordOTP.postValue(it)
                    }
                    is ApiResult.Error -> {
                        val toast = Toast.makeText(AppUtils.mContext, it.exception.message, Toast.LENGTH_LONG)
                        toast.show()
                    }
                    is ApiResult.Loading -> {
                        _mChangePasswordOTP.postValue(it)
                    }
                }
            }
        }
    }


}
