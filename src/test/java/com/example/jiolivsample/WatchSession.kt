package com.example.jiolivsample

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.test.core.app.ApplicationProvider
import app.common.AuthInterceptor
import app.session.SessionManager
import app.session.SessionStore
import com.example.jiolivsample.model.User
import di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn

/** Test set-up of the Watch pages: a TV on line, and the login hand-over (SessionStore -> user/add -> SessionManager's token). */
object WatchSession {

    fun online(context: Context) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun signIn(context: Context) = runBlocking {
        BackendStandIn.reset()
        online(context)
        SessionStore.saveSession(context, BackendStandIn.newSession(), "gamer", "", "Gamer One")
        val auth = SessionStore.loadSession()!!
        val sessionManager = SessionManager(context)
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(AuthInterceptor(sessionManager)), NetworkModule.provideMoshi())
        sessionManager.saveAuth(NetworkModule.provideAuthService(retrofit).addUser(auth[0], User(auth[1], auth[2], auth[3])))
    }

    /**
     * Signs in, lets [ready] put the user's data in the back end, and opens MyWatchActivity as the Watch home's cards do:
     * the page its "fragment_details" [details] name (none: Following). Returns that page.
     */
    inline fun <reified T : Fragment> openPage(vararg details: Pair<String, String>, ready: () -> Unit = {}): T {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BackendStandIn.start()
        signIn(context)
        ready()
        val intent = Intent(context, MyWatchActivity::class.java)
        if (details.isNotEmpty()) intent.putExtra("fragment_details", bundleOf(*details))
        val activity = Robolectric.buildActivity(MyWatchActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as T
    }

    /** The remote's OK on the focused view of [activity]. */
    fun pressOk(activity: android.app.Activity) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
    }

    /** Runs the main looper (and lets network answers arrive) until [done] or 20 s. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return done()
    }

    fun calls(path: String) = BackendStandIn.log().filter { it.contains(path) }

    /**
     * A grid [page] of 25 [titles], 20 shown: the remote moves past the middle while the back end is down and the next page
     * fails ([failed]); back up, the next move past the middle asks for that page again and all 25 show.
     */
    fun nextPageThatFailedIsAskedForAgain(page: VerticalGridSupportFragment, failed: () -> Boolean, titles: () -> Set<String?>) {
        assertTrue(waitFor { titles().size == 20 })
        val selected = VerticalGridSupportFragment::class.java.getDeclaredField("mOnItemViewSelectedListener")
            .apply { isAccessible = true }.get(page) as OnItemViewSelectedListener
        BackendStandIn.stop()
        selected.onItemSelected(null, page.adapter!!.get(11), null, null)
        assertTrue(waitFor(failed))
        BackendStandIn.start()
        selected.onItemSelected(null, page.adapter!!.get(12), null, null)
        assertTrue(titles().size.toString(), waitFor { titles().size == 25 })
    }
}
