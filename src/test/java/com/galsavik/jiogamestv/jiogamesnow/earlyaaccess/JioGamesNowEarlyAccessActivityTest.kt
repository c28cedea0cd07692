package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn

/** The early-access screen opened by its deep link: the form shows the stand-in's profile, BACK starts the leanback shell, Apply is pending; opened offline, OK on its refresh icon fetches the form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
class JioGamesNowEarlyAccessActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    @Before
    fun setUp() {
        BackendStandIn.reset()
        ShellTestSupport.freshFrameClock()
    }

    /** The screen as the banners' early-access link opens it for a logged-in user. */
    private fun openByDeepLink(): JioGamesNowEarlyAccessActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a logged-in user: the session cookie (the screen's Volley calls take the app's cookie handler) and the login flag
        ShellTestSupport.logIn("api.service")
        MyPreferenceManager.getInstance(app).putBoolean("LOGGED_IN", true)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://jiogamesnow.stb.earlyaccess"))
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(JioGamesNowEarlyAccessActivity::class.java.name, target)
        return Robolectric.buildActivity(JioGamesNowEarlyAccessActivity::class.java, intent.setClassName(app, target)).setup().get()
    }

    /** The screen opened by its link, once its form shows the stand-in's profile. */
    private fun formByDeepLink(activity: JioGamesNowEarlyAccessActivity = openByDeepLink()): JioGamesNowEarlyAccessActivity {
        val texts = ShellTestSupport.awaitTexts(activity) { "9876543210" in it }
        assertTrue("form in $texts", texts.containsAll(listOf("Full name", "Stand In Player", "Mobile number", "9876543210", "Apply")))
        return activity
    }

    @Test
    fun deepLinkShowsTheProfileFormAndBackStartsTheShell() {
        val activity = formByDeepLink()
        // BACK, as the remote sends it
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun applyOnTheFormIsPendingAndBrowseOpensTheHomeSection() {
        val activity = formByDeepLink()
        // OK on Apply sends the form; the stand-in answers "pending" and its dialog's Browse opens the home section link
        val apply = activity.findViewById<View>(R.id.apply)
        apply.requestFocus()
        apply.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        ShellTestSupport.settle(1000)
        val pending = activity.supportFragmentManager.findFragmentByTag("pending") as EarlyAccessPendingDialog
        pending.requireView().findViewById<View>(R.id.btn_browse).performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals("app://jiogames.stb.homesection/3", home.dataString)
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
    }

    @Test
    fun openedOfflineTheRefreshIconFetchesTheForm() {
        // a TV has no touch screen: its views take focus by the remote
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // the TV's network without internet, as the screen's connectivity check reads it
        val cm = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val offline = ShadowNetworkCapabilities.newInstance()
        shadowOf(offline).removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, offline)
        val activity = openByDeepLink()
        ShellTestSupport.settle(1000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.q).visibility)
        assertFalse(ShellTestSupport.awaitTexts(activity) { true }.contains("9876543210"))
        // the network is back; OK on the no-internet view's refresh icon tries again
        com.example.jiolivsample.WatchSession.online(activity)
        val refresh = activity.findViewById<View>(R.id.iv_refresh)
        assertTrue(refresh.requestFocus())
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        formByDeepLink(activity)
    }
}
