package com.galsavik.jiogamestv.compose.home

import android.content.Intent
import com.galsavik.jiogamestv.compose.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Template page (issue 6, job 3): the page of one tab (extra TID) shows that tab's rows from the home template. */
@RunWith(RobolectricTestRunner::class)
class TemplateActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.reset()
        ShellTestSupport.freshFrameClock()
    }

    @Test
    fun cloudTabPageShowsItsRows() {
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, Intent().putExtra("TID", 197)).setup().get()
        val texts = ShellTestSupport.awaitTexts(activity) { t -> t.any { it.contains("All cloud games") } }
        assertTrue("rows of tab 197 in $texts", texts.any { it.contains("All cloud games") })
        assertTrue(BackendStandIn.log().any { it.contains("home_template") && it.contains("tid=197") })
    }
}
