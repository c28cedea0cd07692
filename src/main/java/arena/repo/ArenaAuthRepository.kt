/*
 * Obtains an arena auth token by sending the saved sessionid cookie to the validate endpoint, and
 * caches the answer in the local database. getJGValidate returns a CompletableJob right away and
 * does the work in a child coroutine on the IO dispatcher. That job is completed once a token is
 * cached or received, and cancelled when the call throws or fails. The job field is shared across
 * calls: an active job is reused, and a new one is made only after the last has finished.
 * clearJGValidate deletes the cache, so the next call goes to the network.
 */
package arena.repo

import app.common.data.BaseApiResponse
import app.common.data.TokenApi
import app.games.model.JgValidate
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ArenaAuthRepository(
    val appDatabase: AppDatabase,
    val arenaAuthApiService: TokenApi
) : BaseApiResponse() {

    private var job: CompletableJob? = null

    // A validation still running is joined; once it has completed or been cancelled a new one is created
    private fun ensureJob() {
        if (job != null && job!!.isActive) return
        job = Job()
    }

    /**
     * complete() moves the job to completing; it only finishes after its child coroutines have
     * ended too.
     */
    suspend fun completeJob(iJob: CompletableJob?) {
        if (iJob != null) iJob.complete()
    }

    suspend fun getJGValidate(): CompletableJob? {
        ensureJob()
        return job?.let { iJob ->
            CoroutineScope(Dispatchers.IO + iJob).launch {
                val validate = appDatabase.jgValidateDao().getValidate()
                if (validate?.token != null) {
                    completeJob(iJob)
                    return@launch
                }

                // Reuses the process-wide cookie handler if one is set. Otherwise it installs one
                // backed by the persistent store, so saved cookies become visible.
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
                    val sessionIdCookie = cookies.find { cookie -> cookie.name.contentEquals("sessionid") }
                        ?: return@launch
                    val response = try {
                        arenaAuthApiService.validate(
                            JgValidate("sessionid=${sessionIdCookie.value}")
                        )
                    } catch (e: Exception) {
                        // Network errors cancel the shared job instead of propagating, so anyone
                        // waiting on it sees cancellation.
                        iJob.cancel(CancellationException("Self Cancelled"))
                        return@launch
                    }
                    if (!response.isSuccessful) {
                        iJob.cancel(CancellationException("Self Cancelled"))
                        return@launch
                    }
                    response.body()?.let { jg ->
                        appDatabase.jgValidateDao().replace(jg)
                        // A body without a token is still stored, but the job is left as it is.
                        if (jg.token != null) iJob.complete()
                    }
                }
            }
            iJob
        }
    }

    suspend fun clearJGValidate() {
        appDatabase.jgValidateDao().deleteAll()
    }
}
