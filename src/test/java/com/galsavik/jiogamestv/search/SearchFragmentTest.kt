package com.galsavik.jiogamestv.search

import android.content.Intent
import androidx.leanback.app.RowsSupportFragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.fragment.CustomKeyboard
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The leanback search page (issue 14) that the SEARCH deep link (code 4400) opens: its on-screen keyboard and its result rows. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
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
    fun searchDeepLinkShowsKeyboardAndResultRows() {
        ShellTestSupport.logIn()
        // as SwitchScreens.navigateToDeepLinksActivity starts it for code 4400
        val intent = Intent().putExtra("FRAGMENT_NAME", "SEARCH")
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        ShellTestSupport.settle(1000)
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        assertTrue(search.childFragmentManager.findFragmentById(R.id.mygames_list_view) is RowsSupportFragment)
        assertTrue(search.childFragmentManager.findFragmentById(R.id.keyboard_fragment) is CustomKeyboard)
    }
}
