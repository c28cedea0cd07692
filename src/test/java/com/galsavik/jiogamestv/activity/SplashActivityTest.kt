package com.galsavik.jiogamestv.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.session.SessionStore
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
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
        // MyPreferenceManager is a process singleton: in this one test JVM it still holds the prefs of an earlier test
        MyPreferenceManager.getInstance(context).clearAllData()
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
    fun liveSessionCookieOpensMainScreen() {
        // as OtpLoginViewModel.handleResponse leaves it: the login call's cookie in the process cookie store, the session saved
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 }
        (CookieHandler.getDefault() as CookieManager).cookieStore.add(URI("https://api.games.example/"), cookie)
        SessionStore.saveSession(context, cookie.value, "Gamer", "", "gamer")
        assertEquals(ComposeMainActivity::class.java.name, nextScreen())
    }

    @Test
    fun loggedOutFlagGoesToLoginEvenWithSession() {
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 }
        PersistentCookieStore(context).add(URI("https://backend.example/"), cookie)
        MyPreferenceManager.getInstance(context).putBoolean("Logout", true)
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun offlineWithoutCachedHomeShowsConnectionError() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        connectionErrorShown()
    }

    /** A router without upstream: the network claims internet access, but it was never validated. */
    @Test
    fun networkWithoutValidatedInternetShowsConnectionError() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        connectionErrorShown()
    }

    private fun connectionErrorShown() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + 5_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Unable to perform action. Kindly check for your internet connection.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
