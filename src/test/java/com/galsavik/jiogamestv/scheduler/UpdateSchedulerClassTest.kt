package com.galsavik.jiogamestv.scheduler

import android.app.Application
import android.app.DownloadManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.PersistableBundle
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.MyGameModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.NetworkUtils
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Native-game update check: the app's start schedules the job, which asks the store for the downloaded games and updates only the older ones. */
@RunWith(RobolectricTestRunner::class)
class UpdateSchedulerClassTest {
    @Before
    fun setUp() = BackendStandIn.reset()

    /**
     * Installs the package with the given version code and records it as a downloaded NATIVE game,
     * so the job sees both the installed version and the game id.
     */
    private fun install(app: Application, gameId: Int, pkg: String, version: Int) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg; @Suppress("DEPRECATION") versionCode = version; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        runBlocking { ApplicationController.db.myGameDao().insertAll(MyGameModel().apply { setGameId(gameId); setGame_platform("NATIVE"); setPackage_name(pkg); setAvailableIcons(emptyList()) }) }
    }

    /** What the JobScheduler hands the job (its constructor is the platform's own), with the extras it was scheduled with. */
    private fun jobParameters(extras: PersistableBundle): JobParameters {
        // Takes the constructor with the most parameters and fills it in: primitive ints get 0,
        // booleans false, the PersistableBundle slot the given extras, and every other parameter
        // null.
        val c = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!.apply { isAccessible = true }
        val args = c.parameterTypes.map { t ->
            when (t) { Int::class.javaPrimitiveType -> 0; Boolean::class.javaPrimitiveType -> false; PersistableBundle::class.java -> extras; else -> null }
        }
        return c.newInstance(*args.toTypedArray()) as JobParameters
    }

    @Test
    fun onlyTheGameWithANewerStoreVersionIsUpdated() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        install(app, 5, "com.example.standin.starblaster", 2)
        install(app, 6, "com.example.standin.tilematch", 3)
        val job = Robolectric.buildService(UpdateSchedulerClass::class.java).create().get()
        val downloads = app.getSystemService(DownloadManager::class.java)

        // the Application's start scheduled it once, with JOB_ID 103 (the start-up check, which records its time)
        val scheduled = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(UpdateSchedulerClass::class.java.name, scheduled.service.className)
        // in the afternoon where the TV is (15:00), so the recorded time must carry its hour of the day
        val zone = TimeZone.getDefault()
        // Offset = (51 − UTC hour) mod 24 − 12, always in −12..+11. At UTC 10 it is (41 mod 24) −
        // 12 = +5, so local time is 15:00; at UTC 3 it is 0 − 12 = −12, so local time is 15:00 the
        // day before.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format((51 - ZonedDateTime.now(ZoneOffset.UTC).hour) % 24 - 12)))
        job.onStartJob(jobParameters(scheduled.extras))

        val end = System.currentTimeMillis() + 15_000
        // Polls for at most 15 s until the job enqueues its first download.
        while (shadowOf(downloads).requestCount == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // A short pause and one more idle let any later enqueue land, so the count of one below
        // also rules out a second download.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Parsed while the shifted zone is still the default, the zone the job wrote the time in;
        // a result within 60 s of now shows the stored time kept its hour.
        val started = NetworkUtils.parseIsoDate(MyPreferenceManager.getInstance(app).getString("UPDATING_START_TIME"))
        TimeZone.setDefault(zone)
        assertTrue(BackendStandIn.log().any { it.startsWith("POST https://store-api.example/account/update_game_list/") })
        assertEquals(1, shadowOf(downloads).requestCount)
        assertTrue("started at $started", abs(System.currentTimeMillis() - started) < 60_000)
        // The single request's description is the starblaster package, so tilematch got no
        // download.
        downloads.query(DownloadManager.Query()).use { c ->
            c.moveToFirst()
            assertEquals("com.example.standin.starblaster", c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION)))
        }
    }

    @Test
    fun theStatusSaysAnUpdateWasFoundOnceTheJobHasFinished() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        install(app, 4, "com.example.standin.streetracer", 1)
        // Reset to false first, so a true afterwards can only come from this run of the job.
        val prefs = MyPreferenceManager.getInstance(app).apply { putBoolean("UPDATING_STATUS", false) }
        val job = Robolectric.buildService(UpdateSchedulerClass::class.java).create().get()
        job.onStartJob(jobParameters(PersistableBundle().apply { putInt("JOB_ID", 103) }))
        assertFalse(shadowOf(job).isJobFinished) // the store has not answered yet

        val end = System.currentTimeMillis() + 15_000
        // Waits until the job reports itself finished, which happens only after the store's
        // answer.
        while (!shadowOf(job).isJobFinished && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(prefs.getBoolean("UPDATING_STATUS"))
    }

    @Test
    fun aGameSavedWithNoIconListIsReadBack() {
        // No setAvailableIcons call here, unlike install, so the row is stored without an icon
        // list and read back as null.
        runBlocking { ApplicationController.db.myGameDao().insertAll(MyGameModel().apply { setGameId(99); setGame_platform("NATIVE") }) }
        val games = runBlocking { ApplicationController.db.myGameDao().getAllDownLoadedData("NATIVE") }
        assertNull(games.single { it.gameId == 99 }.availableIcons)
    }
}
