package com.galsavik.jiogamestv.patrol

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.Lifecycle.AppLifeCycleObserver
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.Common
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendStandIn

/** Native-game patrol: the launched game gets its patrol service, the exit timer comes from the config host. */
@RunWith(RobolectricTestRunner::class)
class PatrolReceiverTest {
    @Before
    fun setUp() = BackendStandIn.reset()

    @Test
    fun aGameLaunchedFromTheAppGetsItsPatrolOnceTheAppIsInTheBackground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pkg = "com.example.standin.starblaster"
        ShellTestSupport.installGame(app, pkg)

        // a TV's process has one observer, made at its start; this JVM's was made, and its one patrol spent, by an earlier test
        AppLifeCycleObserver::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ApplicationController.getInstance().initAnalytics()
        // the process's lifecycle as ProcessLifecycleOwner reports it: the app in front, then, with the game in front, in the
        // background (ProcessLifecycleOwner is one per test JVM, attached to the first Application that started it)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        Common.launchApp(app, pkg, 5)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP) // the patrol comes 5 s later

        // the observer is the process's one instance, made with the first Application of this test JVM: the patrol's service
        // starts on that context, so its start is read from the receiver's log
        val logs = { ShadowLog.getLogsForTag("PatrolReceiver").map { it.msg } }
        val end = System.currentTimeMillis() + 20_000
        while (logs().none { it.startsWith("exit_timer is set") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        PatrolReceiver.getTimer()?.cancel()
        assertTrue(logs().contains("PatrolReceiver onReceive $pkg 5"))
        assertTrue(logs().contains("exit_timer is set to 300000 milliseconds"))
    }
}
