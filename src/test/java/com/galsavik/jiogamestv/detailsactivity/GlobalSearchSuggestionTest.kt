/*
 * Checks that a global-search intent resolves through the manifest to GameDetailsActivity, and
 * that this activity only forwards to GameDetailsComposeActivity. The test resolves the action and
 * the content URI, launches the resolved class with that same intent, then reads the next started
 * activity's component and its gameId extra.
 */
package com.galsavik.jiogamestv.detailsactivity

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** A chosen global-search suggestion lands on the game's details page. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchSuggestionTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    @Test
    fun suggestionOpensTheGamesDetailsPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // as the TV sends a suggestion row of SearchProvider: its action, and searchable.xml's data URI ending in the game id
        val intent = Intent("com.jiostb.jiogames.GLOBALSEARCH", Uri.parse("content://com.galsavik.jiogamestv.SearchProvider/games/2"))
        // The !! fails the test outright if no activity matches both the action and the data URI.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(GameDetailsActivity::class.java.name, target)

        // setClassName makes the intent explicit, so the built activity receives the same action
        // and URI that the resolver matched.
        val activity = Robolectric.buildActivity(GameDetailsActivity::class.java, intent.setClassName(app, target)).setup().get()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailsComposeActivity::class.java.name, next.component?.className)
        // The expected "2" is the last path segment of the content URI, forwarded as a String
        // extra.
        assertEquals("2", next.getStringExtra("gameId"))
        // isFinishing shows that the page closes itself after forwarding instead of staying in the
        // task.
        assertTrue(activity.isFinishing)
    }
}
