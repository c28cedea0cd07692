package com.galsavik.jiogamestv.patrol

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendStandIn

/** Native-game patrol (issue 13, job 5): the launched game gets its patrol service, the exit timer comes from the config host. */
@RunWith(RobolectricTestRunner::class)
class PatrolReceiverTest {
    @Before
    fun setUp() = BackendStandIn.reset()

    @Test
    fun launchedGameStartsThePatrolServiceAndTheExitTimerIsTheConfigured() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MyPreferenceManager.getInstance(app).putString("NATIVE_APP_LAUNCHED", "com.example.standin.starblaster")
        MyPreferenceManager.getInstance(app).putInt("NATIVE_APP_GAMEID", 5)

        PatrolReceiver().onReceive(app, Intent())
        val service = shadowOf(app).nextStartedService
        assertEquals(PatrolService::class.java.name, service.component?.className)
        assertEquals("com.example.standin.starblaster", service.getStringExtra("packageName"))

        val said = { ShadowLog.getLogsForTag("PatrolReceiver").map { it.msg }.firstOrNull { it.startsWith("exit_timer is set") } }
        val end = System.currentTimeMillis() + 10_000
        while (said() == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        PatrolReceiver.getTimer()?.cancel()
        assertEquals("exit_timer is set to 300000 milliseconds", said())
    }
}
