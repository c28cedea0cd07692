/*
 * Loads the arena home list with a bearer token. It uses a token passed in, or else one cached in
 * the database, or else validates the saved sessionid cookie. Without a token, getArenaHomeList
 * first runs validateToken, which caches any token it receives, and then returns a flow holding
 * only an error, so the list must be requested again. validateToken returns 200 for a cached
 * token, the HTTP code after a network call, or null when no sessionid cookie exists.
 */
package arena.repo

import android.util.Log
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.common.data.HomeApi
import app.games.model.ArenaResponse
import app.games.model.JgValidate
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ArenaHomeRepository(
    private val appDatabase: AppDatabase,
    val arenaHomeApiService: HomeApi
) :
    BaseApiResponse() {
    private var job: CompletableJob? = null

    fun cancelPending() {
        job?.cancel()
    }

    suspend fun getArenaHomeList(token: String?): Flow<ApiResult<ArenaResponse>> {
        // An explicit token takes priority over the cached one. For example, passing null while
        // "abc" is cached sends "Bearer abc".
        var authToken = token
        if (token == null) {
            authToken = appDatabase.jgValidateDao().getValidate()?.token
        }
        return if (authToken != null) {
            // flowOn runs both emits and the API call on the IO dispatcher; Loading always comes
            // before the result.
            flow {
                emit(ApiResult.Loading())
                safeApiCall { arenaHomeApiService.getArenaHome("Bearer $authToken") }
                    .let { emit(it) }
            }.flowOn(Dispatchers.IO)
        } else {
            // token not available, so need to validate token first
            validateToken()
            // The error is emitted even when validateToken just stored a token, because the
            // database is not read again.
            flow {
                emit(ApiResult.Error("", -1))
            }
        }
    }

    suspend fun validateToken(): Int? {

        val validate = appDatabase.jgValidateDao().getValidate()
        if (validate?.token != null) {
            return 200
        }

        var cookieManager = CookieHandler.getDefault() as CookieManager?
        if (cookieManager == null) {
            cookieManager = CookieManager(
                PersistentCookieStore(ApplicationController.instance),
                CookiePolicy.ACCEPT_ORIGINAL_SERVER
            )
            CookieHandler.setDefault(cookieManager)
        }

        val cookies = cookieManager.cookieStore.cookies
        if (cookies != null && cookies.size >= 1) {
            val sessionIdCookie = cookies.find { cookie -> cookie.name.contentEquals("sessionid") } ?: return null
            // Exceptions from this call are not caught here; they reach the caller of
            // getArenaHomeList.
            val response = arenaHomeApiService.validate(
                JgValidate("sessionid=${sessionIdCookie.value}")
            )
            if (response.isSuccessful)
                response.body()?.let { jg ->
                    appDatabase.jgValidateDao().replace(jg)
                    Log.d("TAG", "validateToken: token stored")
                }
            Log.d("TAG", "code: ${response.code()}")
            // On a failed response nothing is stored, but its code is still returned.
            return response.code()
        }
        return null
    }
}
