/*
 * STAND-IN for the TV and its remote (the start command), NOT a device: it starts the app
 * under Robolectric as a TV's launcher does (the manifest's Application, then its LAUNCHER /
 * LEANBACK_LAUNCHER activity) with the back-end stand-in up, follows each activity the app starts
 * or finishes, and plays a plain-text steps file of remote presses. After each step it prints the
 * activity on top and the texts on screen (Views and Compose semantics); "shot NAME" saves the
 * screen as app/target/tv/NAME.png (Robolectric native graphics). Nothing else: the app does the
 * rest; if the app ends its process, the run ends there (stubs.host.ExitGuard). Run by tools/start.sh
 * (a JUnit entry, so that Robolectric builds its sandbox).
 *
 * Steps, one a line ('#' starts a comment):
 *   key DPAD_DOWN | DPAD_UP | DPAD_LEFT | DPAD_RIGHT | DPAD_CENTER | BACK | ENTER | MENU ... [N]   (KEYCODE_ name, N times)
 *   text "..."        type the text into the focused field
 *   otp               type the last OTP the back-end stand-in sent (what the user reads on the phone)
 *   wait N            let N seconds pass (the app's timers and network answers run; a job the app has scheduled runs first)
 *   restart           close the app's screens and start it again from the launcher (same process: what the app stored stays)
 *   shot NAME         save the screen as app/target/tv/NAME.png
 *   install PACKAGE [VERSION]   the TV has this game installed: the host's package manager knows PACKAGE at version code
 *                     VERSION (default 1) with a leanback launcher activity (what Common.launchApp and the update check read);
 *                     when the app launches it, the game is in front until a BACK press returns to the app
 *   sql DBNAME QUERY  the rows of QUERY on the app's database DBNAME, one a line, columns joined by '|' (as adb's sqlite3)
 *   open URI          an ACTION_VIEW intent for URI resolved through the manifest (as `adb shell am start -d URI`)
 *   intent CLASS key=value ...   an explicit intent to the app's activity CLASS with String extras (key:int=N an Int,
 *                     key:bool=B a Boolean), as `adb shell am start -n PACKAGE/CLASS --es key value`; `-a ACTION` and
 *                     `-d URI` give it an action and data (`am start -a ACTION -d URI`; without CLASS the manifest resolves it)
 *   backend down|up   the back-end stand-in stops (connections refused) / listens again on its port, data and log kept
 *   page NAME.METHOD ARG ...   the HTML game's page calls its JavaScript bridge NAME (its script, which the host's WebView
 *                     does not run): METHOD of the interface the screen's WebView holds under NAME, with the arguments
 */
package stubs.tv

import android.app.Activity
import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.PersistableBundle
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.example.jiolivsample.WatchSession
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputEvent
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import com.melbero.cgxlib.ServiceCGX
import stubs.backend.BackendStandIn
import stubs.cgxlib.CGXLibStandIn
import stubs.host.ExitGuard
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad", shadows = [TvStart.TvActivity::class, TvSurfaceView::class, TvGLSurfaceView::class, CGXLibStandIn.Session::class, CGXLibStandIn.Settings::class, CGXLibStandIn.Bench::class])
class TvStart {
    /** A TV's activity manager hears finishAffinity (Robolectric's finishes only the activity itself): TvStart ends the task's screens below. */
    @Implements(Activity::class)
    class TvActivity : ShadowActivity() {
        companion object { val finishedAffinity: MutableSet<Activity> = java.util.Collections.newSetFromMap(java.util.WeakHashMap()) }
        @Implementation
        override fun finishAffinity() { super.finishAffinity(); finishedAffinity.add(realActivity) }
    }

    companion object {
        /** Up before Robolectric creates the app's Application (a class rule runs first), so its start-up calls reach the stand-in. */
        @JvmStatic
        @BeforeClass
        fun backendFirst() {
            BackendStandIn.start()
        }
    }

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent) {
        /** Screens it started that finished while it was below the top: their results reach it as it comes back to the front. */
        val results = ArrayList<Screen>()
    }
    private val stack = ArrayList<Screen>()
    private val top: Activity? get() = stack.lastOrNull()?.controller?.get()
    /** Another app's activity in front (an installed game the app launched), or null. */
    private var away: String? = null

    /** The app ending its process (exitProcess) ends the run: the host's exit guard keeps the JVM going. */
    @Test
    fun start() {
        ExitGuard.install()
        ExitGuard.clear()
        try {
            run()
        } catch (e: Throwable) {
            val status = ExitGuard.lastExit() ?: throw e
            if (generateSequence(e) { it.cause }.none { it is SecurityException }) throw e
            println("TV: the app exited (status $status)")
        }
    }

    private fun run() {
        val port = BackendStandIn.start()
        println("TV: back-end stand-in on 127.0.0.1:$port (log: ${System.getProperty("backend.standin.log") ?: "in memory"})")
        println("TV: application ${app.javaClass.name}")
        val steps = System.getProperty("tv.steps")?.let { File(it).readLines() } ?: emptyList()
        nameNetwork()
        // a TV has no touch screen: its windows are never in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // the set-top box keeps its serial number in the secure settings, where the app's analytics read it ("dsn")
        Settings.Secure.putString(app.contentResolver, "user_serial_number", "STB-STANDIN-0001")
        // the system creates the manifest's providers: androidx.startup's starts ProcessLifecycleOwner (the app's time in front)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        runStreamingService()
        launch()
        // an exception nobody catches is printed before the app's own handler (Crashlytics) ends the process
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("TV: uncaught in ${t.name}: $e"); e.printStackTrace(System.out); appHandler?.uncaughtException(t, e) }
        settle(1500)
        println("---- start")
        report()
        for ((n, raw) in steps.withIndex()) {
            val line = raw.substringBefore('#').trim()
            if (line.isEmpty()) continue
            println("---- ${n + 1}: $line")
            val word = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            when (word) {
                "key" -> {
                    val name = arg.substringBefore(' ')
                    val times = arg.substringAfter(' ', "1").trim().toIntOrNull() ?: 1
                    val hold = arg.endsWith(" long")
                    val code = runCatching { KeyEvent::class.java.getField("KEYCODE_$name").getInt(null) }.getOrNull()
                        ?: error("line ${n + 1}: unknown key $name")
                    repeat(times) { press(code, hold); settle(300) }
                }
                "text" -> { type(arg.removeSurrounding("\"")); settle(300) }
                "otp" -> {
                    val otp = BackendStandIn.log().lastOrNull { it.startsWith("OTP ") }?.split(" ")?.get(1) ?: error("line ${n + 1}: no OTP was sent yet")
                    type(otp); settle(300)
                }
                "wait" -> { runJobs(); settle(((arg.toDoubleOrNull() ?: error("line ${n + 1}: wait needs seconds")) * 1000).toLong()) }
                "shot" -> shot(arg.ifEmpty { "shot${n + 1}" })
                "restart" -> {
                    endTask(say = false)
                    launch(); settle(1500)
                }
                "install" -> install(arg.substringBefore(' '), arg.substringAfter(' ', "1").trim().toIntOrNull() ?: error("line ${n + 1}: VERSION is a version code"))
                "sql" -> sql(arg.substringBefore(' '), arg.substringAfter(' ', "").trim())
                "open" -> { open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); settle(300) }
                "intent" -> {
                    val words = arg.split(' ').filter { it.isNotEmpty() }.iterator()
                    val i = Intent()
                    for (w in words) {
                        val (key, value) = w.substringBefore('=') to w.substringAfter('=')
                        when {
                            w == "-a" || w == "-d" -> words.takeIf { it.hasNext() }?.next()?.let { if (w == "-a") i.action = it else i.data = Uri.parse(it) }
                                ?: error("line ${n + 1}: $w needs a value")
                            '=' !in w && i.component == null -> i.setClassName(app.packageName, w)
                            key.endsWith(":int") -> i.putExtra(key.removeSuffix(":int"), value.toInt())
                            key.endsWith(":bool") -> i.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                            else -> i.putExtra(key, value)
                        }
                    }
                    if (i.component == null && i.action == null && i.data == null) error("line ${n + 1}: intent [-a ACTION] [-d URI] [CLASS] key=value ...")
                    open(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); settle(300)
                }
                "backend" -> when (arg) {
                    "down" -> { BackendStandIn.stop(); println("TV: back-end stand-in down (connections refused)") }
                    "up" -> println("TV: back-end stand-in up on 127.0.0.1:${BackendStandIn.start()}")
                    else -> error("line ${n + 1}: backend down | backend up")
                }
                "page" -> { page(arg.split(' ').filter { it.isNotEmpty() }); settle(300) }
                else -> error("line ${n + 1}: unknown step '$word' (key, text, otp, wait, shot, restart, install, sql, open, intent, backend, page)")
            }
            report()
        }
        println("TV: back-end calls answered: ${BackendStandIn.log().count { it.contains(" -> ") }}")
    }

    /** The TV's network with its type name and validated internet capability, as the platform reports them (Robolectric's default network has no type name; TvNetwork gives it the capability). */
    private fun nameNetwork() {
        WatchSession.online(app)
        val info = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo ?: return
        ReflectionHelpers.setField(info, "mTypeName", if (info.type == ConnectivityManager.TYPE_WIFI) "WIFI" else "ETHERNET")
    }

    /** The launcher's part: the activity the manifest marks LEANBACK_LAUNCHER (a TV) or LAUNCHER. */
    /**
     * The GameStream stream screen binds its service (ServiceCGX) without creating it, and its session start
     * starts it: on a TV the binding connects once the service runs. Robolectric connects such a binding only
     * to a binder it was given, so the service's binder is handed in for its intent.
     */
    private fun runStreamingService() {
        val service = Robolectric.buildService(ServiceCGX::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, ServiceCGX::class.java), ComponentName(app, ServiceCGX::class.java), service.onBind(null))
    }

    /** The game page's script calls its bridge: the method of the JavaScript interface that the top screen's WebView holds. */
    private fun page(words: List<String>) {
        val (name, method) = words.first().split('.', limit = 2)
        fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        val web = top?.window?.decorView?.let { webView(it) } ?: error("no WebView on screen")
        val bridge = shadowOf(web).getJavascriptInterface(name) ?: error("the page has no bridge $name")
        val m = bridge.javaClass.methods.first { it.name == method && it.parameterCount == words.size - 1 }
        val args = m.parameterTypes.zip(words.drop(1)).map { (t, v) -> if (t == Int::class.javaPrimitiveType) v.toInt() else v }
        println("TV: the page calls $name.$method(${words.drop(1).joinToString()})")
        m.invoke(bridge, *args.toTypedArray())
    }

    private fun launch() {
        val pm = app.packageManager
        val intent = listOf(Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER).firstNotNullOfOrNull { cat ->
            val i = Intent(Intent.ACTION_MAIN).addCategory(cat).setPackage(app.packageName)
            pm.queryIntentActivities(i, 0).firstOrNull()?.activityInfo?.let { i.setComponent(ComponentName(it.packageName, it.name)) }
        } ?: error("the manifest names no LAUNCHER activity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        open(intent)
    }

    private fun open(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val name = intent.component?.className ?: info?.name
        if (name == null) { println("TV: no activity for $intent (another app's; not on this TV)"); return }
        val pkg = intent.component?.packageName ?: info?.packageName
        if (pkg != app.packageName) {
            // another app's activity (an installed game): it is in front until BACK; it is not run here
            println("TV: starting $pkg/$name (another app, in front of this one until BACK)")
            top?.let { stack.last().controller.windowFocusChanged(false).pause().stop() }
            away = "$pkg/$name"
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            // the task's screens end before the new one starts (NEW_TASK|CLEAR_TASK, as the login's main screen is opened)
            endTask(say = true)
        }
        val running = stack.indexOfLast { it.controller.get().javaClass.name == name }
        if (running >= 0 && info?.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // a singleTask activity already running: the ones above it finish and it gets the intent (onNewIntent)
            while (stack.size > running + 1) stack.last().controller.get().finish().also { follow() }
            println("TV: new intent to $name")
            stack.last().controller.newIntent(intent)
            return
        }
        println("TV: starting $name")
        top?.takeUnless { it.isDestroyed }?.let { stack.last().controller.windowFocusChanged(false).pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name, true, app.classLoader) as Class<Activity>
        val created = Robolectric.buildActivity(cls, intent).create()
        if (created.get().isFinishing) {
            // it finished in onCreate: Android destroys it at once, with no onStart / onResume; follow() drops it
            stack.add(Screen(created.destroy(), intent))
            return
        }
        val screen = created.start().postCreate(null).resume().visible().topActivityResumed(true)
        // its first frame (the window's first traversal) before it takes the window focus
        if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        stack.add(Screen(screen.windowFocusChanged(true), intent))
        // frames at the display's vsync steps, as on a TV (Robolectric's default runs each frame at once and moves the clock
        // on, so an animated scroll, as the drawer's, never lets the looper go idle)
        ShadowChoreographer.setPaused(true)
    }

    /** Every screen of the task ends (the one in front is paused and stopped first); [say] prints each as finished. */
    private fun endTask(say: Boolean) {
        top?.let { if (!it.isDestroyed) stack.last().controller.pause().stop() }
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.let {
            if (!it.get().isDestroyed) it.destroy()
            if (say) println("TV: ${it.get().javaClass.name} finished")
        }
    }

    /** Runs the main looper while [ms] pass, following the activities the app starts and finishes. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            frame()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        follow()
    }

    /** The layout a TV's frame draws: Robolectric's window draws none, and Compose lays out a change that keeps its root's size only in its draw. */
    private fun frame() {
        fun layOut(v: View) {
            if (v is ViewRootForTest && v.hasPendingMeasureOrLayout) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
        }
        // then the frame is drawn where the window asked for it (what reads its drawn size, such as an image painter, runs)
        fun draw(root: View) {
            if (!root.isDirty || root.width == 0 || root.height == 0) return
            if (frameBitmap?.let { it.width != root.width || it.height != root.height } != false)
                frameBitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(frameBitmap!!))
        }
        top?.window?.decorView?.let { layOut(it); draw(it) }
        shownDialog()?.window?.decorView?.let { layOut(it); draw(it) }
        // a new window's first traversal (ViewRootImpl) hands its focus on from a view that took it before the layout and
        // keeps its children's (an AlertDialog's button bar, a ScrollView) to its first child in view: the first button
        val dialog = shownDialog()
        if (dialog !== focusedDialog) (dialog?.currentFocus as? ViewGroup)?.takeIf { it.descendantFocusability == ViewGroup.FOCUS_AFTER_DESCENDANTS }?.restoreDefaultFocus()
        focusedDialog = dialog
    }

    private var focusedDialog: android.app.Dialog? = null

    private var frameBitmap: Bitmap? = null

    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            open(next)
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (stack.isNotEmpty() && (top!!.isFinishing || top!!.isDestroyed)) {
            val done = stack.removeAt(stack.size - 1)
            val a = done.controller.get()
            if (!a.isDestroyed) done.controller.pause().stop().destroy()
            println("TV: ${a.javaClass.name} finished")
            // finishAffinity: the screens below it in the task with its affinity end too, and no result goes back
            val affinity = TvActivity.finishedAffinity.remove(a)
            while (affinity && stack.lastOrNull()?.let { taskAffinity(it) == taskAffinity(done) } == true)
                stack.removeAt(stack.size - 1).controller.let { if (!it.get().isDestroyed) it.destroy(); println("TV: ${it.get().javaClass.name} finished") }
            stack.lastOrNull()?.let { prev ->
                if (!affinity) (prev.results + done).forEach { r ->
                    val result = shadowOf(r.controller.get())
                    runCatching { shadowOf(prev.controller.get()).receiveResult(r.intent, result.resultCode, result.resultIntent) }
                }
                prev.results.clear()
                prev.controller.restart().start().resume().windowFocusChanged(true)
            }
        }
        // a screen that finished below the top (one that started the next and then finished, as the splash does) ends too;
        // its result waits for the screen below it, which started it
        stack.dropLast(1).filter { it.controller.get().let { a -> a.isFinishing || a.isDestroyed } }.forEach {
            stack.getOrNull(stack.indexOf(it) - 1)?.results?.add(it)
            stack.remove(it)
            if (!it.controller.get().isDestroyed) it.controller.destroy()
            println("TV: ${it.controller.get().javaClass.name} finished")
        }
    }

    private fun taskAffinity(s: Screen) = app.packageManager.getActivityInfo(s.controller.get().componentName, 0).taskAffinity

    /** The remote: a D-pad input device, as a TV's remote reports its keys (Compose's text fields move the focus on its arrows). */
    private val remote = InputDevice.Builder().setId(1).setName("remote").setSources(InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD).build()
    private val gamepad = InputDevice.Builder().setId(2).setName("gamepad").setSources(InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_KEYBOARD).build()
    private fun remoteKey(down: Long, time: Long, action: Int, code: Int, repeat: Int = 0) =
        // a gamepad's buttons (BUTTON_A, BUTTON_X, ...) come from a gamepad
        if (KeyEvent.isGamepadButton(code)) KeyEvent(down, time, action, code, 0, 0, gamepad.id, 0, 0, gamepad.sources).also { Shadow.extract<ShadowInputEvent>(it).setDevice(gamepad) }
        else KeyEvent(down, time, action, code, repeat, 0, remote.id, 0, if (repeat > 0) KeyEvent.FLAG_LONG_PRESS else 0, remote.sources).also { Shadow.extract<ShadowInputEvent>(it).setDevice(remote) }

    /** The dialog in front, if one shows: the remote's keys and typed text go to it. */
    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window != null && owner(it.context) === top }
    /** The activity a dialog's window belongs to: a dialog of a screen under the top one is not in front. */
    private tailrec fun owner(c: Context?): Activity? = if (c is Activity || c !is ContextWrapper) c as? Activity else owner(c.baseContext)

    /** A remote press: down and up to the window in front (held: the key repeats as a long press before it is let go); an arrow nobody takes moves the focus (the view root's part). */
    private fun press(code: Int, hold: Boolean = false) {
        away?.let {
            if (code != KeyEvent.KEYCODE_BACK) return
            println("TV: $it finished")
            away = null
            stack.lastOrNull()?.controller?.restart()?.start()?.resume()?.windowFocusChanged(true)
            return
        }
        val a = top ?: return
        val dialog = shownDialog()
        val window = dialog?.window ?: a.window
        val dispatch: (KeyEvent) -> Boolean = { e -> dialog?.dispatchKeyEvent(e) ?: a.dispatchKeyEvent(e) }
        val now = android.os.SystemClock.uptimeMillis()
        val handled = dispatch(remoteKey(now, now, KeyEvent.ACTION_DOWN, code))
        // an arrow nobody takes moves the focus on its down, before the up, as the view root does it
        if (!handled) arrow(code, window)
        val held = if (hold) ViewConfiguration.getLongPressTimeout().toLong() + 100 else 0L
        if (hold) { settle(held); dispatch(remoteKey(now, now + held, KeyEvent.ACTION_DOWN, code, 1)) }
        dispatch(remoteKey(now, now + held + 50, KeyEvent.ACTION_UP, code))
    }

    private fun arrow(code: Int, window: android.view.Window) {
        val direction = when (code) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP; KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT; KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            KeyEvent.KEYCODE_TAB -> View.FOCUS_FORWARD; else -> return
        }
        val root = window.decorView
        val focused = root.findFocus()
        if (focused == null) { root.restoreDefaultFocus(); return }
        if ((root as? ViewGroup)?.dispatchUnhandledMove(focused, direction) == true) return
        focused.focusSearch(direction)?.takeIf { it !== focused }?.requestFocus(direction)
    }

    private fun type(text: String) {
        val a = top ?: return
        val dialog = shownDialog()
        val focused = dialog?.currentFocus ?: a.currentFocus
        if (focused is TextView && focused.onCheckIsTextEditor()) { focused.append(text); return }
        for (e in KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()) ?: emptyArray()) dialog?.dispatchKeyEvent(e) ?: a.dispatchKeyEvent(e)
    }

    private fun report() {
        away?.let { println("TV top: $it (another app)"); return }
        val a = top
        println("TV top: ${a?.javaClass?.name ?: "(no activity: the app is closed)"}")
        if (a == null) return
        val texts = ArrayList<String>()
        collect(a.window.decorView, texts)
        shownDialog()?.window?.decorView?.let { collect(it, texts) }
        println("TV screen: " + texts.filter { it.isNotBlank() }.distinct().joinToString(" | ").ifEmpty { "(no text)" })
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is TextView) out.add(v.text.toString())
        else v.contentDescription?.let { out.add(it.toString()) }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun semantics(node: SemanticsNode, out: MutableList<String>) {
        if (node.config.getOrNull(SemanticsProperties.Focused) == true) focusedTexts(node).let { out.add("[focus: ${it.joinToString(" ")}]") }
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out.add(it) }
        for (child in node.children) semantics(child, out)
    }

    private fun focusedTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) + node.children.flatMap { focusedTexts(it) }

    /** The TV has the game PACKAGE installed (as the package installer leaves it): version code [version], a leanback launcher activity. */
    private fun install(pkg: String, version: Int) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg; versionName = "$version"; longVersionCode = version.toLong()
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        val game = ComponentName(pkg, "$pkg.GameActivity")
        pm.addActivityIfNotPresent(game)
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        println("TV: installed $pkg (version code $version)")
    }

    /** The system's JobScheduler: each job the app has scheduled runs once, when time passes (a wait step), as its service's onStartJob. */
    private fun runJobs() {
        val scheduler = app.getSystemService(JobScheduler::class.java)
        for (job in scheduler.allPendingJobs) {
            scheduler.cancel(job.id)
            println("TV: job ${job.id} runs (${job.service.className})")
            val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(JobService::class.java)).create().get()
            val c = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!.apply { isAccessible = true }
            var ints = 0
            service.onStartJob(c.newInstance(*c.parameterTypes.map { t ->
                when (t) {
                    Int::class.javaPrimitiveType -> if (ints++ == 0) job.id else 0
                    Boolean::class.javaPrimitiveType -> false
                    PersistableBundle::class.java -> job.extras
                    else -> null
                }
            }.toTypedArray()) as JobParameters)
        }
    }

    /** adb's sqlite3 on the app's database [db]: the rows of [query], columns joined by '|'. */
    private fun sql(db: String, query: String) {
        val file = app.getDatabasePath(db)
        if (!file.exists()) { println("TV: no database $db"); return }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { d ->
            d.rawQuery(query, null).use { c ->
                while (c.moveToNext()) println("TV sql: " + (0 until c.columnCount).joinToString("|") {
                    if (c.getType(it) == Cursor.FIELD_TYPE_BLOB) "(blob)" else c.getString(it) ?: ""
                })
            }
        }
    }

    private fun shot(name: String) {
        val a = top ?: run { println("TV: no screen to shoot"); return }
        val root = a.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // the dialog in front shows over the screen, centred as its window is
        shownDialog()?.window?.decorView?.let { d -> d.draw(Canvas(bmp).apply { translate((bmp.width - d.width) / 2f, (bmp.height - d.height) / 2f) }) }
        val dir = File(System.getProperty("tv.shots") ?: "target/tv").apply { mkdirs() }
        val file = File(dir, "$name.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("TV shot: ${file.absolutePath} (${bmp.width}x${bmp.height})")
    }
}
