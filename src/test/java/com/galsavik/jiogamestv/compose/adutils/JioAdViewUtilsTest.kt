package com.galsavik.jiogamestv.compose.adutils

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.test.core.app.ApplicationProvider
import analytics.Tracker
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Ads in home rows: checkAds asks the ad server for each "jioads" item of a row. */
@RunWith(RobolectricTestRunner::class)
class JioAdViewUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        BackendStandIn.reset()
        JioAds.getInstance().init(context)
    }

    /**
     * Source "jioads" makes the item an ad slot, and adspot_key is the spot the ad server is asked
     * for, so the two rows differ only by spot.
     */
    private fun rowWithAd(spot: String) = listOf(DetailsModel(1).apply { source = "jioads"; adspot_key = spot; adspot_type = "SUB"; order = 1 })

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The wait returns quietly on timeout, leaving the assertions after it to fail. Idling
        // between checks runs the callbacks posted to the main looper.
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun rowGoesOnWithoutAdForASpotWithNoneAndShowsTheAdTheServerServes() {
        val trackerViewModel = TrackerViewModel(Tracker.create(context, null, null), context)
        val banners = mutableListOf<DetailsModel>()
        val loaded = mutableListOf<JioAdView?>()

        // a spot the stand-in's data has no ad for
        checkAds(80201, rowWithAd("home-row-1"), context, banners, trackerViewModel) { view, _, _ -> loaded.add(view) }
        waitFor { BackendStandIn.log().any { it.contains("ads.example/v1/ad?adspot=home-row-1") } }
        // One more idle lets any reply handled on the main looper run before the test asserts that
        // nothing was added.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(banners.isEmpty() && loaded.isEmpty())

        // the data's home-row spot (the "Sponsored" row of tab 109)
        checkAds(80201, rowWithAd("home-banner"), context, banners, trackerViewModel) { view, _, _ -> loaded.add(view) }
        waitFor { loaded.isNotEmpty() }
        assertEquals(1, banners.size)

        // The card starts GONE, so the next assertion shows that loadJIOAd made it visible.
        val card = CardView(context).apply { visibility = View.GONE }
        loadJIOAd(loaded[0]!!, card)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals("Stand-in ad: Cave Runner, play free today", loaded[0]!!.adView.findViewWithTag<TextView>("NativeTitle").text.toString())
    }
}
