package com.galsavik.jiogamestv.controller

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.launchInit.InitAndConfigureApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Ad SDK start: the app starts JioAds when it starts and releases it in its exit formalities. */
@RunWith(RobolectricTestRunner::class)
class JioAdsStartTest {
    @Before
    fun setUp() = BackendStandIn.reset()

    private fun requestAd(context: Context): JioAdError? {
        var error: JioAdError? = null
        // Either callback sets this flag, so the wait also ends when an ad is prepared; in that
        // case the returned error stays null.
        var answered = false
        JioAdView(context, "start-check", JioAdView.AD_TYPE.INTERSTITIAL).apply {
            adListener = object : JioAdListener() {
                override fun onAdFailedToLoad(adView: JioAdView?, adError: JioAdError?) { error = adError; answered = true }
                override fun onAdPrepared(adView: JioAdView?) { answered = true }
            }
            cacheAd()
        }
        val end = System.currentTimeMillis() + 10_000
        // The listener callbacks are delivered on the main looper, so it is idled on each turn. On
        // timeout the loop returns whatever error was recorded, which may be null.
        while (!answered && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return error
    }

    @Test
    fun adSdkStartsWithTheAppAndIsReleasedOnExit() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(context is ApplicationController)

        assertEquals(JioAdError.NO_FILL, requestAd(context)?.errorCode)
        assertTrue(BackendStandIn.log().any { it.contains("ads.example/v1/ad?adspot=start-check") })

        InitAndConfigureApp.exitFormalities(context)
        // Taking the log size here lets the last assertion prove that the second request never
        // reached the backend.
        val asked = BackendStandIn.log().size
        assertEquals(JioAdError.SDK_NOT_INITIALIZED, requestAd(context)?.errorCode)
        assertEquals(asked, BackendStandIn.log().size)
    }
}
