package app.categorylist.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.Result
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.ui.categorylist.CategoryListViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The Categories filter of the Watch home opens the category list with the back end's categories; its sort asks again. */
@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentTest {

    @Test
    fun categoriesFilterListsTheCategoriesAndSortsByMostViewed() {
        val page = WatchSession.openPage<CategoryListFragment>("fragment_name" to "Categories",
            "fragment_location" to "static_row", "fragment_id" to "categories", "fragment_label" to "Categories")
        // Collects titles of Category items only, as a set, so order and other items are ignored.
        val titles = { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Category)?.title }.toSet() }

        assertTrue(WatchSession.waitFor { titles() == setOf("Puzzle play", "Racing streams", "Arcade hour") })

        page.titleView.findViewById<View>(R.id.most_viewed_btn).performClick()
        // The sort button must send a request carrying sort=mv that returns 200.
        assertTrue(WatchSession.waitFor { WatchSession.calls("tabId=categories&sort=mv").any { it.endsWith("200") } })
        // The same three categories are expected after the re-sorted answer.
        assertTrue(WatchSession.waitFor { titles().size == 3 })
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val page = WatchSession.openPage<CategoryListFragment>("fragment_name" to "Categories",
            "fragment_location" to "static_row", "fragment_id" to "categories", "fragment_label" to "Categories") {
            // 25 categories: the catalogue's three and 22 more
            val categories = BackendStandIn.store.table("video_categories")
            // The first category is copied 22 times with new uri, id and title. Three plus 22
            // gives 25 rows.
            val k1 = categories.first()
            repeat(22) { categories.add(HashMap(k1).apply { put("uri", "claim://category/n$it"); put("category_id", "claim://category/n$it"); put("title", "More $it") }) }
        }
        // The shared helper gets two readers: one is true when the ViewModel's state is
        // Result.Error, and one returns the current title set.
        WatchSession.nextPageThatFailedIsAskedForAgain(page,
            { ViewModelProvider(page)[CategoryListViewModel::class.java].state.value is Result.Error },
            { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Category)?.title }.toSet() })
    }
}
