/*
 * Backs a profile screen: it fetches the profile and avatar list, submits profile, image and
 * password changes, and keeps an editable profile and address draft. Each network method launches
 * in viewModelScope, collects a repository Flow and posts every ApiResult to a LiveData that the
 * UI observes. The draft follows a set path: SaveAddressCollector saves the fetched profile as
 * JSON under the preference key "user_address_filled", initialUserAddress parses that JSON into
 * the StateFlow, and updateValues then edits single fields. isAddressFilled and isFiberOrJioUser
 * read the same preference JSON, so they reflect the last saved profile rather than unsaved edits.
 */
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
import kotlinx.coroutines.flow.FlowCollector

class ProfileViewModel(
    val profileRepository: ProfileRepository,
    val emailVerificationRepository: EmailVerificationRepository,
    val mLoginWithMobileRepository: LoginWithMobileRepository,
    val mMyPreferenceManager: MyPreferenceManager
) : ViewModel() {


    /**
     * These backing LiveData are internal rather than private so that the collector classes and
     * extension functions below can post to them.
     */
    internal val _userProfile = MutableLiveData<ApiResult<ProfileResponse>>()
    val userProfile: LiveData<ApiResult<ProfileResponse>> = _userProfile
    internal val _getAllProfileImages = MutableLiveData<ApiResult<ArrayList<ProfileImageModel>>>()
    val getAllProfileImages: LiveData<ApiResult<ArrayList<ProfileImageModel>>> =
        _getAllProfileImages
    /**
     * Three callers share this stream: profile updates, image updates and gamer-name checks. An
     * observer cannot tell which request produced a given result.
     */
    internal val _updateProfileData = MutableLiveData<ApiResult<ProfileUpdateResponse>>()
    val updateProfileData: LiveData<ApiResult<ProfileUpdateResponse>> = _updateProfileData

    //  for forget password and change password
    internal val _mForgetPasswordOTP = MutableLiveData<ApiResult<ForgetPasswordModel?>>()
    val mForgetPasswordOTP: LiveData<ApiResult<ForgetPasswordModel?>> = _mForgetPasswordOTP

    internal val _mChangePasswordOTP = MutableLiveData<ApiResult<ChangePasswordModel?>>()
    val mChangePasswordOTP: LiveData<ApiResult<ChangePasswordModel?>> = _mChangePasswordOTP

    /**
     * Stays null until initialUserAddress runs; only updateValues and initialUserAddress write it.
     */
    private val _UserAddressState = MutableStateFlow<UpdateProfileData?>(null)
    val UserAddressState: StateFlow<UpdateProfileData?> = _UserAddressState
    /**
     * Plain holders for the UI's current picks; no method in this class reads them.
     */
    var profileImageSelected: ProfileImageModel? = null
    var profileGenderSelected:String?=null
    // set value Address State
    fun updateValues(key: String, value: Any) {
        Log.d("TAG", "initialUserAddress: 130"+_UserAddressState.value.toString())

        when (key) {
            "EMAILID" -> _UserAddressState.value = _UserAddressState?.value?.copy(email = value as String)
            "MOBILENUMBER" -> _UserAddressState.value = _UserAddressState?.value?.copy(mobile_number = value as String)
            "FULLNAME" -> _UserAddressState.value = _UserAddressState?.value?.copy(full_name = value as String)
            "DOB" -> _UserAddressState.value = _UserAddressState?.value?.copy(dob = value as String)
            "GENDER" -> _UserAddressState.value = _UserAddressState?.value?.copy(gender = value as String)
            "BILLINGADDRESS" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(address = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
            "STATE" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(state = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
            "CITY" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(city = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
            "PINCODE" -> _UserAddressState.value = _UserAddressState?.value?.fullAddress?.copy(pincode = value as String)?.let { _UserAddressState?.value?.copy(fullAddress = it) }
        }

    }


    //initialization address data
    fun initialUserAddress() {


        // Reads the JSON that SaveAddressCollector wrote, so that collector must have run at some
        // point, either now or in an earlier session.
        val mJson = mMyPreferenceManager.getString("user_address_filled")
        val data = mJson.jsonConvertUpdateProfileData()
        Log.d("TAG", "initialUserAddress: 98"+data)
        // The stored state field holds a code, and here it is replaced by its display name; a
        // missing code is looked up as "". addressType is always forced to "permanent".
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
        // Returns false when the user is on a carrier connection (carrier_info 1), or when
        // address, mobile and email are all verified. For example, carrier_info 0, address_info 1,
        // mobile_verified 1 and email_verified true gives false. If any one of those three checks
        // fails, the result is true.
        return if (data.carrier_info == 1 || (data.address_info == 1 && data.mobile_verified == 1 && data.email_verified)) false else true

    }


    /**
     * Filled once during construction from the repository and never refreshed.
     */
    val stateList: List<StateModel> = profileRepository.getStateList()
    fun getCDNToken(): String? {
        return mMyPreferenceManager.getString("cdn_token")
    }

    fun getMobileNumber(phoneNumber: String): String {
        val phoneNumberStored = mMyPreferenceManager.getString("mobile_number")
        // Saves the decrypted number only when the stored value is an empty string; a null stored
        // value or an existing number is left alone. The return value is therefore the previously
        // stored number whenever one exists, and the phoneNumber argument is then ignored.
        if (phoneNumberStored != null && phoneNumberStored.isEmpty()) {
            mMyPreferenceManager.putString("mobile_number", AppUtils.decrypt(phoneNumber))
        }
        //function for get phone number number
        return mMyPreferenceManager.getString("mobile_number")
                ?: ""
    }

    fun getState(stateCode: String): String {
        //function for get state name via state code  id
        return profileRepository.getStateCodeById(Integer.parseInt(stateCode))
    }

    /**
     * Only exact "M" and "F" map to a named gender. Any other input, including "" or lower-case
     * letters, yields "Other".
     */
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
        // True only when carrier_info is 1 and mobile_verified is exactly 0; a null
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
            // The store name is resolved with a null argument and sent with every profile update.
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
    /**
     * Unlike getProfileData, this does not post to userProfile. Results reach the caller only
     * through the callbacks. onSuccess runs for any Success result, and onError runs only for a
     * 401 response.
     */
    fun getProfileDataSaveAddrees(onSuccess: () -> Unit, onError: () -> Unit = {}) {
        //call api to get profile data and store the address
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.getProfileData().collect(SaveAddressCollector(this@ProfileViewModel, onError, onSuccess))
        }
    }

    fun updateAddress(data: UpdateProfileData?, addressSuccess: (Boolean) -> kotlin.Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The callback runs on the main thread: true once the email OTP, profile and address
            // requests all succeed.
            runUpdateAddress(this, data, this@ProfileViewModel, addressSuccess)
        }
    }

    fun updateAddressFiber(data: UpdateProfileData?, addressSuccess: (Boolean) -> kotlin.Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same contract as updateAddress, but only the name and DOB are sent.
            UpdateAddressFiber(data, this@ProfileViewModel, addressSuccess).invoke()
        }
    }

    /**
     * The existence result is posted to updateProfileData, the same stream that profile updates
     * use.
     */
    fun gamerNameExists(gamername: String) {

        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.gamerNameExists(gamername).collect(GamerNameExistsCollector(this@ProfileViewModel))
        }

    }


    fun changePassword(loginBody: JsonObject) {
        // Results (Success or Error) are posted to mChangePasswordOTP.
        viewModelScope.launch {
            changePasswordRequest(loginBody)
        }
    }

    fun setPassword(loginBody: JsonObject, session_id: String) {
        // Results are posted to mForgetPasswordOTP.
        viewModelScope.launch {
            setPasswordRequest(loginBody, session_id)
        }
    }

}

/**
 * Posts every emission from the change-password Flow. If no "subscriber-id" is stored, it returns
 * without posting anything, so mChangePasswordOTP receives nothing.
 */
internal suspend fun ProfileViewModel.changePasswordRequest(loginBody: JsonObject) {
    Log.d("TAG", "changePassword: $loginBody")
    val myPreferenceManager = mMyPreferenceManager ?: return
    val subscriberId = myPreferenceManager.getString("subscriber-id") ?: return
    val loginRequest = mLoginWithMobileRepository.changePassword(loginBody, subscriberId)
    loginRequest.collect {
        Log.d("TAG", "changePassword: ${it.data}")
        _mChangePasswordOTP.postValue(it)
    }
}

/**
 * Works like changePasswordRequest but also sends sessionId, and it posts to mForgetPasswordOTP.
 */
internal suspend fun ProfileViewModel.setPasswordRequest(loginBody: JsonObject,sessionId: String) {
    Log.d("TAG", "changePassword: $loginBody")
    val myPreferenceManager = mMyPreferenceManager ?: return
    val subscriberId = myPreferenceManager.getString("subscriber-id") ?: return
    val loginRequest = mLoginWithMobileRepository.setPassword(loginBody, subscriberId,sessionId)
    loginRequest.collect {
        Log.d("TAG", "changePassword: ${it.data}")
        _mForgetPasswordOTP.postValue(it)
    }
}

/**
 * Tells the caller the update failed, then shows a short toast that uses the repository's
 * application context.
 */
internal fun ProfileViewModel.invalidDobResult(addressSuccess: (Boolean) -> Unit) {
    addressSuccess(false)
    Toast.makeText(profileRepository.appContext, "Please enter valid DOB", Toast.LENGTH_SHORT).show()
}

private fun validDobResult(addressSuccess: (Boolean) -> Unit) {
    addressSuccess(true)
}

/**
 * A callback that does nothing, usable wherever a () -> Unit such as onSuccess or onError is
 * expected.
 */
object GetProfileDataSaveAddreesNoOp : () -> Unit {
    override fun invoke() {}
}

/**
 * Posts each emission unchanged to the profile-image LiveData.
 */
class GetProfileImagesCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ApiResult<ArrayList<ProfileImageModel>>> {
    override suspend fun emit(value: ApiResult<ArrayList<ProfileImageModel>>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        viewModel._getAllProfileImages.postValue(value)
    }
}

/**
 * Posts each emission unchanged to userProfile.
 */
class GetProfileDataCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ApiResult<ProfileResponse>> {
    override suspend fun emit(value: ApiResult<ProfileResponse>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        viewModel._userProfile.postValue(value)
    }
}

/**
 * Posts each emission unchanged to updateProfileData.
 */
class GamerNameExistsCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ApiResult<ProfileUpdateResponse>> {
    override suspend fun emit(value: ApiResult<ProfileUpdateResponse>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        viewModel._updateProfileData.postValue(value)
    }
}

// Stores the fetched profile (and the CDN token when logged in by mobile), then reports success on the main thread.
class SaveAddressCollector(
    private val viewModel: ProfileViewModel,
    private val onError: () -> Unit,
    private val onSuccess: () -> Unit,
) :
    FlowCollector<ApiResult<ProfileResponse>> {
    override suspend fun emit(value: ApiResult<ProfileResponse>) {

        // Loading emissions and errors other than 401 are ignored here.
        if (value is ApiResult.Success) {
            val userResponse = value.data
            val userProfile = userResponse?.user_profile
            // If either user or user_profile is missing, nothing is stored, yet onSuccess still
            // runs below.
            if (userResponse?.user != null && userProfile != null) {
                val fullName = userResponse.user.fullname ?: ""
                // A null dob becomes "". Otherwise it goes through Common.reformatDate with the
                // pattern "ddMMyyyy".
                val dob = userProfile.dob?.let {
                    with(Common) { it.reformatDate(
                        "ddMMyyyy"

                    ) }
                } ?: ""
                // A null gender becomes "", which getGender maps to "Other".
                val gender: String = viewModel.getGender(userProfile.gender ?: "")
                val address = userProfile.full_address
                val emailVerify = userProfile.email_verified
                val carrierInfo = userProfile.carrier_info
                val userAddr = userProfile.address_info
                val mobileVerified = userProfile.mobile_verified
                val email = userProfile.email ?: ""

                val imsi = userProfile.imsi_no ?: ""
                // Arguments are positional, so their order must match the UpdateProfileData
                // constructor.
                val userAddrObj = UpdateProfileData(
                    fullName,
                    dob,
                    gender,
                    address,
                    mobileVerified,
                    carrierInfo,
                    userAddr,
                    emailVerify,
                    email, imsi
                )
                val jsonData = userAddrObj.jsonConvertUpdateProfileData()
                // This JSON is what initialUserAddress, isAddressFilled and isFiberOrJioUser read
                // back.
                viewModel.mMyPreferenceManager!!.putString("user_address_filled", jsonData)
                val isLoggedIn =
                    viewModel.mMyPreferenceManager!!.getBoolean("MOBILE_LOGGED_IN")
                // The CDN token is saved only for mobile logins, and only when the token is
                // non-empty and has an expiry, so the two keys are always written together.
                if (isLoggedIn) {
                    val cdnDict = userProfile.cdn_dict
                    if (cdnDict != null && !cdnDict.cdn_token.isNullOrEmpty()) {
                        if (cdnDict.token_expire != null) {
                            viewModel.mMyPreferenceManager!!.putString(
                                "cdn_token", cdnDict.cdn_token
                            )
                            viewModel.mMyPreferenceManager!!.putString(
                                "cdn_token_expiry", cdnDict.token_expire.toString()
                            )
                        }
                    }
                }
                // Runs after the JSON is saved, so the StateFlow picks up the data just fetched.
                viewModel.initialUserAddress()
            }
            // onSuccess runs on the main thread, so the caller can update the UI from it directly.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                onSuccess()
            }
        } else if (value.responseCode == 401) {
            // Unlike onSuccess, this is called directly on the collecting thread, which is IO when
            // started from getProfileDataSaveAddrees.
            onError()
        }
    }
}
