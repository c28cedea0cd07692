/*
 * Two-step phone login: sendOtp posts a LoginRequest, then verifyOtp posts an OtpVerifyRequest.
 * Both calls return a LoginResponse.
 */
package app.common.data

import app.games.model.LoginRequest
import app.games.model.LoginResponse
import app.games.model.OtpVerifyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthOtpApi {
    @POST("api/v1/arenaUser/oauthArena/lnMobileOtp/")
    suspend fun sendOtp(@Body req: LoginRequest): Response<LoginResponse>

    @POST("api/v1/arenaUser/oauthArena/validateLnMobileOtp/")
    suspend fun verifyOtp(@Body req: OtpVerifyRequest): Response<LoginResponse>
}
