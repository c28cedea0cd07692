/*
 * Retrofit interface of suspend endpoints for reading and updating a user profile, avatar list,
 * address, gamer name and profile image. Each method returns a Retrofit Response, so callers must
 * check the HTTP status and body themselves. Because the paths start with a slash, they resolve
 * from the host root of the base URL. Defaults fill en, store_id and make, but model has no
 * default and must always be passed.
 */
package com.galsavik.jiogamestv.compose.profile.datasource

import app.model.ProfileImageModel
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApiService {
    @GET("/user_profile/")
    suspend fun getProfileData(
        @Query("en") en: String = "1"
    ): Response<ProfileResponse>

    /**
     * The "?avatar" query is part of the fixed path, so it is sent on every call.
     */
    @GET("/account/get_avatar/?avatar")
    suspend fun getProfileImages(): Response<ArrayList<ProfileImageModel>>

    @POST("/update/user_address/")
    suspend fun updateUserAddress (
        @Body loginBody: JsonObject,
        @Query("store_id") store_id:Int = "15".toInt(),
        @Query("make") make:String = "stb",
        @Query("model") model:String
        ):Response<JsonObject>

    /**
     * Retrofit URL-encodes the value it substitutes into {encodedName}.
     */
    @GET("/api/v1/gamer/name/{encodedName}")
    suspend fun updateProfileGamerName (
        @Path("encodedName") encodedName: String,
        @Query("store_id") store_id:Int = "15".toInt() ):Response<ProfileUpdateResponse>

    @POST("/profile_image_upload")
    suspend fun updateProfileImageDetails (
        @Body loginBody: JsonObject,
        @Query("store_id") store_id:Int = "15".toInt(),
    ):Response<ProfileUpdateResponse>

    /**
     * This is the same path as getProfileData but uses POST, and here en is an Int rather than a
     * String.
     */
    @POST("/user_profile/")
    suspend fun updateProfileDetails (
        @Query("en") en: Int = 1,
        @Body loginBody: JsonObject,
        @Query("store_id") store_id:Int = "15".toInt(),
        @Query("model") model:String,
        @Query("make") make:String = "stb",
        ):Response<ProfileUpdateResponse>
}
