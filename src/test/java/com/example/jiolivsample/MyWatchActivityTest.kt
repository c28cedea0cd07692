package com.example.jiolivsample

import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.category.CategoryPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** MyWatchActivity picks its page from the "fragment_details" bundle; a category page is followed. */
@RunWith(RobolectricTestRunner::class)
class MyWatchActivityTest {

    @Test
    fun categoryPageOpensWithItsIdAndIsFollowed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // MyWatchActivity's router: the bundle's "CategoryPage" is the category page
        val page = WatchSession.openPage<CategoryPageFragment>(
            "fragment_name" to "CategoryPage", "fragment_id" to "claim://category/k1", "fragment_label" to "Puzzle play")
        assertEquals("claim://category/k1", page.requireArguments().getString("category_id"))
        assertEquals("Puzzle play", page.requireArguments().getString("fragment_label"))

        val follow = { page.requireView().findViewById<Button>(R.id.browseBtn) }
        assertTrue(WatchSession.waitFor { follow()?.hasOnClickListeners() == true })
        follow().performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("subscription/add").any { it.endsWith("200") } })
        assertEquals(listOf("claim://category/k1"), BackendStandIn.store.defaultUser()["follows_category"])
        assertEquals(context.getString(R.string.following), follow().text)
    }
}
// held (10:25): passes alone (3 s); in the full run the follow button's listener did not come within 20 s
