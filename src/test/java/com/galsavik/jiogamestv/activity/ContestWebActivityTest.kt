package com.galsavik.jiogamestv.activity

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The contest page: the contest CDN's page in a WebView, with the CDN token kept at login. */
@RunWith(RobolectricTestRunner::class)
class ContestWebActivityTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Test
    fun opensTheContestPageWithTheStoredCdnToken() {
        // The in-memory token is cleared, so the only token the activity can find is the stored
        // "tok42".
        SingletonData.getInstance().cdnToken = null
        MyPreferenceManager.getInstance(context).putString("cdn_token", "tok42")
        MyPreferenceManager.getInstance(context).putString("cdn_token_expiry", "3600")
        val intent = Intent(context, ContestWebActivity::class.java)
        // A non-null resolution shows that the activity is declared for this intent.
        assertNotNull(context.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(ContestWebActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView_tnc)
        // The shadow WebView records the last URL passed to it, so the page's URL is checked
        // without any network call.
        assertEquals("https://contest-cdn.example/contest/index.html?AkaToken=tok42", shadowOf(webView).lastLoadedUrl)
    }
}
