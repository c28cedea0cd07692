package com.galsavik.jiogamestv.broadcast

import analytics.DbController
import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.DownloadingModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn

/** Native games: DownloadManager's completion of a game's download reaches the manifest receiver, which marks
 *  the download done in the downloads repository, records it in analytics.db and tells the app's screens ("com.update.download"). */
@RunWith(RobolectricTestRunner::class)
class BroadcastReceiversTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val pkg = "com.example.standin.starblaster"

    /** A downloading row for game 5, the game's APK download (as x6/UpdatingManager enqueues it: package name in the description)
     *  ended by the system with [status] and DOWNLOAD_COMPLETE sent; returns the local "com.update.download" broadcasts and a check
     *  for the analytics Download row with [tracked]. */
    private fun completeDownload(status: Int, tracked: String): Pair<List<Intent>, () -> Boolean> {
        ApplicationController.getInstance().initTracker()
        runBlocking { ApplicationController.db.downloadDao().insertAll(DownloadingModel().apply { gameId = 5; package_name = pkg; this.status = 1 }) }
        val announced = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced += intent }
        }, IntentFilter("com.update.download"))
        val downloads = app.getSystemService(DownloadManager::class.java)
        val request = DownloadManager.Request(Uri.parse("https://cdn.example/starblaster.apk")).setTitle("Star Blaster").setDescription(pkg)
            .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "$pkg.apk")
        val id = downloads.enqueue(request)
        Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).status = status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        val isTracked = { runBlocking { DbController.getInstance(app)!!.previousSessions(true) }!!.last().games.orEmpty()
            .any { it.gameId == "5" && it.status == tracked } }
        val until = System.currentTimeMillis() + 15_000
        while ((announced.isEmpty() || !isTracked()) && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return announced to isTracked
    }

    @Test
    fun completedDownloadIsMarkedTrackedAndAnnounced() {
        val (announced, tracked) = completeDownload(DownloadManager.STATUS_SUCCESSFUL, "Success")
        assertEquals(1, announced.size)
        assertEquals(2, announced[0].getIntExtra("download_status", 0))
        assertEquals(pkg, announced[0].getStringExtra("download_package"))
        assertEquals(2, runBlocking { ApplicationController.db.downloadDao().findByPackageName(pkg) }!!.status)
        assertTrue(tracked())
    }

    /** A failed download: the user is told, the downloading row goes, the failure is recorded and announced with status 6. */
    @Test
    fun failedDownloadIsDroppedTrackedAndAnnounced() {
        val (announced, tracked) = completeDownload(DownloadManager.STATUS_FAILED, "Failed")
        assertEquals(6, announced.single().getIntExtra("download_status", 0))
        assertNull(runBlocking { ApplicationController.db.downloadDao().findByPackageName(pkg) })
        assertTrue(tracked())
        assertEquals("Installation failed please retry", ShadowToast.getTextOfLatestToast())
    }
}
