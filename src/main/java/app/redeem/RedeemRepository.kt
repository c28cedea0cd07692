package app.redeem

import android.util.Log
import app.common.data.BaseApiResponse
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.models.redeem.RedeemCouponCheckRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponRequest
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RedeemRepository(
    val appDatabase: AppDatabase,
    private val redeemApiService: RedeemApi
) : BaseApiResponse() {

    val TAG = RedeemRepository::class.java.simpleName

    private fun ensureJob() {
        // An active job is reused, so every launch made while it runs joins the same parent. A
        // completed or cancelled job is replaced, because a finished Job cannot start new
        // children.
        if (job == null || job?.isCompleted == true || job?.isCancelled == true) {
            job = Job()
        }
    }

    /**
     * The flow is cold: each collect repeats the API call on IO, while values are delivered on the
     * collector's context.
     */
    suspend fun getRedeemCategories(categoryType: String) =
        flow {
            emit(safeApiCall {
                redeemApiService.getRedeemCategories(
                    authorization = categoryType
                )
            })
        }.flowOn(Dispatchers.IO)

    suspend fun getRewardCoupons(programName: String, category: String) =
        flow {
            emit(safeApiCall {
                redeemApiService.getRewardCoupons(
                    filterBy = programName,
                    authorization = category,
                )
            })
        }.flowOn(Dispatchers.IO)

    suspend fun getRewardWinnerDetails(programName: String, category: String) =
        flow {
            emit(safeApiCall {
                redeemApiService.getRewardWinnerDetails(
                    authorization = category,
                )
            })
        }.flowOn(Dispatchers.IO)


    suspend fun postRedeemCheck(request: RedeemCouponCheckRequest, authToken: String) =
        flow {
            emit(safeApiCall { redeemApiService.redeemCheck(redeemCouponRequest = request, authorization = authToken) })
        }.flowOn(Dispatchers.IO)

    suspend fun postRedeemCoupon(request: RedeemCouponRequest, authToken: String) =
        flow {
            emit(safeApiCall { redeemApiService.buyRedeemCoupon(redeemCouponRequest = request, authorization = authToken) })
        }.flowOn(Dispatchers.IO)

    private var job: CompletableJob? = null

    /**
     * Validates if there's an existing login token.
     * This method follows a sequential flow:
     * 1. Checks for a stored token
     * 2. If missing, looks for the session cookie
     * 3. If found, calls redeemOauthCallbackActivity with it
     * 4. Passes the login response to func on success, or the HTTP status code on failure
     * Returns the job the validation runs in.
     */
    fun redeemValidateToken(func: (Any?) -> Unit): CompletableJob? {
        Log.d(TAG, "redeemValidateToken: ${job?.describeJobState()}")

        // Create a new job if there is none or the old one has finished
        ensureJob()

        // The launched coroutine is a child of currentJob on the IO dispatcher. The caller gets
        // currentJob back, not the child, so cancelling it stops this and any other launch sharing
        // it.
        return job?.let { currentJob ->
            CoroutineScope(Dispatchers.IO + currentJob).launch {

                // Check for existing login response in database
                val loginResponse = appDatabase.redeemLoginResponseDAO().getRedeemLogin()
                Log.d(TAG, "redeemValidateToken: $loginResponse")

                // Step 1: Check for existing valid token
                if (loginResponse?.token != null) {
                    func.invoke(loginResponse)
                    // complete() lets the job finish once its children, including this coroutine,
                    // have ended.
                    completeJob(currentJob)
                    return@launch
                }

                // Step 2: Attempt to validate cookies for token refresh
                var cookieManager = CookieHandler.getDefault() as CookieManager?
                if (cookieManager == null) {
                    // A process-wide default cookie handler backed by persistent storage is
                    // installed only if none exists. ACCEPT_ORIGINAL_SERVER accepts only cookies
                    // set by the host that was requested.
                    cookieManager = CookieManager(
                        PersistentCookieStore(ApplicationController.instance),
                        CookiePolicy.ACCEPT_ORIGINAL_SERVER
                    )
                    CookieHandler.setDefault(cookieManager)
                }

                val cookieList: List<HttpCookie>? = cookieManager.cookieStore.cookies

                // If no cookies available, exit flow
                if (cookieList == null || cookieList.size < 1) {
                    // With no cookies, func is never invoked and currentJob stays active, so the
                    // next ensureJob reuses it.
                    return@launch
                }

                // Look for the first session cookie
                cookieList.forEach { httpCookie ->
                    val cookieName = httpCookie.name

                    // This match is exact and case-sensitive. Every branch below returns, so only
                    // the first matching cookie is used.
                    if (cookieName.contentEquals("sessionid")) {
                        val sessionToken = httpCookie.value

                        // Call redeemOauthCallbackActivity with session token
                        val response = try {
                            redeemApiService.logActivity(
                                sessionid = sessionToken
                            )
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Log.e(TAG, "redeemValidateToken: ", e)
                            // No HTTP response: -1, as safeApiCall reports it. The callers cast
                            // any non-login result to Int, so null would throw there.
                            func.invoke(-1)
                            currentJob.cancel(CancellationException("Self Cancelled"))
                            return@launch
                        }

                        // Step 4: Check response status
                        if (!response.isSuccessful) {
                            // Failed - pass the HTTP status code to the caller
                            func.invoke(response.code())
                            // Cancelling marks the job cancelled, which makes ensureJob create a
                            // fresh one next time. It also ends this coroutine.
                            currentJob.cancel(CancellationException("Self Cancelled"))
                            return@launch
                        }

                        // Step 3: Successfully validated, update database and callback
                        val loginData = response.body() as RedeemLoginResponse?

                        if (loginData == null) {
                            return@launch
                        }

                        // Step 4: Store the real login response in the database
                        appDatabase.redeemLoginResponseDAO().replace(loginData)

                        // Step 5: Call callback with real data
                        if (loginData.token != null) {
                            func.invoke(loginData)
                            currentJob.complete()
                        }
                        return@launch
                    }
                }
            }
            currentJob
        }
    }

    /**
     * With the stored login gone, redeemValidateToken falls through to the cookie path.
     */
    suspend fun clearRedeemLogin() {
        appDatabase.redeemLoginResponseDAO().deleteAll()
    }

    suspend fun completeJob(iJob: CompletableJob?) {
        iJob?.complete()
    }

    // Describes the job's state for logging
    fun Job.describeJobState(): String = when {
        // isActive also stays true while a completing job waits for its children.
        isActive -> "Active/Completing"
        // A job that is both cancelled and completed has fully finished cancelling.
        isCompleted && isCancelled -> "Cancelled"
        isCancelled -> "Cancelling"  // isCancelled true but not Cancelled (completed) yet
        isCompleted -> "Completed"
        else -> "New"
    }
}
