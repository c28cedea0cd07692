/*
 * Forwards app, game, video, ad and page analytics events from callers to one shared AppTracker
 * service, which is set up by the companion's create. Nearly every method starts a new coroutine
 * on Dispatchers.Default and returns at once. Each call gets its own scope, so two calls made in
 * order can run at the same time and finish in either order. Every call goes through the nullable
 * service, so an event sent before create has run is silently dropped. markGameOpen and
 * markCloudGameSession are suspending, and markGameErrorCode blocks its caller until the service
 * call returns.
 */
package analytics

import android.content.Context
import android.util.Log
import app.analytics.session.AdsGameSession
import app.analytics.session.SessionWithDetails
import app.analytics.session.STBVideoAnalytics
import com.android.volley.RequestQueue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class Tracker : AppTracker.SyncListener {


    /**
     * Despite its name, this is an exception handler, not a scope; it is added to the coroutine
     * context in init and markAppResume, so a failure in those launches is logged instead of going
     * to the default handler.
     */
    private val scope: CoroutineExceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    /**
     * Handles uncaught coroutine exceptions by logging them at debug level and nothing more, so
     * the failed event is lost. The key passed in decides which context slot this element fills.
     */
    class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("Tracker", "Handle $exception in CoroutineExceptionHandler")
        }
    }

    /**
     * Handles AppTracker's sync callback by running the upload on a background coroutine; the
     * listener is passed on to the service, which reports the Boolean result through it.
     */
    override fun syncDataToServer(
        sendCurSession: Boolean,
        sendOnlyCurrSession: Boolean,
        listener: ResultListener<Boolean>
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.syncDataToServer(sendCurSession, listener, sendOnlyCurrSession = sendOnlyCurrSession)
        }
    }
    companion object {
        /**
         * The log tag is built from AppTracker's class name, so log lines from this class appear
         * under that name.
         */
        private val TAG: String = AppTracker::class.java.simpleName
        /**
         * Both fields are shared by every caller; service stays null until the first create call.
         */
        private var instance: Tracker? = null
        private var service: AppTracker? = null

        @JvmStatic
        fun create(
            context: Context?,
            requestQueue: RequestQueue?,
            base_url: String?,
        ): Tracker {
            // Only the first call builds the instance and initializes the service. Later calls
            // reuse both and ignore the context and request queue passed in.
            if (instance == null) {
                synchronized(Tracker::class.java) {
                    instance = Tracker()
                    service = AppTracker.initialize(context, requestQueue, base_url)
                }
            }

            // Runs on every call, not just the first, so a later caller can still supply a base
            // URL when none was set before.
            service?.setBaseUrlIfEmpty(base_url)

            // Not null here, because the branch above assigns instance whenever it was null.
            return instance!!
        }

        @JvmStatic
        fun getInstance(context: Context?, requestQueue: RequestQueue?, base_url: String?): Tracker {
            return create(context, requestQueue, base_url)
        }

    }

    fun init(appversion: String, boxType: String, ty: String, tysrc: String) {
        Log.d("TAG", "init: in tracker called")

        CoroutineScope(Dispatchers.Default +scope ).launch {
            service?.init(appversion, boxType, ty, tysrc)
        }
    }

    /**
     * Marks the app loading event with the specified load time.
     *
     * @param loadTime The load time of the app.
     */
    fun markAppLoaded(loadTime: Long) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.markAppLoadTime(loadTime)
        }
    }


    fun markAppResume(startTime: Long) {
        CoroutineScope(Dispatchers.Default+scope).launch {
            service?.markAppResume(startTime)
        }
    }

    fun markAppClose(closeTime: Long) {
        CoroutineScope(Dispatchers.Default ).launch {
            service?.markAppClose(closeTime)
        }
    }

    fun markAppCloseWithoutSync(closeTime: Long) {
        CoroutineScope(Dispatchers.Default ).launch {
            service?.markAppCloseWithOutSync(closeTime)
        }
    }

    /**
     * Suspends until the service returns a value, and returns an empty string when the service is
     * not yet created.
     */
    suspend fun markGameOpen(gameId: String, gameName: String, startTime: Long, isArena: Boolean, isRecommended: Boolean ) : String {
        return service?.markGameOpen(gameId, gameName, startTime, isArena, isRecommended) ?: ""
    }

    fun markGameClose(gameId: String) {
        CoroutineScope(Dispatchers.Default ).launch {
            service?.markGameClose(gameId)
        }
    }

    /**
     * The HTML5 game's close: its play time is added to the open game session, then the session
     * is closed and sent.
     */
    fun markGameClose(gameId: String, gamePlayTime: Long) {
        CoroutineScope(Dispatchers.Default ).launch {
            if (gamePlayTime >= 0) service?.markGamePlayed(gameId, gamePlayTime)
            service?.markGameClose(gameId)
        }
    }

    /**
     * The app session's start time when the app is started straight into a game screen.
     */
    fun setAppSessionStart(startTime: Long) {
        // Runs on the caller's thread with no coroutine, so the timestamp is set before this
        // method returns.
        service?.setAppOpenTimestamp(startTime)
    }

    /**
     * Same contract as markGameOpen: suspends for the result, or gives an empty string when there
     * is no service.
     */
    suspend fun markCloudGameSession(gameId: String, startTime: Long) : String {
        return service?.markCloudGameSession(gameId, startTime) ?: ""
    }

    fun setSubscriberID(id :String){
        CoroutineScope(Dispatchers.Default).launch {
            service?.setSubId(id)
        }
    }

    fun setAppDuration( appStartTime : Long){
        // A negative start time drops the call; zero is still forwarded.
        if (appStartTime>= 0) {
            CoroutineScope(Dispatchers.Default).launch {
                service?.setAppDuration(appStartTime)
            }
        }
    }

    fun updateOpenTimeById( appOpenedTime : Long){
        CoroutineScope(Dispatchers.Default).launch {
            service?.markAppResumeSession(appOpenedTime)
        }
    }

    /**
     * Synchronous read; returns an empty string when the service is not yet created.
     */
    fun getSessionId(): String{
        return service?.getSessionId() ?: ""
    }
    fun markGamePlayFeedBack(
        gameId: String,
        oldeVersion: String,
        newVersion: String,
        status: String,
        gameType: String,
    ){
        CoroutineScope(Dispatchers.Default).launch {
            Log.d(TAG, "markGamePlayFeedBack: $gameType")
            service?.markGameUpdate(gameId, oldeVersion, newVersion, status, gameType)
        }

    }


    /**
     * The enum constant's name string, for example "SUCCESS" for a constant named SUCCESS, is what
     * gets recorded, so renaming a TrackingStatus constant changes the stored value.
     */
    fun trackGameDownload(gameId: String, status: TrackingStatus) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.markGameDownload(gameId, status.name)
        }
    }

    fun trackGameUpdate(gameId: String, oldVersion: String?, newVersion: String?, status: TrackingStatus) {
        CoroutineScope(Dispatchers.Default).launch {
            // Shares markGameUpdate with markGamePlayFeedBack but passes a null game type and a
            // status taken from the enum name.
            service?.markGameUpdate(gameId, oldVersion, newVersion, status.name, null)
        }
    }

    fun setGameScore(
        gameId: String,
        gameScore: Int,
        withInAppProgressBar: Boolean,
    ){
        CoroutineScope(Dispatchers.Default).launch {
            service?.markGameScore(gameId, gameScore, withInAppProgressBar)
        }
    }
    fun addCloudSession(
        gameSessionId: String,
        cloudSessionId: String?,
        providerName: String,
    ){
        CoroutineScope(Dispatchers.Default ).launch {
            service?.markCloudSession(gameSessionId, cloudSessionId, providerName)
        }
    }

    fun setApiError(errPage: String?, errCode: Int, errMessage: String?){
        CoroutineScope(Dispatchers.Default).launch {
            service?.markApiError(errPage, errCode, errMessage)
        }
    }

    /**
     * Declared for Java callers; runBlocking can throw InterruptedException if the waiting thread
     * is interrupted.
     */
    @Throws(InterruptedException::class)
    fun markGameErrorCode(gameId: String, errorCode: String){
        // Blocks the calling thread until markGameError completes, unlike the fire-and-forget
        // methods; calling it on the main thread holds the UI for the whole service call.
        runBlocking{
            service?.markGameError(gameId, errorCode)
        }
    }

    fun markSearchResultClicked(gameId: String, gameName: String){
        CoroutineScope(Dispatchers.Default).launch {
            service?.markSearchResultClicked(gameId, gameName)
        }
    }

    fun addGameDuration(
        gameId: String,
        duration: Long,
    ) {
        if (duration >= 0) {
            CoroutineScope(Dispatchers.Default ).launch {
                service?.markGamePlayed(gameId, duration)
            }
        }
    }

//State Deep Link Tracking

    fun markDeepLinkOpen(screenName: String, deepLinkName: String, UTMCode: String, status: ScreenStatus) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.trackScreenStatus(screenName, deepLinkName, UTMCode, status)
        }
    }

    fun syncCurrentSessionToServer(ac: String) {
        CoroutineScope(Dispatchers.Default).launch {
            // Runs with fixed flag arguments and a null final argument; nothing from the caller is
            // forwarded.
            service?.prepareAppSessionData(false, true, false, null)
        }
    }

    fun printAppSession() {
        CoroutineScope(Dispatchers.Default).launch {
            service?.printAppSession()
        }
    }

    /**
     * Inserts analytics data into the service.
     */
    fun insertAnalyticsData(
        screenName: String?,
        deviceId: String?,
        status: String?,
        gdmID: String?,
        laID: String?,
        dms: String?,
        page: String?,
        dmsA: String?,
        subpage: String?,
        eventType: String?
    ) {
        // If the eventType is "stb_sdk_vplay", set it to "vplay"
        val newEventType = if (eventType == "stb_sdk_vplay") "vplay" else eventType
        // Similarly, if the status is "stb_sdk_vplay", set it to "vplay"
        val newStatus = if (status == "stb_sdk_vplay") "vplay" else status

        Log.d(
            TAG, "eventAnalyticsData insertAnalyticsData: cta  $screenName  gameId  $deviceId  buttonId  $newStatus  c1  $laID  slotId  $dms  ctaId  $page  options  $dmsA  subpage  $subpage  eventType  $newEventType"
        )
        // Launch a coroutine in the Default dispatcher
        CoroutineScope(Dispatchers.Default).launch {
            // Insert the analytics data
            service?.insertAnalyticsData(screenName, deviceId, newStatus, gdmID, laID, dms, page, dmsA, subpage, newEventType)
        }
    }

    fun updateAnalyticsRCAData(timestomp: Long?, rca: String) {
            CoroutineScope(Dispatchers.Default).launch {
                service?.markRcaEvent(timestomp, rca)
            }
    }
    fun updateAnalyticsC1(timestomp: Long?, rca: String) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.markEventWithTimestamp(timestomp, rca)
        }
    }

    fun updateAnalyticsPVData(timestomp: Long?) {
        // A null timestamp drops the event entirely instead of forwarding null.
        if (timestomp != null) {
            CoroutineScope(Dispatchers.Default).launch {
                service?.markTimestampEvent(timestomp)
            }
        }
    }

    /**
     * Unlike updateAnalyticsPVData, a null timestamp is forwarded as is, together with the other
     * nullable fields.
     */
    fun insertAnalyticsPVData(ect: String?, pid: String?, cn: String?, cid: String?, rca: String?, timestamp: Long?, dms: Int) {
        Log.d(TAG, "insertAnalyticsPVData: ect  $ect  pid  $pid  cn  $cn  cid  $cid  rca  $rca  timestamp  $timestamp  dms  $dms")
            CoroutineScope(Dispatchers.Default).launch {
                service?.insertPageEvent(ect, pid, cn, cid, rca, timestamp, dms)
            }
    }

    fun videoAnalytics(
        actionType: String,
        videoType: String,
        videoLoadTime: String,
        videoId: String,
        videoName: String,
        channelName: String,
        videoCategory: String,
        timeStamp: String,
        videoLength: String,
        watchDuration: String,
        videoQualitySelected: String,
        viewType: String,
        playListName: String,
        isReplay: String,
        sid: String
    ) {
        // The strings are packed into one STBVideoAnalytics object on the caller's thread, so the
        // logged value and the one sent to the service are the same object.
        val videoAnalytics = STBVideoAnalytics(
            actionType = actionType,
            videoType = videoType,
            videoLoadTime = videoLoadTime,
            videoId = videoId,
            videoName = videoName,
            channelName = channelName,
            videoCategory = videoCategory,
            timeStamp = timeStamp,
            videoLength = videoLength,
            watchDuration = watchDuration,
            videoQualitySelected = videoQualitySelected,
            viewType = viewType,
            playListName = playListName,
            isReplay = isReplay,
            sid = sid
        )
        Log.d(TAG, "videoAnalytics: $videoAnalytics")
        CoroutineScope(Dispatchers.Default).launch {
            service?.markVideoSession(videoAnalytics)
        }
    }

    fun addGamesAdAnalyticstoSession(ts: String,
                                     adm: String,
                                     ads: String,
                                     ec: String,
                                     bls: String,
                                     cmp: String,
                                     pn: String,
                                     gid: String,
                                     adf: String,
                                     gsid: String,
                                     p1: String,
                                     p2: String,
                                     p3: String,
                                     p4: String,
                                     sid: String,
                                     unm: String,
                                     tysrc: String,
                                     gn: String,
                                     isAd: Boolean
    ) {
        // All nineteen values are stored unchanged; no field is validated or converted here.
        val adsGame = AdsGameSession(
            ts = ts, adm = adm, ads = ads, ec = ec, bls = bls, cmp = cmp, pn = pn,
            gid = gid, adf = adf, gsid = gsid, p1 = p1,
            p2 = p2, p3 = p3, p4 = p4, sid = sid, unm = unm, tysrc = tysrc, gn = gn, isAd = isAd
        )
        CoroutineScope(Dispatchers.Default).launch {
            service?.markAdsGameSession(adsGame)

        }
    }

    /**
     * Returns at once; the session data, or null, arrives only through the callback, which the
     * service calls. If the service is null, the callback is never called.
     */
    fun getAppSessionDataBySessionID(id: String, callback: (SessionWithDetails?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.getAppSessionDataBySessionID(id, callback)
        }
    }

    /**
     * The isStartEvent flag is handed straight to the service, which decides whether a start or
     * another native-game event is recorded.
     */
    fun createNativeGameSession(gid: Long, gameId: String, isStartEvent: Boolean) {
        CoroutineScope(Dispatchers.Default).launch {
            service?.createNativeGameSession(gid, gameId, isStartEvent)
        }
    }

    /**
     * Same service call as setAppSessionStart, also run synchronously on the caller's thread.
     */
    fun updateAppTime(updateAppTimeValue: Long) {
            service?.setAppOpenTimestamp(updateAppTimeValue)
    }
}
