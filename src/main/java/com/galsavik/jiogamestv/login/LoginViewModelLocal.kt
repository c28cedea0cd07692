/*
 * Runs the second stage of an SSO login. handleSsoData saves the SSO token, lb-cookie and
 * subscriber id into preferences, then starts the game-system login only if the token changed or a
 * login is forced. That login runs on an IO coroutine. It builds a device JSON body and headers
 * read back from those same preferences, then collects the repository's results. On success it
 * saves the profile, the tokens and the session cookie and moves loginState to Done. On an error
 * result it moves loginState back to Initial. Preferences are the shared state, so the SSO values
 * must be written before the headers are built.
 */
package com.galsavik.jiogamestv.login

import account.session.LoginRepository
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.auth.LoginData
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import utils.DimenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.data.ApiResult
import org.json.JSONException
import app.session.SessionStore
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.CookieManager

class LoginViewModelLocal(mPref: MyPreferenceManager, mLoginRepository: LoginRepository): ViewModel() {
    /**
     * Nullable. When it is null, buildLoginHeaders returns an empty map and every ?. write is
     * skipped.
     */
    var preferenceManager: MyPreferenceManager? = mPref
    var loginRepository: LoginRepository = mLoginRepository
    var TAG = LoginViewModelLocal::class.java.simpleName
    /**
     * Starts at Verify. It becomes Done after a successful login and Initial after an error
     * result. It is set with postValue because updates arrive from the IO dispatcher.
     */
    private var mutableLoginState = MutableLiveData<LoginStep>(LoginStep.Verify)
    val loginState: LiveData<LoginStep> = mutableLoginState
    /**
     * Builds request headers from the values handleSsoData stored. Only the key names are logged,
     * not the token values.
     */
    private fun buildLoginHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        val myPreferenceManager = preferenceManager
        if (myPreferenceManager != null) {
            val token: String = myPreferenceManager.getString("token")
            headers["token"] = token
            val lbCookie: String = myPreferenceManager.getString("lb-cookie")
            headers["lb-cookie"] = lbCookie
            headers["subscriber-id"] = getSubscriberId(myPreferenceManager)
            headers["Content-Type"] = "application/json"
            val name: String = myPreferenceManager.getString("name")
            // Falls back to a fixed name when none is stored. For example, an empty "name"
            // preference gives a header value of "JioGamesSTB".
            headers["name"] = if (name.isEmpty()) "JioGamesSTB" else name
            // The Origin header reuses the lb-cookie value rather than the separately stored
            // "Origin" preference.
            headers["Origin"] = myPreferenceManager.getString("lb-cookie")
            headers["ty"] = "15"
            headers["tysrc"] = "app_gps_stb"
        }
        Log.d("Login Header", "Login Header ${headers.keys}")
        return headers
    }
    /**
     * Prefers the SSO subscriber id and falls back to the "subscriber-id" entry, which a
     * successful login overwrites with the payload's subscriberId.
     */
    private fun getSubscriberId(prefs: MyPreferenceManager): String {
        var subId = prefs.getString("sso-subscriber-id")
        if (subId.isEmpty()) {
            subId = prefs.getString("subscriber-id")
        }
        return subId
    }
    /**
     * The context is weak, so context.get() can return null if the context has been collected by
     * the time this coroutine runs.
     */
    private fun launchLoginIntoGameSystem(context: WeakReference<Context>) {
        viewModelScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject()
            try {
                jsonObject.addProperty("lat-long", "")
                jsonObject.addProperty("pincode", "")
                jsonObject.addProperty("state", "")
                jsonObject.addProperty("state_code", "")
                jsonObject.addProperty("state_id", "")
                // Normalises the telecom circle text by trimming it and then removing newlines and
                // backslashes. For example, "A\B" becomes "AB".
                jsonObject.addProperty("tcircle", DimenUtils.getTelecomCircle(context.get()).trim().toString().replace("\n", "").replace("\\", ""))
                jsonObject.addProperty("tcircle_code", "")
                jsonObject.addProperty("mac_address", Common.wifiMacAddress)
                jsonObject.addProperty("device_model", Common.getStoreName(context.get()))
                jsonObject.addProperty("tysrc", "app_gps_stb")
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            Log.d("loginIntoGameSystem", "loginIntoGameSystem replaced $jsonObject")
            // Headers are built inside the coroutine, so they reflect the preferences as they are
            // at that moment, including the SSO values saved just before launch.
            val reqHeaders = buildLoginHeaders()
            loginRepository.loginIntoGameSystem(reqHeaders,jsonObject)
                .collect {
                   when(it){
                       is ApiResult.Success -> {
                           // Only a status of "Success", ignoring case, counts as a login. Any
                           // other status is only logged and leaves loginState unchanged.
                           if (it.data.status.equals("Success", ignoreCase = true)) {
                               Log.d(TAG, "loginIntoGameSystem: "+it.data)
                               val jwtToken = it.data?.payload?.jwtToken
                               // The names cross over: fullName takes the payload's username and
                               // is saved as "name", while userName takes the payload's fullName
                               // and is saved as "full_name".
                               var fullName = it.data?.payload?.username
                               val userName = it.data?.payload?.fullName ?: ""
                               val gamerName = it.data?.payload?.gamerName ?: ""
                               val profileImage = it.data?.payload?.profileImage ?: ""
                               preferenceManager?.putString("subscriber-id", it.data?.payload?.subscriberId)
                               val cdnDict = it.data?.payload?.cdnDict
                               val cdn_token = cdnDict?.cdnToken
                               val token_expiry = cdnDict?.tokenExpire
                               // The CDN token is cached in SingletonData only when tokenExpire is
                               // non-null.
                               token_expiry?.toInt()
                                   ?.let { it1 -> SingletonData.getInstance().setCdnToken(CDNTokenModel(it1, cdn_token)) }
                               preferenceManager?.putString("jwt_token",jwtToken)
                               preferenceManager?.putString("cdn_token",cdn_token)
                               preferenceManager?.putString("full_name",userName)
                               // When tokenExpire is null, this stores the text "null".
                               preferenceManager?.putString("cdn_token_expiry",token_expiry.toString())
                               // A null or empty username falls back to the gamer name. For
                               // example, username "" with gamerName "ace" saves "ace" as "name".
                               if (fullName == null || fullName.length == 0) {
                                   fullName = gamerName
                               }
                               preferenceManager!!.putString("name", fullName)
                               preferenceManager!!.putString("gamername", gamerName)
                               Log.d("gamername", "GAMERNAME set on sso login $gamerName")
                               preferenceManager!!.putString("profile_image", profileImage)
                               preferenceManager!!.putBoolean("LOGGED_IN", true)
                               // Reads the process-wide default cookie store. Each cookie named
                               // exactly "sessionid" that has not expired is saved to SessionStore
                               // together with the profile fields.
                               val cookieManager = CookieHandler.getDefault() as CookieManager
                               val cookies =
                                   cookieManager.cookieStore
                                       .cookies
                               if (cookies != null && cookies.size >= 1) {
                                   for (cookie in cookies) {
                                       val name = cookie.name
                                       if (name.contentEquals("sessionid") && !cookie.hasExpired()) {
                                           Log.d(TAG, "LVM session cookie for jioliv")
                                           SessionStore.saveSession(
                                               context.get()!!,
                                               cookie.value,
                                               gamerName,
                                               profileImage,
                                               fullName
                                           )
                                       }
                                   }
                               }
                               // Done is posted after all preferences are written, whether or not
                               // a session cookie was found.
                               mutableLoginState.postValue(LoginStep.Done)
                           } else {
                               Log.d(TAG, "onResponse: JSON - GSON Parsing Failed")
                           }
                       }

                       is ApiResult.Error -> {
                           Log.d(TAG, "loginIntoGameSystem:NetworkResult.Error "+it.responseCode)
                           // A 401 and every other response code lead to the same result: the flow
                           // returns to Initial.
                           when(it.responseCode){
                               401 -> {
                                   mutableLoginState.postValue(LoginStep.Initial)
                               }
                               else -> {
                                   mutableLoginState.postValue(LoginStep.Initial)
                               }
                           }

                       }
                       else -> {}
                   }
                }
        }
    }
    /**
     * A null loginData does nothing. Otherwise the SSO values are saved first, and the network
     * login happens only when needed.
     */
    fun handleSsoData(
        loginData: LoginData?,
        context: WeakReference<Context>,
        isForceLogin: Boolean
    ) {
        if (loginData != null) {
            var oldToken: String? = ""
            val myPreferenceManager = preferenceManager
            // The old token must be read before it is overwritten below; otherwise the comparison
            // would always see equal tokens.
            oldToken = myPreferenceManager?.getString("token")
            Log.d(TAG,"SSO Login 6: ParseSSOData")
            preferenceManager?.putString("token", loginData.ssoToken)
            preferenceManager?.putString("lb-cookie", loginData.lbCookie
            )
            preferenceManager?.putString("Origin", loginData.lbCookie)
            preferenceManager?.putString("sso-subscriber-id", loginData.subscriberId)
            // Kotlin's nullable equals treats a null old token as differing from any non-null new
            // token. For example, old "abc" and new "abc" skip the login unless isForceLogin is
            // true.
            if (!oldToken.equals(loginData.ssoToken) ||
                isForceLogin
            ) {
                launchLoginIntoGameSystem(context)
            } else {
                Log.d(TAG,"SSO Login 6: old toke n and new token are same"
                )
            }
        }
    }
}
