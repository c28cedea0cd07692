/*
 * Checks native game launching: the package is reported absent until ShellTestSupport.installGame
 * installs it. Common.launchApp must then start exactly the component that installGame returned
 * and set NATIVE_GAME_LAUNCHED in MyPreferenceManager.
 */
package com.galsavik.jiogamestv.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Native (APK) games: an installed game is found and launched through the host's package manager. */
@RunWith(RobolectricTestRunner::class)
class CommonLaunchAppTest {
    @Test
    fun installedGameIsLaunchedByItsLeanbackLauncherActivity() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pkg = "com.example.nativegame"
        // The absent case comes first, so the later true result can only be due to installGame.
        assertFalse(Common.isPackageInstalled(app, pkg))

        val game = ShellTestSupport.installGame(app, pkg)

        assertTrue(Common.isPackageInstalled(app, pkg))
        Common.launchApp(app, pkg, 301)

        // nextStartedActivity takes the oldest queued start, and that must equal the component
        // that installGame returned.
        assertEquals(game, shadowOf(app).nextStartedActivity.component)
        assertTrue(MyPreferenceManager.getInstance(app).getBoolean("NATIVE_GAME_LAUNCHED"))
    }
}
