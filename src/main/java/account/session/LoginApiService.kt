/*
 * Retrofit declarations for one SSO login POST and three password POSTs (forgot, set, change),
 * each suspending and returning the raw Response so callers can read the status code and body
 * themselves. Each password call also sends sf and tysrc headers, which default to fixed strings
 * unless the caller passes others.
 */
package account.session

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApiService {

    @Headers("Content-Type: application/json")
    @POST("account/sso_login/")
    suspend fun ssoLogin(
        @HeaderMap headers: Map<String, String>,
        @Body forgetBody: JsonObject,
    ): Response<LoginResponse>

    @POST("api/v1/arenaUser/forgotPasswordChange")
    suspend fun forgotPasswordChange(
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
        @Header("tysrc") tysrc: String = "tysrc",
    ): Response<ForgetPasswordModel>

    /**
     * sub_id fills the URL path; sessionid has no default and follows the defaulted sf, so callers
     * must pass it by name or also pass sf.
     */
    @POST("api/v1/arenaUser/oauthArena/{sub_id}/setPassword/")
    suspend fun setPassword(
        @Path("sub_id") sub_id: String,
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
        @Header("sessionid") session_id: String,
        @Header("tysrc") tysrc: String = "tysrc",
    ): Response<ForgetPasswordModel>

    @POST("api/v1/arenaUser/oauthArena/{sub_id}/changePassword/")
    suspend fun changePassword(
        @Path("sub_id") sub_id: String,
        @Body forgetBody: JsonObject,
        @Header("sf") sf: String = "15",
        @Header("tysrc") tysrc: String = "tysrc",
    ): Response<ChangePasswordModel>
}
