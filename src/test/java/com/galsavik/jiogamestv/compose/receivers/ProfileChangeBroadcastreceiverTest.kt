/*
 * Sends an explicit broadcast, addressed by class name, to ProfileChangeBroadcastreceiver with
 * user_type "Kids". Delivery runs on the main looper, so the test idles it before checking that
 * DimenUtils.kidsMode is on.
 */
package com.galsavik.jiogamestv.compose.receivers

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.DimenUtils

/** The TV's profile-change broadcast with user_type "Kids", sent to the manifest's receiver, switches kids mode on. */
@RunWith(RobolectricTestRunner::class)
class ProfileChangeBroadcastreceiverTest {
    @After
    fun tearDown() {
        // Kids mode is held statically in DimenUtils, so it is switched off to keep later tests
        // out of kids mode.
        DimenUtils.isKidsMode(false)
    }

    @Test
    fun kidsProfileBroadcastSwitchesKidsModeOn() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.sendBroadcast(Intent().setClassName(app, ProfileChangeBroadcastreceiver::class.java.name).putExtra("user_type", "Kids"))
        // The broadcast is only delivered when the main looper runs, so this idle must come before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DimenUtils.kidsMode)
    }
}
