package app.fentano

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.session.SessionStore
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.appconfig.view.MaintenanceActivity
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The Watch entry: the WATCH deep link's screen hosts FentaNoFragment with WatchCallbackImpl. */
@RunWith(RobolectricTestRunner::class)
class FentaNoFragmentTest {

    /**
     * A getter, so each use fetches the application context again rather than holding one from
     * construction.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    companion object {
        // JUnit runs @BeforeClass only on a static method, and @JvmStatic makes this companion
        // function one.
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * JUnit makes a new instance for each test, so this holds the host as it was before that test
     * ran.
     */
    private val baseUrl = app.common.AppConfig.baseUrl

    /** FentaNoFragment points the watch API host at PROD (a process-wide setting); the next test class gets it back. */
    @After
    fun restoreHost() {
        app.common.AppConfig.baseUrl = baseUrl
    }

    private fun openWatch(): DeeplinkActivity {
        val intent = Intent(context, DeeplinkActivity::class.java).putExtra("FRAGMENT_NAME", "WATCH")
        // setup() drives the activity through create, start and resume, so the fragment is
        // attached when this returns.
        return Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
    }

    private fun rowCount(activity: DeeplinkActivity): Int {
        // Depth-first search: each fragment is either the wanted one or has its own child
        // fragments searched, and the first match wins.
        fun find(fm: androidx.fragment.app.FragmentManager): FentaNoFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? FentaNoFragment ?: find(it.childFragmentManager) }
        // Gives 0 while the fragment or its adapter is missing, so the polling in waitFor keeps
        // going instead of throwing.
        return find(activity.supportFragmentManager)?.adapter?.size() ?: 0
    }

    @Test
    @Config(qualifiers = "w1920dp-h2160dp") // tall enough for the categories row to be laid out
    fun watchDeepLinkShowsTheShowcaseRowsForTheHandedOverSession() {
        BackendStandIn.reset()
        // The session is only saved, not handed over as signIn does, so the screen itself must
        // call user/add with it.
        SessionStore.saveSession(context, BackendStandIn.newSession(), "gamer", "", "Gamer One")
        val activity = openWatch()

        // waitFor gives false after 20 s, which fails the test if fewer than five rows ever
        // arrive.
        assertTrue(WatchSession.waitFor { rowCount(activity) >= 5 })
        assertTrue(WatchSession.calls("user/add").last().endsWith("200"))
        // a live card shows its date, which VideoCardPresenter reads from the video's "description"
        val date = Regex("\\d\\d Mar 2024")
        assertTrue(ShellTestSupport.awaitTexts(activity) { texts -> texts.any { date.matches(it) } }.any { date.matches(it) })
        // a category card's image: CategoryPresenter puts the category's image path under the API host
        assertTrue(WatchSession.waitFor { WatchSession.calls("prod.backend.example/api//watch/categories/k1.png -> 200").isNotEmpty() })
    }

    @Test
    fun aFeaturedCardShowsItsChannelIcon() {
        WatchSession.signIn(context)
        val activity = openWatch()

        // the Featured row's cards (banner layout): the channel's thumbnail in the round icon above its name
        fun icons(v: android.view.View): List<android.widget.ImageView> = when {
            // A leaf view has no cards; a group with a bannerCaption child counts as a card and
            // gives its cardImage; any other group is searched child by child.
            v !is android.view.ViewGroup -> emptyList()
            (0 until v.childCount).any { v.getChildAt(it).id == R.id.bannerCaption } -> listOf(v.findViewById(R.id.cardImage))
            else -> (0 until v.childCount).flatMap { icons(v.getChildAt(it)) }
        }
        // Needed before the next check, because all {} on an empty list is true and would pass
        // before any card exists.
        assertTrue(WatchSession.waitFor { icons(activity.window.decorView).isNotEmpty() })
        assertTrue(WatchSession.waitFor { icons(activity.window.decorView).all { it.drawable != null } })
    }

    @Test
    fun maintenanceInTheAppConfigOpensTheMaintenancePage() {
        WatchSession.signIn(context)
        BackendStandIn.setWatchMaintenance("Back at noon")
        val activity = openWatch()

        assertTrue(WatchSession.waitFor { activity.isFinishing })
        // If no activity was started, the safe call gives null and the assertion fails rather than
        // throwing.
        assertEquals(MaintenanceActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnknownSessionSendsTheUserToLogin() {
        BackendStandIn.reset()
        SessionStore.saveSession(context, "expired-session", "gamer", "", "Gamer One")
        val activity = openWatch()

        assertTrue(WatchSession.waitFor { activity.isFinishing })
        assertTrue(WatchSession.calls("user/add").last().endsWith("401"))
        // The !! throws if nothing was started, which also fails the test.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("Login"))
    }
}
