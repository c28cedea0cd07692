package com.galsavik.jiogamestv.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The start job: the launcher's SplashActivity routes a first start to login and a live session to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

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

    private fun nextScreen(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstStartWithoutSessionCookieOpensLogin() {
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun loggedOutFlagGoesToLoginEvenWithSession() {
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 }
        PersistentCookieStore(context).add(URI("https://backend.example/"), cookie)
        MyPreferenceManager.getInstance(context).putBoolean("Logout", true)
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }
}
