package com.galsavik.jiogamestv.fragment

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SearchActivity
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.google.gson.Gson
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
        val intent = Intent(context, ExitdialogActivity::class.java)
        assertNotNull(context.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(ExitdialogActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertTrue(WatchSession.waitFor { ShadowLog.getLogsForTag("DbController").any { it.msg.startsWith("markAppClose") } })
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
