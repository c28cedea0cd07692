package settings

import app.feedback.AppFeedBackRequest
import app.feedback2.FeedbackResponse
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The settings calls of SettingsRepository: the app feedback questions and answers, the
 * how-to-connect help content (text or a video) and logout.
 */
interface SettingsApiService {
    @GET("/api/v1/feedback/appquestion/")
    suspend fun getAppFeedBack(
        @Query("store_id") storeId: Int = "15".toInt()
    ): Response<FeedbackResponse>

    @GET("/api/v1/howtoconnect/")
    suspend fun getHowToConnect(
        @Query("store_id") storeId: Int = "15".toInt()
    ): Response<HowToConnectRes>

    @POST("/api/v1/feedback/app/")
    suspend fun postAppFeedBack(
        @Body requests: ArrayList<AppFeedBackRequest?>,
        @Query("store_id") storeId: Int = "15".toInt()
    ): Response<FeedBackPostResponce>

    @POST("/account/sso_logout/")
    suspend fun logout(): Response<ProfileUpdateResponse>
}
