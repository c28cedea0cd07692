/*
 * Declares a Retrofit call that posts a User as JSON and returns Auth.
 */
package api

import com.example.jiolivsample.model.Auth
import com.example.jiolivsample.model.User
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserService {

    /**
     * The sessionId is sent unchanged as the Authorization header value.
     */
    @POST("user/add")
    @Headers("Content-Type: application/json")
    suspend fun addUser(@Header("Authorization") sessionId: String, @Body() body: User): Auth

}
