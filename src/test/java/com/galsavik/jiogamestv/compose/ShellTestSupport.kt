package com.galsavik.jiogamestv.compose

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Test helpers of the main-screen tests: wait on the main looper, read the texts on screen. */
object ShellTestSupport {
    /** A native game installed on the TV, with a leanback launcher activity, as the host's package manager reports it. */
    fun installGame(app: Application, pkg: String): ComponentName {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val game = ComponentName(pkg, "$pkg.GameActivity")
        pm.addActivityIfNotPresent(game)
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        return game
    }

    /**
     * A logged-in user: the stand-in's session cookie for each host `https://HOST.example/` the screens call, in this test's
     * app's cookie store (its preferences, which the app's injected CookieManager loads) installed as the process-wide
     * handler, whatever an earlier test left there; a plain (version 0) cookie, as Volley's HttpURLConnection sends it unquoted.
     * No esports token of an earlier session stays in the app's database (one process-wide instance that outlives each test's
     * app), as the app's logout clears every table before a new sign-in: the arena pages fetch their own with this session.
     */
    fun logIn(vararg hosts: String = arrayOf("backend")) {
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600; version = 0 }
        val store = PersistentCookieStore(ApplicationProvider.getApplicationContext())
        for (host in hosts) store.add(URI("https://$host.example/"), cookie)
        CookieHandler.setDefault(CookieManager(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        runBlocking { AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).jgValidateDao().deleteAll() }
    }

    /**
     * Compose's UI dispatcher as a new process has it. The tests share one main thread, on which every window's recomposer
     * and the global snapshot notifications (state written outside composition, e.g. a LiveData value) run on the
     * process-wide AndroidUiDispatcher.Main, and Robolectric drops the main looper's messages after each test: a dispatcher
     * whose post was dropped stays "scheduled" and never posts again. Main is told nothing is scheduled and posts anew.
     * So is this thread's Choreographer: Robolectric resets it before it drops the looper's messages, and a frame another
     * thread asks for in between (such a dispatch) stays scheduled with its message dropped: no frame, and no new window's
     * first traversal, would run again. The frames that earlier tests' windows (their recomposers) still wait for on Main
     * are dropped: such a window has no traversals left, so an animation in it (a bring-into-view scroll) could ask for
     * frames and never end, and Robolectric's idle, which moves the clock on for each frame asked for, would never return.
     */
    fun freshFrameClock() {
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(Choreographer.getInstance(), false)
        val cls = AndroidUiDispatcher::class.java
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            cls.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
        }
        (cls.getDeclaredField("toRunOnFrame").apply { isAccessible = true }.get(main) as MutableList<*>).clear()
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    fun <T> await(live: LiveData<T>, timeoutMs: Long = 15_000, ok: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { if (ok(it)) return it }
            Thread.sleep(20)
        }
        error("timed out waiting; last value ${live.value}")
    }

    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The texts on screen ([read] reads them) once [ok] holds for them (the main looper runs meanwhile), or the last texts after [timeoutMs]. */
    fun awaitTexts(activity: Activity, timeoutMs: Long = 20_000, read: (Activity) -> List<String> = { texts(it) }, ok: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + timeoutMs
        var texts = read(activity)
        while (!ok(texts) && System.currentTimeMillis() < end) {
            settle(200)
            texts = read(activity)
        }
        return texts
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The names bound into the leanback cards (`primary_text`) on screen, shown or not: a card shows its name while it has the focus. */
    fun cardNames(activity: Activity): List<String> = ArrayList<String>().also { names(activity.window.decorView, it) }

    private fun names(v: View, out: MutableList<String>) {
        if (v is TextView && v.id == R.id.primary_text) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) names(v.getChildAt(i), out)
    }

    /** The texts under [root] (a dialog's window too), Compose semantics included. */
    fun texts(root: View): List<String> = ArrayList<String>().also { collect(root, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        for (child in node.children) semantics(child, out)
    }
}
