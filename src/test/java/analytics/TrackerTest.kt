package analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.controller.ApplicationController
import kotlinx.coroutines.runBlocking
import android.os.Looper
import androidx.startup.InitializationProvider
import com.galsavik.jiogamestv.fragment.InternalErrordialogActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendStandIn

/** Analytics: events recorded through the app's Tracker land in the Room tables of analytics.db and go to the analytics endpoint. */
@RunWith(RobolectricTestRunner::class)
class TrackerTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    companion object {
        /** Before the Application is made, so ApplicationController.onCreate's own calls reach the stand-in. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.reset()
    }

    /** The current app session as the sync reads it from analytics.db (DbController is the process's, opened at the first start). */
    private fun session() = runBlocking { DbController.getInstance(context)!!.previousSessions(true) }!!.last()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < until) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The game rows of analytics.db (sent or not). */
    private fun games() = runBlocking { DbController.getInstance(context)!!.getAllGames() }

    private fun clicked() = session().buttonClicks.orEmpty().any { it.cta == "home" && it.gameId == "7" && it.ect == "click" }

    @Test
    fun buttonClickIsStoredInAnalyticsDb() {
        val tracker = ApplicationController.getInstance().initTracker()
        tracker.insertAnalyticsData("home", "7", "play", "Play", null, null, null, null, null, "click")
        waitFor { clicked() }
        assertTrue(clicked())
    }

    @Test
    fun sessionSyncPostsStoredEventsToAnalyticsEndpoint() {
        val tracker = ApplicationController.getInstance().initTracker()
        tracker.insertAnalyticsData("home", "7", "play", "Play", null, null, null, null, null, "click")
        // sessions of 4 s or less are not sent: the session lasts a minute more (the duration adds up)
        tracker.setAppDuration(60)
        waitFor { clicked() && session().duration > 4 }
        tracker.syncCurrentSessionToServer("al")
        // the stand-in's log shows the events it was sent
        waitFor { BackendStandIn.log().any { it.startsWith("ANALYTICS activities") && it.contains("\"gid\":\"7\"") } }
        assertTrue(BackendStandIn.log().any { it.startsWith("ANALYTICS activities") && it.contains("\"gid\":\"7\"") })
        // what the server took is cleared from the session
        waitFor { !clicked() }
        assertFalse(clicked())
    }

    /** An API's error answer (Volley, as Common.handleApiError gets it) is stored with the session and sent with it ("elog"). */
    @Test
    fun apiErrorAnswerIsStoredWithTheSession() {
        ApplicationController.getInstance().initTracker()
        val answer = com.android.volley.NetworkResponse(500, ByteArray(0), false, 0, emptyList())
        com.galsavik.jiogamestv.util.Common.handleApiError(com.android.volley.VolleyError(answer), null, null, "GET", "gd")
        val stored = { session().apiCalls.orEmpty().any { it.apiName == "gd" && it.errorCode == 500 } }
        waitFor(stored)
        assertTrue(stored())
    }

    @Test
    fun failedUploadKeepsTheRows() {
        val tracker = ApplicationController.getInstance().initTracker()
        tracker.insertAnalyticsData("home", "7", "play", "Play", null, null, null, null, null, "click")
        tracker.setAppDuration(60)
        waitFor { clicked() && session().duration > 4 }
        BackendStandIn.stop()
        tracker.syncCurrentSessionToServer("al")
        waitFor { ShadowLog.getLogsForTag("AppTracker").any { it.msg.startsWith("Errorcom.android.volley") } }
        assertTrue(ShadowLog.getLogsForTag("AppTracker").any { it.msg.startsWith("Errorcom.android.volley") })
        assertTrue(clicked())
    }

    /** The time the app is in front is added to its session when it goes to the background (ProcessLifecycleOwner, which the
     *  manifest's androidx.startup provider starts, tells Lifecycle/AppLifeCycleObserver), so the sync does not skip the
     *  session as one of 4 s. The host installs the manifest's providers only when asked, as a TV's process does at start. */
    @Test
    fun timeInFrontIsAddedToTheSession() {
        ApplicationController.getInstance().initTracker()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        val before = session().duration
        Robolectric.buildActivity(InternalErrordialogActivity::class.java).setup().use {
            Thread.sleep(2_000) // the tracker reads the wall clock
            it.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        waitFor { session().duration >= before + 2 }
        assertTrue(session().duration >= before + 2)
    }

    /** Play time of a game whose row is not stored (a cloud game opened over it since moved the game session id on) gets a row. */
    @Test
    fun playTimeOfAGameWithNoStoredRowIsKept() {
        runBlocking { DbController.getInstance(context)!!.addDuration("12", 30, "cloud-session", "app-session") }
        assertTrue(games().any { it.gameId == "12" && it.duration == 30L })
    }

    @Test
    fun scoreOfAGameWithNoStoredRowIsKept() {
        runBlocking { DbController.getInstance(context)!!.setScore("13", 50, "cloud-session", "app-session", false) }
        assertTrue(games().any { it.gameId == "13" && it.score == 50 })
    }

    @Test
    fun errorCodeOfAGameWithNoStoredRowIsKept() {
        runBlocking { DbController.getInstance(context)!!.markGameErrorCode("14", "gs_635", "cloud-session", "app-session") }
        assertTrue(games().any { it.gameId == "14" && it.errorCode == "gs_635" })
    }
}
