/*
 * Repository for profile screens: remote profile calls plus lookups in a bundled state list. Each
 * Flow-returning method emits Loading, then wraps one ProfileApiService call in the inherited
 * safeApiCall and emits its ApiResult. The flow is cold, so the request runs only once a collector
 * starts. updateAddress and updateProfileData instead return the raw Retrofit Response and pass
 * Common.getStoreName(null) as the model. State lookups re-read and re-parse the state asset on
 * every call, so no parsed data is kept between calls.
 */
package com.galsavik.jiogamestv.compose.profile.repo

import android.content.Context
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.model.ProfileImageModel
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.StateModel
import com.galsavik.jiogamestv.util.Common
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class ProfileRepository(private val profileApiService: ProfileApiService, val context: Context) :
    BaseApiResponse() {

    /**
     * Returns the constructor's context itself, not a separate application context.
     */
    val appContext: Context
        get() = context


    /**
     * Emits Loading first, then exactly one result; flowOn runs the request on the IO dispatcher.
     */
    suspend fun gamerNameExists(gamername: String): Flow<ApiResult<ProfileUpdateResponse>> = flow {
        emit(ApiResult.Loading())
        // Round-trip the gamer name through its UTF-8 bytes before sending it
        val profdata = String(gamername.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
        val checkGamerResp = safeApiCall {
            profileApiService.updateProfileGamerName(profdata)
        }
        emit(checkGamerResp)

    }.flowOn(Dispatchers.IO)


    suspend fun getProfileData(): Flow<ApiResult<ProfileResponse>> = flow {
        emit(ApiResult.Loading())

        val resp = safeApiCall {
            profileApiService.getProfileData()
        }
        emit(resp)
    }.flowOn(Dispatchers.IO)


    suspend fun updateProfileImageDetails(loginBody: JsonObject): Flow<ApiResult<ProfileUpdateResponse>> =
        flow {
            emit(ApiResult.Loading())

            val resp = safeApiCall {
                profileApiService.updateProfileImageDetails(loginBody)
            }
            emit(resp)

        }.flowOn(Dispatchers.IO)

    /**
     * No Loading emission and no safeApiCall wrapping, so a network exception from the Retrofit
     * call reaches the caller. A non-2xx reply comes back as a Response whose isSuccessful is
     * false.
     */
    suspend fun updateAddress(loginBody: JsonObject): Response<JsonObject> {
        return profileApiService.updateUserAddress(loginBody, model = Common.getStoreName(null))
    }

    suspend fun updateProfileData(loginBody: JsonObject): Response<ProfileUpdateResponse> {
        return profileApiService.updateProfileDetails(
            loginBody = loginBody,
            model = Common.getStoreName(null)
        )
    }


    /**
     * Same endpoint as updateProfileData, but the caller chooses the model value and the result
     * arrives as Loading and then an ApiResult.
     */
    suspend fun updateProfileDetails(
        loginBody: JsonObject, model: String
    ): Flow<ApiResult<ProfileUpdateResponse>> = flow {
        emit(ApiResult.Loading())

        val resp = safeApiCall {
            profileApiService.updateProfileDetails(loginBody = loginBody, model = model)
        }
        emit(resp)

    }.flowOn(Dispatchers.IO)

    suspend fun getProfileImages(): Flow<ApiResult<ArrayList<ProfileImageModel>>> = flow {
        emit(ApiResult.Loading())

        val resp = safeApiCall {
            profileApiService.getProfileImages()
        }
        emit(resp)
    }.flowOn(Dispatchers.IO)


    fun loadJSONFromAsset(filename: String): String? {
        var json: String?
        try {
            // The extension is appended, so "state" opens "state.json". A null anywhere in the
            // safe-call chain leaves json null. The use block closes the reader even when readText
            // throws.
            json = context.assets?.open("$filename.json")?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }


        return json
    }


    /**
     * Expects a top-level object whose "cards" array holds objects with id, code and name. A
     * missing asset, malformed JSON or a missing key gives an empty list. Entries already parsed
     * are discarded in that case.
     */
    fun getStateList(): List<StateModel> {
        val json = loadJSONFromAsset("state")
        if (json != null) {
            try {
                var jsonObject: JSONObject
                var listType: StateModel
                val obj = JSONObject(json)
                val m_jArry: JSONArray =
                    obj.getJSONArray("cards")
                val listmodel: MutableList<StateModel> =
                    mutableListOf()
                for (i in 0 until m_jArry.length()) {
                    jsonObject = m_jArry.getJSONObject(i)
                    listType = StateModel(
                        jsonObject.getInt("id"),
                        jsonObject.getString("code"),
                        jsonObject.getString("name")
                    )
                    listmodel.add(listType)
                }

                return listmodel

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return emptyList()
    }


    fun getStateCodeById(id: Int): String {
        // Returns the name, not the code, of the first entry with this id. If none matches, it
        // returns an empty string.
        val model = getStateList().firstOrNull { it.id == id }
        return model?.name ?: ""
    }

    fun getStateCodeByName(name: String): Int {
        // Matches on code or name. With an entry (5, "AB", "Alpha"), both "AB" and "Alpha" give 5.
        // No match gives 0.
        val model = getStateList().firstOrNull { it.code == name || it.name == name }
        return model?.id ?: 0
    }

    fun getStateNameByCode(code: String): String {
        // Uses the same code-or-name match, so passing an existing name returns that same name.
        val model = getStateList().firstOrNull { it.code == code || it.name == code }
        return model?.name ?: ""
    }

}
