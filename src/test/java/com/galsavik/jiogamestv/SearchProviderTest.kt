package com.galsavik.jiogamestv

import android.app.SearchManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The TV's global search: a query through the content resolver answers suggestion rows from the game catalogue. */
@RunWith(RobolectricTestRunner::class)
class SearchProviderTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    companion object {
        /** Before the Application is made, so ApplicationController.onCreate's own calls reach the stand-in. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.reset()
    }

    @After
    fun tearDown() {
        SearchProvider.isFromVoiceAssitance = false
    }

    /** The provider blocks its caller until the answer is handed over on the main thread, so the query runs on its own thread. */
    private fun suggest(term: String): Cursor? {
        var cursor: Cursor? = null
        val uri = Uri.parse("content://com.galsavik.jiogamestv.SearchProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY)
        val caller = Thread { cursor = context.contentResolver.query(uri, null, " ?", arrayOf(term), null) }
        caller.start()
        val until = System.currentTimeMillis() + 20_000
        while (caller.isAlive && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            caller.join(20)
        }
        return cursor
    }

    @Test
    fun queryReturnsMatchingGamesAsSuggestions() {
        val cursor = suggest("Racer")!!
        val names = ArrayList<String>()
        cursor.moveToPosition(-1) // the provider's query() logs every row and leaves the cursor after the last (a caller in another process starts at -1)
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)))
            assertEquals("com.jiostb.jiogames.GLOBALSEARCH", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_ACTION)))
        }
        assertEquals(listOf("Street Racer", "Sky Racer Cloud"), names)
        assertTrue(BackendStandIn.log().any { it.contains("search=racer") })
    }

    @Test
    fun termMatchingNoGameReturnsAnEmptyCursorPromptly() {
        val start = System.currentTimeMillis()
        val cursor = suggest("Nosuchgame")
        assertTrue(System.currentTimeMillis() - start < 10_000)
        assertEquals(0, cursor!!.count)
        assertTrue(BackendStandIn.log().any { it.contains("search=nosuchgame") })
    }

    @Test
    fun emptyQueryReturnsTheWholeCatalogueFirstPage() {
        assertEquals(11, suggest("")!!.count)
        assertTrue(BackendStandIn.log().any { it.contains("search=&") })
    }

    @Test
    fun assistantQueryMarksVoiceStartAndAnalyticsStartIsSkipped() {
        val prefs = MyPreferenceManager.getInstance(context)
        prefs.putBoolean("SPLASH_ACTIVITY", false)
        suggest("Racer")
        assertTrue(SearchProvider.isFromVoiceAssitance)
        ApplicationController.getInstance().initAnalytics()
        assertFalse(prefs.getBoolean("SPLASH_ACTIVITY"))
    }
}
