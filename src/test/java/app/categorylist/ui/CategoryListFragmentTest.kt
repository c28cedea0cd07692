package app.categorylist.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.MyWatchActivity
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Category
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch job 7: the Categories filter of the Watch home opens the category list with the back end's categories; its sort asks again. */
@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentTest {

    @Test
    fun categoriesFilterListsTheCategoriesAndSortsByMostViewed() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        val details = Bundle().apply {
            putString("fragment_name", "Categories")
            putString("fragment_location", "static_row")
            putString("fragment_id", "categories")
            putString("fragment_label", "Categories")
        }
        val intent = Intent(context, MyWatchActivity::class.java).putExtra("fragment_details", details)
        val activity = Robolectric.buildActivity(MyWatchActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as CategoryListFragment
        val titles = { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Category)?.title }.toSet() }

        assertTrue(WatchSession.waitFor { titles() == setOf("Puzzle play", "Racing streams", "Arcade hour") })

        page.titleView.findViewById<View>(R.id.most_viewed_btn).performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("tabId=categories&sort=mv").any { it.endsWith("200") } })
        assertTrue(WatchSession.waitFor { titles().size == 3 })
    }
}
