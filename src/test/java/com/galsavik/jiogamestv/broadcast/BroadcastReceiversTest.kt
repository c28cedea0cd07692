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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import stubs.backend.BackendStandIn

/** Native games (issue 13, job 5): DownloadManager's completion of a game's download reaches the manifest receiver, which marks
 *  the download done in the downloads repository, records it in analytics.db and tells the app's screens ("com.update.download"). */
@RunWith(RobolectricTestRunner::class)
class BroadcastReceiversTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() { BackendStandIn.start() }
    }

    @Test
    fun completedDownloadIsMarkedTrackedAndAnnounced() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ApplicationController.getInstance().initTracker()
        val pkg = "com.example.standin.starblaster"
        runBlocking { ApplicationController.db.downloadDao().insertAll(DownloadingModel().apply { gameId = 5; package_name = pkg; status = 1 }) }
        val announced = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { announced += intent }
        }, IntentFilter("com.update.download"))

        // the game's APK download, as x6/UpdatingManager enqueues it (package name in the description), finished by the system
        val downloads = app.getSystemService(DownloadManager::class.java)
        val request = DownloadManager.Request(Uri.parse("https://cdn.example/starblaster.apk")).setTitle("Star Blaster").setDescription(pkg)
            .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "$pkg.apk")
        val id = downloads.enqueue(request)
        Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        val tracked = { runBlocking { DbController.getInstance(app)!!.previousSessions(true) }!!.last().games.orEmpty()
            .any { it.gameId == "5" && it.status == "Success" } }
        val until = System.currentTimeMillis() + 15_000
        while ((announced.isEmpty() || !tracked()) && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(1, announced.size)
        assertEquals(2, announced[0].getIntExtra("download_status", 0))
        assertEquals(pkg, announced[0].getStringExtra("download_package"))
        assertEquals(2, runBlocking { ApplicationController.db.downloadDao().findByPackageName(pkg) }!!.status)
        assertTrue(tracked())
    }
}
