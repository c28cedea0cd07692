/*
 * Stores and reads app analytics in a Room database: app sessions, game sessions, version updates,
 * launches, searches, API call logs, page visits, button and ad clicks, ads sessions and video
 * records. One instance is shared through getInstance. Each DAO call goes through the nullable
 * database, so with no Context most writes do nothing and most reads return null or an empty list.
 * Game sessions get a random UUID id from the method that creates them, and later calls find the
 * row by that id to change its error code, score, duration or cloud data. previousSessions builds
 * app sessions with their child lists attached for sending, and syncSessions, insertSession and
 * deleteMarkedGameSessions pass rows to SessionSyncer or the DAOs for clean-up.
 */
package analytics

import android.content.Context
import android.util.Log
import androidx.room.Room
import app.analytics.session.AdsGameSession
import app.analytics.session.ApiCallLog
import app.analytics.session.ButtonClick
import app.analytics.session.GameLaunch
import app.analytics.session.GameSession
import app.analytics.session.GameLoadEvent
import app.analytics.session.NotificationEvent
import app.analytics.session.PageVisit
import app.analytics.session.PaymentAnalytics
import app.analytics.session.SearchEvent
import app.analytics.session.SessionWithDetails
import app.analytics.session.STBVideoAnalytics
import app.analytics.session.GameStartEvent
import app.analytics.session.VersionUpdate
import com.galsavik.AnalyticsSDK.model.db.AppDatabase
import java.util.UUID

/**
 * The Room database is built only when a non-null Context is passed; otherwise database stays null
 * for the life of this object.
 */
class DbController(context: Context?){
    companion object{
        /**
         * The first getInstance call creates this object and later calls return it as it is, so a
         * Context passed after that is ignored.
         */
        private var instance: DbController? = null
        private val TAG = DbController::class.java.simpleName

        fun getInstance(context: Context?) : DbController?
        {
            if (instance == null){
                instance = DbController(context)
            }
            return instance
        }
    }
    private var database: AppDatabase? = null
    init{
        context?.let {
            // The file is named "analytics.db". With fallbackToDestructiveMigration, Room drops
            // and recreates the tables when the schema version changes and no migration is given,
            // so stored rows are lost then.
            database = Room.databaseBuilder(it ,
                    AppDatabase::class.java, "analytics.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }

    }

    /**
     * Does nothing when errorCode is null. An existing row with the same gameId gets the new error
     * code. A row for another gameId is only logged and written back unchanged. If no row has
     * gameSessionId, a new row with a fresh UUID is inserted, so it will not be found by that
     * gameSessionId later.
     */
    suspend fun markGameErrorCode(gameId: String?, errorCode: String?, gameSessionId: String?, appSessionId: String?) {
        errorCode?.let {
            var selectedGame = database?.getGameSessionDao()?.getById(gameSessionId)
            if (selectedGame != null){
                Log.e(TAG, "db error code if already taken :" + selectedGame?.errorCode)
                if (selectedGame?.gameId == gameId){
                    (selectedGame)?.apply {
                        this.errorCode = errorCode
                    }
                } else{
                    Log.e(TAG, "gameids are different : dbId =" + selectedGame?.gameId + " & id =" + gameId)
                }
            } else{
                (selectedGame) ?: GameSession().apply {
                    this.id = UUID.randomUUID().toString()
                    this.gameId = gameId
                    this.appSessionId = appSessionId
                    this.errorCode = errorCode
                }.apply {
                    selectedGame = this
                }
                selectedGame?.let { database?.getGameSessionDao()?.insert(it) }
            }
            // The update runs in both branches, so a row inserted just above is written a second
            // time with the same values.
            selectedGame?.let {
                database?.getGameSessionDao()?.update(it)
            }

        }

    }

    /**
     * The returned id is the key that markGameErrorCode, setScore and addDuration later look up.
     * Arena games get gameType "ar" and all others get "h". The id is returned even when no
     * database exists and nothing was inserted.
     */
    suspend fun markGameOpen(gameId: String?, gameName: String?, appSessionId: String?, startTime: Long ,isArena: Boolean, isRecommended: Boolean):String {
        var gameSessionId = UUID.randomUUID().toString()
        (GameSession()).apply {
            this.id = gameSessionId
            this.gameId = gameId
            this.gameName = gameName
            this.appSessionId = appSessionId
            this.openTime = startTime
            this.isArena = isArena
            if (isArena){
                this.gameType = "ar"
            } else{
                this.gameType = "h"
            }
            this@apply.isRca = isRecommended
        }.run {
            database?.getGameSessionDao()?.insert(this)
        }
        return gameSessionId
    }

    /**
     * appSessionId here is the numeric app-session key, unlike game sessions, which keep a String
     * appSessionId. previousSessions reads these rows back into versionUpdates.
     */
    suspend fun insertGameUpdate(gameId: String?, oldVersion: String?, newVersion: String?, appSessionId: Int?, startTimestamp:Long,status: String?,gameType: String?) {
        var e= VersionUpdate().apply {
            id = UUID.randomUUID().toString()
            timeStamp=startTimestamp
            this.gameId = gameId
            this.oldVersion = oldVersion
            this.newVersion =newVersion
            sessionId = appSessionId
            this.gameType=gameType
            updateStatus=status
        }
        database?.getUpdateDao()?.insertAll(arrayOf(e))
    }
    /**
     * Rows stored here are read back by previousSessions through getDownloadDao into the session's
     * games list.
     */
    suspend fun insertGameDownload(gameId: String?, appSessionId: Int?, startTimestamp: Long, status: String?) {
        val e = GameLaunch().apply {
            id = UUID.randomUUID().toString()
            this.startTimestamp = startTimestamp
            this.gameId = gameId
            this.status = status
            sessionId = appSessionId
        }
        database?.getDownloadDao()?.insertAll(arrayOf(e))
    }
    /**
     * No id is set on the SearchEvent, unlike the other inserts in this class. analyticsId is the
     * numeric app-session key that previousSessions uses to collect searches.
     */
    suspend fun insertGameEvent(timestamp:Long, gameId: String?, gameName: String?, analyticsId: Int?) {
        var e= SearchEvent().apply {
            searchTimestamp = timestamp
            this.gameId = gameId
            this.gameName = gameName
            sessionId = analyticsId
        }
        database?.getSearchClickResultsDao()?.insertAll(arrayOf(e))
    }

    /**
     * Loads app sessions ordered by open time and attaches nine child lists to each session it
     * visits, in place. The same list object is returned. It is null only when no database exists.
     */
    suspend fun previousSessions(isForCurSession: Boolean): List<SessionWithDetails>? {
        val sessions = database?.getAppsessionDao()?.getAllOrderedByOpenTime()
        sessions?.let { list->
            // The last session is left out unless the current one is wanted too
            for (i in 0 until (if (isForCurSession) list.size else list.size - 1)) {
                // With 3 sessions and isForCurSession false, the range is 0 until 2, so indices 0
                // and 1 are filled and the newest is left without children. An empty list gives 0
                // until -1, which runs no iterations.
                val session = list[i]!!
                Log.i(
                    "AppTracker",
                    " getPreviousSessions app session id ${session.id}"

                )
                val downloads = session.let {
                    database?.getDownloadDao()?.getBySessionId(it.id)
                }
                Log.i(
                    "AppTracker",
                    " getPreviousSessions downloads list ${downloads!!.size }"
                )
                list[i]!!.games = downloads as MutableList<GameLaunch>?
                val installs = session.let {
                    database?.getInstallDao()?.getBySessionId(it.id)
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions install list ${installs!!.size }"
                )
                // Rows from the install DAO are stored as gameLoads.
                list[i]!!.gameLoads = installs as MutableList<GameLoadEvent>?
                val updates = session.let {
                    database?.getUpdateDao()?.getBySessionId(it.id)
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions updates list ${updates!!.size }"
                )
                list[i]!!.versionUpdates = updates as MutableList<VersionUpdate>?
                val uninstalls = session.let {
                    database?.getUninstallDao()?.getBySessionId(it.id)
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions uninstall list ${uninstalls!!.size }"
                )
                // Rows from the uninstall DAO are stored as gameStarts.
                list[i]!!.gameStarts = uninstalls as MutableList<GameStartEvent>?
                val searches = session.id.let {
                    database?.getSearchClickResultsDao()?.getBySessionId(
                        it
                    )
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions search list ${searches!!.size }"
                )
                list[i]!!.searches= searches as MutableList<SearchEvent>?
                val noti = session.id.let {
                    database?.getNotificationAnalyticsDao()?.getBySessionId(
                        it
                    )
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions notificationAnalytics list ${noti!!.size }"
                )
                list[i]!!.notifications= noti as MutableList<NotificationEvent>?

                val pageVisits = session.id.let {
                    database?.getDeepLinksDao()?.getBySessionId(
                        it
                    )
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions deepLinks list ${pageVisits!!.size }"
                )
                // Rows from the deep-links DAO are stored as pageVisits.
                list[i]!!.pageVisits = pageVisits as MutableList<PageVisit>?

                val apiCalls = session.id.let {
                    database?.getApiErrorDao()?.getBySessionId(
                        it
                    )
                }

                Log.i(
                    "AppTracker",
                    " getPreviousSessions apiErrors list ${apiCalls!!.size }"
                )
                list[i]!!.apiCalls = apiCalls as MutableList<ApiCallLog>?
                Log.i(
                    "AppTracker",
                    " eventsAnalytics events  for id ${session.id}"
                )
                // This DAO takes the session id as a String, so it is converted with toString; the
                // other DAOs above receive it unchanged.
                val buttonClicks = session.id.let {
                    database?.getSTBEventsAnalyticsDao()?.getListBySessionId(
                        it.toString()
                    )
                }
                Log.i(
                    "AppTracker",
                    " getPreviousSessions events list ${buttonClicks!!.size }"
                )

                list[i]!!.buttonClicks = buttonClicks
            }
list
        }
        return sessions
    }

    /**
     * Writes every game-session row to the log at error level. It requires the database to have
     * been built, because it is reached with !!.
     */
    suspend fun printGameSessionDump(){
        val items = database!!.getGameSessionDao().getAll()
        for (item in items) {
            Log.e("GameSessionDbDump", "$item")
        }
    }
    /**
     * Writes every app-session row to the log at error level. It has the same requirement for a
     * built database.
     */
    suspend fun printSessionDump(){
        val items = database!!.getAppsessionDao().getAll()
        for (item in items) {
            Log.e("AppSessionDbDump", "${item}")
        }
    }

    /**
     * Stores one API call log against the numeric app-session key. previousSessions reads these
     * rows back into apiCalls.
     */
    suspend fun insertApiError(timestamp: Long, api: String?, params: String?, errorCode: Int,appSessionId: Int) {
        var e=ApiCallLog().apply {
            this.timestamp=timestamp
            apiName=api
            this.params=params
            this.errorCode=errorCode
            sessionId=appSessionId

        }
        database?.getApiErrorDao()?.insertAll(arrayOf(e))
    }

    /**
     * pkSessionId is the numeric primary key that createNewSession returns.
     */
    suspend fun updateSessionDuration(duration: Long, pkSessionId: Int) {
        database?.getAppsessionDao()?.apply {
           updateDuration(duration, pkSessionId)
        }
    }

    /**
     * Keeps the highest score per game session. If the stored score is 40, a score of 25 leaves 40
     * and a score of 55 writes 55. A missing row is created with a fresh UUID and isArena set,
     * then inserted and updated like in markGameErrorCode.
     */
    suspend fun setScore(gameId: String?, score: Int, gameSessionId: String?, appSessionId: String?, isArena: Boolean) {
            var selectedGame = database?.getGameSessionDao()?.getById(gameSessionId)
            if (selectedGame != null){
                Log.e(TAG, "db score :" + selectedGame?.score)
                if (selectedGame?.gameId == gameId){
                    if (score > selectedGame?.score!!){
                        (selectedGame)?.apply {
                            this.score = score
                        }
                    }
                } else{
                    Log.e(TAG, "gameids are different : dbId =" + selectedGame?.gameId + " & id =" + gameId)
                }
            } else{
                (selectedGame) ?: GameSession().apply {
                    this.id = UUID.randomUUID().toString()
                    this.gameId = gameId
                    this.appSessionId = appSessionId
                    this.score = score
                    this.isArena = isArena
                }.apply {
                    selectedGame = this
                }
                selectedGame?.let { database?.getGameSessionDao()?.insert(it) }
            }
           selectedGame?.let {
               Log.e(TAG, "updateGameSession :" + selectedGame)
               database?.getGameSessionDao()?.update(it)
           }

    }

    /**
     * Writes c1 onto the row that getLatestClick returns. Nothing changes when no click row
     * exists.
     */
    suspend fun updateAnalyticC1(timestomp: Long?, c1: String?) {
        val selectedCtaEvent = database?.getSTBEventsAnalyticsDao()?.getLatestClick()
        selectedCtaEvent?.let {
            database?.getSTBEventsAnalyticsDao()?.updateC1(c1, it.id)
        }

    }

    /**
     * Finds the click row with the given timestamp and stores the time elapsed since then as dms.
     * For a stored timestamp of 1,000,000 and a current time of 1,004,500, dms becomes 4500.
     */
    suspend fun updateAnalyticsPVData(timestomp: Long?) {
        val selectedCtaEvent = database?.getSTBEventsAnalyticsDao()?.getByTimeStamp(timestomp)
        selectedCtaEvent?.let {
            val currentTime = System.currentTimeMillis()
            database?.getSTBEventsAnalyticsDao()?.updateDms(currentTime - it.timestamp!!, it.id)
        }
    }

    /**
     * Sets rca on the click row whose timestamp matches. No row changes when none matches.
     */
    suspend fun updateAnalyticsRCAData(timestomp: Long?, rca: String?) {
        val selectedCtaEvent = database?.getSTBEventsAnalyticsDao()?.getByTimeStamp(timestomp)
        selectedCtaEvent?.let {
            database?.getSTBEventsAnalyticsDao()?.updateRca(rca, it.id)
        }

    }

    suspend fun insertMstbVideoAnalytics(mSTBVideoAnalytics: STBVideoAnalytics) {
        database?.getSTBVideoAnalyticsDao()?.insert(mSTBVideoAnalytics)
    }

    /**
     * id is the game-session id returned by markCloudGameSession or one of the other create
     * methods.
     */
    suspend fun updateCloudGameSession(id: String?, cloudSessionId: String?, cloudProvider: String?) {
        database?.getGameSessionDao()?.updateCloudSession(id, cloudSessionId, cloudProvider)
    }

    /**
     * The row is found first as the unposted session for this app session and game, and only then
     * by gameSessionId. Without gameSessionId, the second lookup is skipped and a new row is
     * created.
     */
    suspend fun addDuration(gameId: String?, duration: Long, gameSessionId: String?, appSessionId: String?) {
        var selectedGame = database?.getGameSessionDao()?.getUnpostedBySessionAndGame(appSessionId, gameId)
        if (selectedGame == null && gameSessionId != null){
            selectedGame = database?.getGameSessionDao()?.getByGameAndId(gameSessionId, gameId)
        }
            if (selectedGame != null){
                Log.e(TAG, "Session:" + selectedGame)
                if (selectedGame?.gameId == gameId){
                    Log.e("patrol", "duration : " + duration + " session.duration " + selectedGame?.duration)
                    // A stored duration of 0 becomes 3, one of 6..9 gets 2 more, before the new duration is added
                    if (selectedGame?.duration == 0L){
                        (selectedGame)?.apply {
                            this.duration = 3L
                        }
                    } else if (selectedGame?.duration!! in 6L..9L){
                        (selectedGame)?.apply {
                            this.duration = this.duration!! + 2L
                        }
                    }
                    (selectedGame)?.apply {
                        // With a new duration of 20: a stored 0 becomes 3 + 20 = 23, a stored 7
                        // becomes 9 + 20 = 29, and a stored 5 becomes 25.
                        this.duration =  duration + this.duration!!
                    }
                } else{
                    // A gameId mismatch is logged under both tags, and the row is then written
                    // back unchanged by the update below.
                    kotlin.run {
                        Log.e("patrol", "gameids are different : dbId =" + selectedGame?.gameId + " & id =" + gameId)
                    }
                    Log.e(TAG, "gameids are different : dbId =" + selectedGame?.gameId + " & id =" + gameId)
                }
            } else{
                (selectedGame) ?: GameSession().apply {
                    this.id = UUID.randomUUID().toString()
                    this.gameId = gameId
                    this.appSessionId = appSessionId
                    this.duration = duration
                }.apply {
                    selectedGame = this
                }
                Log.e(TAG, "Creating game Session:" + selectedGame)
                Log.e("patrol", "Creating game Session:" + selectedGame)
                selectedGame?.let { database?.getGameSessionDao()?.insert(it) }
            }
        selectedGame?.let {
            database?.getGameSessionDao()?.update(it)
        }

    }

    /**
     * Stores the ads session as given. getAdsGameSessions returns these rows.
     */
    suspend fun insertAdsGameSession(mAdsGameSession: AdsGameSession) {
        database?.getAdsGameSessionDao()?.insert(mAdsGameSession)
    }

    /**
     * Native sessions get gameType "n" and isArena false, which is what getNativeGameSessions
     * filters on, together with posted false.
     */
    suspend fun createNativeGameSession(opentime:Long, gameId: String?, appSessionId: String?, isRecommended: Boolean): String {
        var gameSessionId = UUID.randomUUID().toString()
         GameSession().apply {
            this.id = gameSessionId
            this.gameId = gameId
            this.appSessionId = appSessionId
            this.openTime = opentime
            this.gameType = "n"
            this.isArena = false
            this@apply.isRca = isRecommended
        }.let {
            database?.getGameSessionDao()?.insert(it)
        }


        return gameSessionId
    }

    /**
     * Returns the row id that Room's insert gives for the new app session. The value is 0 when no
     * database exists or when any exception is thrown during the insert, because the catch drops
     * it.
     */
    suspend fun createNewSession(timestamp : Long, id: String?) : Long {
        var sessionId = 0L
        try {
            SessionWithDetails().apply {
                this.sessionId =id
                this.openTime =timestamp
            }.let {
                sessionId = database?.getAppsessionDao()?.insert(it) ?:0
            }
        }
        catch (e:Exception){

        }

        return sessionId
    }

    /**
     * Passes true to deletePosted and then reports true to the listener. The listener gets true
     * even when no database exists.
     */
    suspend fun deleteMarkedGameSessions(listener: ResultListener<Boolean>) {
            database?.getGameSessionDao()?.deletePosted(true)
            listener.onResult(true)
    }

    /**
     * Hands the sent sessions and the open database to SessionSyncer.deleteSyncedData.
     * sendOnlyCurrSession is passed along unchanged.
     */
    suspend fun syncSessions(list: List<SessionWithDetails>?, sendOnlyCurrSession: Boolean) {
        database?.let {
            SessionSyncer().apply {
                deleteSyncedData(list, it, sendOnlyCurrSession)
            }
        }

    }

    /**
     * Wraps every game-session row in a GameSessionItem. The result is an empty list when there
     * are no rows or no database.
     */
    suspend fun getAllGames(): List<GameSessionItem> {
        val sessionList = ArrayList<GameSessionItem>()
        val dbGameSessions = database?.getGameSessionDao()?.getAll()
        dbGameSessions?.forEach {
            val sessionItem = GameSessionItem(it)
            sessionList.add(sessionItem)
        }
        return sessionList
    }

    /**
     * Returns all NotificationEvent rows, not SearchEvent rows.
     */
    suspend fun getAllSearches(): List<NotificationEvent>? {
        return database?.getNotificationAnalyticsDao()?.getAll()
    }

    /**
     * Returns the PaymentAnalytics rows stored under this app-session id.
     */
    suspend fun getAppSessionEvents(appSessionId: String?): List<PaymentAnalytics>? {
        return database?.getPaymentAnalyticsDao()?.getBySessionId(appSessionId)
    }

    suspend fun getSessionById(id: String?): SessionWithDetails? {
        return database?.getAppsessionDao()?.getBySessionId(id)
    }

    /**
     * Returns only cloud rows, gameType "c" as written by markCloudGameSession, that are not yet
     * posted.
     */
    suspend fun getCloudGameSessions(): List<GameSessionItem> {
        val gamesList = ArrayList<GameSessionItem>()
        database?.getGameSessionDao()?.getByGameTypeAndPosted("c",false)?.forEach {
            gamesList.add(GameSessionItem(it))
        }
        return gamesList
    }

    /**
     * Returns every row that matches both the game-session id and the gameId. The database must
     * exist, because the query result is used with !!.
     */
    suspend fun getGameData(gameId: String?, gameSessionId: String?): List<GameSessionItem> {
        val dbGameSessions = database?.getGameSessionDao()?.getListByGameAndId(gameSessionId, gameId)
            val gameDataList = ArrayList<GameSessionItem>()
            for (dbGameSession in dbGameSessions!!) {
                gameDataList.add(GameSessionItem(dbGameSession))
            }
            return gameDataList
        }




    suspend fun getAdsGameSessions(): List<AdsGameSession>? {
        return database?.getAdsGameSessionDao()?.getAll()
    }

    suspend fun getNativeGameSessions(): List<GameSessionItem> {
        val gamesList = ArrayList<GameSessionItem>()
        database?.getGameSessionDao()?.getByGameTypeAndPosted("n",false)?.forEach {
            gamesList.add(GameSessionItem(it))
        }
        return gamesList
    }

    suspend fun getMstbVideoAnalytics(): List<STBVideoAnalytics>? {
        return database?.getSTBVideoAnalyticsDao()?.getAll()
    }



    /**
     * ctaId is stored in the catId field. Click rows written here are the ones that
     * updateAnalyticC1, updateAnalyticsPVData and updateAnalyticsRCAData later find, by latest row
     * or by timestamp.
     */
    suspend fun insertCtaEvent(appSessionId: String?, gameId: String?, cta: String?, buttonId: String?, buttonName: String?, c1: String?, slotId: String?, ctaId: String?,options: String?,subpage: String?,ect: String?,timestamp: Long?) {
        (ButtonClick()).apply {
            this.ect=ect
            this.timestamp =timestamp
            sessionId =appSessionId
            this.cta = cta
            this.gameId = gameId
            this.buttonId = buttonId
            this.buttonName = buttonName
            this.c1 = c1
            this.slotId = slotId
            this.catId = ctaId
            this.options=options
            this@apply.subPage=subpage
        }.let { database?.getSTBEventsAnalyticsDao()?.insert(it) }

    }

    /**
     * Ad events go into the same ButtonClick table as CTA events. They fill the ad fields pid, cn,
     * cid, rca and dms instead of the button fields.
     */
    suspend fun insertAdEvent(appSessionId: String?, ect: String?, pid: String?, cn: String?, cid: String?, rca: String?,timestamp: Long?,dms:Int) {
        (ButtonClick()).apply {
            this.ect=ect
            this.timestamp =timestamp
            sessionId = appSessionId
            this.pid = pid
            this.cn = cn
            this.cid = cid
            this.rca = rca
            this.dms=dms
        }.let { database?.getSTBEventsAnalyticsDao()?.insert(it) }

    }

    /**
     * Passes the item to SessionSyncer.markKgsDeleted with the open database. When a database
     * exists, a null session throws at the !!.
     */
    suspend fun insertSession(session: GameSessionItem?) {
            database?.let {
                SessionSyncer().apply {
                    markKgsDeleted(session!!, it)
                }
            }

        }

    /**
     * id is the numeric app-session key. The close time is written by that key.
     */
    suspend fun markAppClose(timestamp: Long, id: Int) {
                Log.e(TAG, "markAppClose : " + timestamp)
                database?.getAppsessionDao()?.updateCloseTime(timestamp, id)
    }

    /**
     * Stores the given milliseconds as the loaded time of the app session with this numeric key.
     */
    suspend fun updateAppDuration(diffInmSecs: Long, id: Int) {
            database?.getAppsessionDao()?.updateAppLoadedTime(diffInmSecs, id)
    }

    /**
     * Unlike markAppClose, this finds the app session by its String session id.
     */
    suspend fun markAppOpen(openTime: Long, appSessionId: String?) {
        database?.getAppsessionDao()?.updateOpenTime(openTime, appSessionId)
    }

    /**
     * The id is a UUID with a "_cg" suffix, and gameType "c" marks the row for
     * getCloudGameSessions. Callers pass the returned id to updateCloudGameSession.
     */
    suspend fun markCloudGameSession(gameId: String?, appSessionId: String?, startTime: Long): String {
        val cgId = "${UUID.randomUUID()}_cg"
        val cloudGameSession =  GameSession().apply {
            id = cgId
            this.gameId = gameId
            this.appSessionId = appSessionId
            openTime = startTime
            gameType = "c"
        }
        Log.d(TAG, "markCloudGameSession: session$cloudGameSession")
        database?.getGameSessionDao()?.insert(cloudGameSession)

        return cgId
    }

    /**
     * The status is stored as the enum constant's name. Rows are read back by previousSessions
     * through getDeepLinksDao into pageVisits.
     */
    suspend fun insertScreenEvent(
        screenName: String?,
        deepLinkName: String?,
        utmCode: String?,
        timestamp: Long,
        status: ScreenStatus,
        appSessionId: Int?
    ) {
        (PageVisit()).apply {
            id = UUID.randomUUID().toString()
            this.timestamp = timestamp
            this.screenName = screenName
            this.deepLinkName = deepLinkName
            this.utmCode = utmCode
            this.status = status.name
            this.sessionId = appSessionId
        }.run {
            database?.getDeepLinksDao()?.insertAll(arrayOf(this))
        }
    }


}
