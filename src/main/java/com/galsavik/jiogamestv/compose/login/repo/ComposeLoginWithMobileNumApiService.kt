/*
 * Declares the Retrofit endpoints behind mobile-number login, username/password login,
 * forgot-password steps, setting and changing a password, and logout. Every method is a suspend
 * POST that returns Response<T>, so a non-2xx status comes back as an unsuccessful Response the
 * caller must check, not as an exception. Every method defaults "sf" to "15"; logout sends that
 * value as the store_id query parameter instead of a header.
 */
package com.galsavik.jiogamestv.compose.login.repo

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordOTPVerificationModel
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import com.galsavik.jiogamestv.models.login.LoginBody
import com.galsavik.jiogamestv.models.login.LoginRespose
import com.galsavik.jiogamestv.models.login.SendMobileNumRequest
import com.galsavik.jiogamestv.util.getAppGpsStbKey
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ComposeLoginWithMobileNumApiService {
    @POST("api/v1/nonjiosession/otp/send/")
    suspend fun getOTP(
        @Header("sf") sf: String = "15",
        @Body requestBody: SendMobileNumRequest,
    ): Response<GetOtpResponse>

    /**
     * Shares its path with loginWithUsernamePassword; the server sees a typed LoginBody plus a
     * token header, and use-method defaults to "web" rather than "web_pass".
     */
    @POST("api/v1/accounts/sso/login/")
    suspend fun verifyOTP(
        @Body loginBody: LoginBody,
        @Header("token") token: String,
        @Header("sf") sf: String = "15",
        @Header("tysrc") tysrc: String = getAppGpsStbKey(),
        @Header("use-method") use_method: String = "web",
    ): Response<LoginRespose>

    /**
     * The body is a raw JsonObject, so its field names are not checked at compile time.
     */
    @POST("api/v1/accounts/sso/login/")
    suspend fun loginWithUsernamePassword(
        @Body loginBody: JsonObject,
        @Header("sf") sf: String = "15",
        @Header("tysrc") tysrc: String = getAppGpsStbKey(),
        @Header("use-method") use_method: String = "web_pass",
    ): Response<LoginRespose>

    @POST("api/v1/arenaUser/validateMobileForget")
    suspend fun validateMobileForget(
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
    ): Response<ForgetPasswordModel>

    @POST("api/v1/arenaUser/forgotValidateOtp")
    suspend fun forgotValidateOtp(
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
    ): Response<ForgetPasswordOTPVerificationModel>

    @POST("api/v1/arenaUser/forgotPasswordChange")
    suspend fun forgotPasswordChange(
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
    ): Response<ForgetPasswordModel>

    /**
     * sub_id is substituted into the path and URL-encoded by Retrofit; unlike changePassword, this
     * call also needs a sessionid header, which has no default.
     */
    @POST("api/v1/arenaUser/oauthArena/{sub_id}/setPassword/")
    suspend fun setPassword(
        @Path("sub_id") sub_id: String,
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
        @Header("sessionid") session_id: String,
    ): Response<ForgetPasswordModel>

    @POST("api/v1/arenaUser/oauthArena/{sub_id}/changePassword/")
    suspend fun changePassword(
        @Path("sub_id") sub_id: String,
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
    ): Response<ChangePasswordModel>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/account/sso_logout/")
    suspend fun logout(
        @Query("store_id") sf: String = "15",
        @Query("type") type: String = "stb",
        @Query("stype") stype: String = getAppGpsStbKey(),
    ): Response<ProfileUpdateResponse>
}
