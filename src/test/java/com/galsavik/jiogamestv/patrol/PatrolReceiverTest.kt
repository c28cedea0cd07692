package com.galsavik.jiogamestv.patrol

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.util.Common
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendStandIn
import java.time.Duration

/** Native-game patrol (issue 13, job 5): the launched game gets its patrol service, the exit timer comes from the config host. */
@RunWith(RobolectricTestRunner::class)
class PatrolReceiverTest {
    @Before
    fun setUp() = BackendStandIn.reset()

    @Test
    fun aGameLaunchedFromTheAppGetsItsPatrolOnceTheAppIsInTheBackground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pkg = "com.example.standin.starblaster"
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val game = ComponentName(pkg, "$pkg.GameActivity")
        pm.addActivityIfNotPresent(game)
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })

        // the manifest's androidx.startup provider, which a TV creates at the start and Robolectric leaves out
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        Common.launchApp(screen.get(), pkg, 5)
        screen.pause().stop() // the game is in front; the process's stop comes 700 ms later, the patrol 5 s after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

        var service: Intent? = null
        val said = { ShadowLog.getLogsForTag("PatrolReceiver").map { it.msg }.firstOrNull { it.startsWith("exit_timer is set") } }
        val end = System.currentTimeMillis() + 20_000
        while ((service == null || said() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == PatrolService::class.java.name }?.let { service = it }
            Thread.sleep(20)
        }
        PatrolReceiver.getTimer()?.cancel()
        assertEquals(pkg, service!!.getStringExtra("packageName"))
        assertEquals("exit_timer is set to 300000 milliseconds", said())
    }
}
