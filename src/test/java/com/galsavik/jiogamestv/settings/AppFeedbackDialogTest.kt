/*
 * Checks the app feedback dialog end to end against BackendStandIn: a session cookie goes into the
 * default CookieManager, the settings screen opens through DeeplinkActivity, and the
 * SettingsViewModel's feedback questions are fetched and handed to a FeedbackDialogFragment.
 * Submit must post nothing while one question is unanswered, then post the answers once both are
 * answered, after which the dialog closes.
 */
package com.galsavik.jiogamestv.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.common.data.ApiResult
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.compose.profile.StandInApi
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.FeedbackDialogFragment
import stubs.backend.BackendStandIn

/** The app feedback dialog (settings.FeedbackDialogFragment) over the settings page: one row a question, Submit posts the answers. */
@RunWith(RobolectricTestRunner::class)
class AppFeedbackDialogTest {
    /**
     * Starts BackendStandIn once for the class; the test still calls reset() before it checks the
     * request log.
     */
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    /**
     * A getter, so the Robolectric application is looked up on each read.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun answersAllQuestionsAndPostsThem() {
        BackendStandIn.reset()
        // Version 0 makes HttpCookie format it as a plain name=value header rather than an RFC
        // 2965 one. The path "/" sends it for every path on the host.
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 }
        (CookieHandler.getDefault() as CookieManager).cookieStore.add(URI("https://backend.example/"), cookie)
        val settings = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(context, DeeplinkActivity::class.java).putExtra("FRAGMENT_NAME", "SETTINGS")).setup().get()
        // Scoped to the activity, so it is the instance any other caller gets when it asks with
        // this activity as owner.
        val viewModel = ViewModelProvider(settings)[SettingsViewModel::class.java]
        viewModel.fetchAppFeedBack()
        // Waits until the result is an ApiResult.Success and takes its data; the !! fails the test
        // if that data is null.
        val questions = StandInApi.await(viewModel.getAppFeedBack()) { it is ApiResult.Success }.data!!
        val dialog = FeedbackDialogFragment().apply { arguments = Bundle().apply { putParcelable("feedback", questions) } }
        dialog.show(settings.supportFragmentManager, "")
        // show() commits its transaction asynchronously; idling the main looper runs it, so
        // requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val container = dialog.requireView().findViewById<android.widget.LinearLayout>(R.id.container)
        // findViewById gives null for children without a radio_group, such as the Submit button,
        // and mapNotNull drops them, so two groups means two questions.
        val groups = (0 until container.childCount).mapNotNull { container.getChildAt(it).findViewById<RadioGroup>(R.id.radio_group) }
        assertEquals(2, groups.size)
        // Submit is taken as the container's last child; the cast throws if that child is not a
        // Button.
        val submit = container.getChildAt(container.childCount - 1) as Button
        // with one question unanswered Submit posts nothing
        (groups[0].getChildAt(0) as RadioButton).performClick()
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first Submit must not reach the back end: no logged request may mention
        // feedback/app/.
        assertTrue(BackendStandIn.log().none { "feedback/app/" in it })
        (groups[1].getChildAt(2) as RadioButton).performClick()
        submit.performClick()
        // The dialog being removed or no longer added is the sign that the second Submit went
        // through.
        assertTrue(WatchSession.waitFor { dialog.isRemoving || !dialog.isAdded })
        assertTrue(BackendStandIn.log().any { it.startsWith("POST https://backend.example/api/v1/feedback/app/") && "200" in it })
    }
}
