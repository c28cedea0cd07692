/*
 * Shows a six-column grid of categories, loads further pages as the selection moves past the
 * middle, and switches sort order from the title buttons. Results come from
 * CategoryListViewModel.state, which is collected while the view is STARTED. A Success at offset 0
 * replaces the grid; any other Success is appended, with duplicate category_id values removed. The
 * selection listener, the filter buttons and the collector all share offset, loadingMore and
 * categories. Selection raises offset and sets loadingMore, a button resets offset, and the
 * collector clears loadingMore. Clicking a category opens CategoryPageFragment in place of this
 * screen.
 */
package app.categorylist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.category.CategoryPageFragment
import app.common.Result
import app.tv.presenter.CategoryPresenter
import com.example.jiolivsample.CategoryGridPresenter
import com.example.jiolivsample.FilterDialogFragment
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.example.jiolivsample.ui.categorylist.CategoryListViewModel
import com.example.jiolivsample.ui.shared.ListPageTitleView
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import listing.ListingHelper

class CategoryListFragment : BaseBrowseFragment(), FilterDialogFragment.BackPressListener { private var categories = arrayListOf<Category>()
    /**
     * A fragment field outlives its view, so when the view is rebuilt on return from the back
     * stack, the first-button focus is not applied again.
     */
    private var firstLoad = true
    private lateinit var viewModel: CategoryListViewModel
    /**
     * Counts items requested so far, in steps of pageSize. The value 0 marks the first page, and
     * the collector reads it to choose between replacing and appending.
     */
    private var offset = 0
    private var pageSize = 20
    /**
     * Set when a page is requested and cleared by the next emission from state, so only one page
     * is asked for at a time.
     */
    private var loadingMore = false
    /**
     * Fixed when the fragment is constructed, so the screen-view and screen-exit events carry the
     * same id.
     */
    private val sessionId = System.currentTimeMillis().toString()
    private lateinit var backgroundManager: BackgroundManager
    private val adapter = ArrayObjectAdapter(CategoryPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ListingHelper.initialize(requireContext())

        // Set up the page background.
        backgroundManager = BackgroundManager.getInstance(requireActivity()).apply {
            // The manager is fetched per activity, so attaching is skipped when an earlier screen
            // in the same activity has already attached it.
            if (!isAttached)
                attach(requireActivity().window)
            setThemeDrawableResourceId(R.drawable.category_list_bg)
        }

        // Set the grid presenter
        setupGrid()

        // Set an item click listener on grid items
        onItemViewClickedListener =
            OnItemViewClickedListener { _, item, _, _ -> onCategoryClicked(item) }

        // Load the next page once the selection passes the middle of the loaded items
        setOnItemViewSelectedListener(object : View.OnScrollChangeListener, OnItemViewSelectedListener {
            override fun onItemSelected(
                itemViewHolder: Presenter.ViewHolder?,
                item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?,
                row: Row?,
            ) {
                // Selections that are not a Category, such as a null item, are ignored.
                val recentItem = item as? Category ?: return
                titleView.visibility = View.VISIBLE
                val index = categories.indexOf(recentItem)
                // With 20 categories loaded, selecting index 11 passes 20 / 2 = 10. offset then
                // moves from 0 to 20, and the ViewModel receives "20".
                if (index > categories.size / 2 && !loadingMore) {
                    loadingMore = true
                    offset += pageSize
                    viewModel.updateOffset(offset.toString())
                }
            }

            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
        })
    }

    override fun onDestroy() {
        // Screen Exit Analytics Event
        AnalyticsTracker.trackScreenExit("Categories Page", sessionId)
        super.onDestroy()
    }

    /**
     * Later code casts titleView to ListPageTitleView, so this layout must inflate that type.
     */
    override fun onInflateTitleView(
        inflater: LayoutInflater?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? { return inflater?.inflate(R.layout.list_page_title_view, parent, false)?.apply { setTop(150) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[CategoryListViewModel::class.java]
        // Copy the arguments into the saved state
        val elementId = arguments?.getString("element_id")
        val tabId = arguments?.getString("tab_id")
        savedInstanceState?.apply {
            putString("element_id", elementId)
            putString("tab_id", tabId)
        }
        super.onViewCreated(view, savedInstanceState)
        // Set the category adapter
        setAdapter(adapter)
        subscribeObservers()
        // Screen View Analytics Event
        AnalyticsTracker.trackScreenView("wc", "Categories Page", sessionId)

        (titleView as ListPageTitleView).attachFocusListeners()
        if (firstLoad) {
            firstLoad = false
            (titleView as ListPageTitleView).focusButton(0)
        }

        (titleView as ListPageTitleView).setButtonClickListener { btn ->
            offset = 0
            // Resetting to 0 makes the next Success replace the grid instead of appending to the
            // previous sort's results.
            viewModel.resetOffset()
            // The button ids map to selection indexes 2, 1 and 0, and onCategoryClicked reads
            // those same indexes back to label the sort.
            when (btn.id) {
                R.id.last_updated_btn -> {
                    AnalyticsTracker.trackEvent("", "", "wc_f_r", "Recent", "", "", "", "", "Filter", "")
                    viewModel.pageTrigger.value = "mr"
                    (titleView as ListPageTitleView).selectButton(2)
                }

                R.id.most_viewed_btn -> {
                    AnalyticsTracker.trackEvent("", "", "wc_f_mv", "Most Viewed", "", "", "", "", "Filter", "")
                    viewModel.pageTrigger.value = "mv"
                    (titleView as ListPageTitleView).selectButton(1)
                }

                else -> {
                    AnalyticsTracker.trackEvent("", "", "wc_f_p", "Popular", "", "", "", "", "Filter", "")
                    viewModel.pageTrigger.value = "pp"
                    (titleView as ListPageTitleView).selectButton(0)
                }
            }
        }
    }

    override fun onDialogBackPressed() { requireActivity().onBackPressed() }

    private fun replaceCategories(data: List<Category>) {
        // A fresh copy is made so that appendCategories adding to categories leaves the caller's
        // list untouched.
        categories = arrayListOf<Category>().apply { addAll(data) }
        adapter.setItems(data, diffCallback)
        // ListingHelper.prepare runs only when the page actually returned categories.
        if (categories.size > 0) { ListingHelper.prepare() }
    }

    private fun onCategoryClicked(item: Any?) {
        if (item is Category) {
            // indexOf returns -1 if the item is not in categories, and that value is logged as-is.
            val position = categories.indexOf(item)
            val sort = if ((titleView as ListPageTitleView).selectedButton == 1) "Most Viewed" else if ((titleView as ListPageTitleView).selectedButton == 2) "Recent" else "Popular"
            AnalyticsTracker.trackEvent("", "", "wc_gi", "Game Icon", item.name ?: "", position.toString(), sort, "", "", "")
            val fragment = CategoryPageFragment()
            val bundle = Bundle()
            bundle.putString("category_id", item.category_id)
            fragment.arguments = bundle
            // The back-stack tag includes the category id, so each opened category gets its own
            // entry.
            navigateToFragment(fragment, "navigateTo${item.category_id}")
        }
    }

    private fun setupGrid() {
        title = "Categories"
        val presenter = CategoryGridPresenter(3, false).apply {
            setNumberOfColumns(6)
            shadowEnabled = false
        }
        gridPresenter = presenter
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from the
            // current state on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { result ->
                    // A failed next page steps the offset back, so the next selection asks for it again.
                    if (result is Result.Error && loadingMore && offset > 0) offset -= pageSize
                    // Cleared on every emission, Loading included, so the next selection past the
                    // midpoint can request another page.
                    loadingMore = false
                    when (result) {
                        is Result.Success -> {
                            if (offset == 0) replaceCategories(result.data) else appendCategories(result.data)
                        }
                        is Result.Error -> {}
                        is Result.Loading -> {}
                    }
                }
            }
        }
    }

    private fun appendCategories(data: List<Category>) {
        // categories keeps repeats while the adapter gets a de-duplicated list where the first
        // occurrence wins. For example, with A,B loaded and a page of B,C, categories becomes
        // A,B,B,C and the grid shows A,B,C.
        categories.addAll(data)
        val deDup = HashSet<String>()
        val noDupCats = arrayListOf<Category>()
        for (c in categories) {
            if (deDup.add(c.category_id)) { noDupCats.add(c) }
        }
        adapter.setItems(noDupCats, diffCallback)
    }

    fun navigateToFragment(fragment: Fragment, tag: String) {
        // Swaps this screen out of the main_frame_browse_error container and records the
        // transaction, so Back returns to the grid.
        parentFragmentManager.beginTransaction().replace(R.id.main_frame_browse_error, fragment).addToBackStack(tag).commit()
    }

    /**
     * Passed to setItems, so the adapter updates only the changed cells instead of rebuilding the
     * whole grid.
     */
    private class CategoryDiffCallback : DiffCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem.category_id == newItem.category_id
    }

    /**
     * A single instance is shared by every fragment instance, since the callback holds no state.
     */
    companion object { private val diffCallback = CategoryDiffCallback() }
}
