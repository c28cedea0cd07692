package com.galsavik.jiogamestv.fragment

import analytics.DbController
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SearchActivity
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendStandIn

/** ExitdialogActivity: without a dialog type it records the app's close and ends the task; "Profile" hosts the profile editor. */
@RunWith(RobolectricTestRunner::class)
class ExitdialogActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun exitRecordsTheAppCloseAndEndsTheTask() {
        // the set-top box's serial number, which the close's analytics sync sends with the pending game plays ("dsn")
        Settings.Secure.putString(context.contentResolver, "user_serial_number", "STB-TEST-0001")
        // game plays still pending in the process's analytics store (an earlier class's play); the sync reads the serial for each
        val pending = DbController.getInstance(context)!!.let { runBlocking { it.getNativeGameSessions().size + it.getCloudGameSessions().size } }
        val intent = Intent(context, ExitdialogActivity::class.java)
        assertNotNull(context.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(ExitdialogActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(WatchSession.waitFor { ShadowLog.getLogsForTag("DbController").any { it.msg.startsWith("markAppClose") } })
        // the sync goes on in the background: it ends here, not in a later test without the serial
        assertTrue(WatchSession.waitFor { ShadowLog.getLogsForTag("appTracker Dsn").size >= pending })
    }

    @Test
    fun profileTypeHostsTheEditorAndSearchKeyOpensSearch() {
        val profile = Gson().fromJson("{\"user_profile\":{\"gamer_name\":\"StandInPlayer\"}}", ProfileModel::class.java)
        val intent = Intent(context, ExitdialogActivity::class.java).putExtra("DialogType", "Profile")
            .putExtra("ProfileObject", profile)
        val activity = Robolectric.buildActivity(ExitdialogActivity::class.java, intent).setup().get()
        assertEquals("StandInPlayer", activity.findViewById<EditText>(R.id.name_edit).text.toString())
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
