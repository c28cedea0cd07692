/*
 * Shows game categories as a three-column Leanback grid inside a parent MainFragment and opens a
 * detail activity for the clicked one. onCreate shows a loading dialog, starts CategoryFetcher
 * with this fragment as listener, and wires up the grid presenter, adapter and listeners; the
 * listener callbacks fill the adapter and dismiss the dialog. When offline, the wanted action is
 * recorded in pendingAction and the parent's internet layout is shown. Its refresh icon calls
 * onClick, which hides that layout and replays the recorded action. A page-view analytics record
 * is written at creation and updated on stop.
 */
package app.gamecategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import analytics.Tracker

import app.presenter.CategoryPresenter

import com.galsavik.jiogamestv.CategoryListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.gamecategory.CategoriesItem
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.LargePaddingGridPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.NetworkUtils

@StabilityInferred(parameters = 0)
class CategoryGridFragment : VerticalGridSupportFragment(),
    BrowseSupportFragment.MainFragmentAdapterProvider, CategoryListener, OnItemViewClickedListener,
    OnItemViewSelectedListener, View.OnClickListener {
    private var loadingDialog: LoadingDialogFragment? = null
    private var mGridPresenter: LargePaddingGridPresenter? = null
    private val mMainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)
    private var mRowsAdapter: ArrayObjectAdapter? = null
    private val COLUMNS = 3
    private val PENDING_NONE = 0
    private val PENDING_LOAD = 1
    private val PENDING_OPEN = 2
    /**
     * Set only on the offline branches of loadCategories and openCategory; while it is
     * PENDING_NONE, onClick replays nothing.
     */
    private var pendingAction = PENDING_NONE
    /**
     * Stored even when offline, so PENDING_OPEN can reopen the same item after a refresh.
     */
    private var selectedCategory: CategoriesItem? = null
    private var mAnalytics: Tracker? = null
    /**
     * Start time taken in onCreate; onStop passes the same value to updateAnalyticsPVData.
     */
    private var mSearchTime: Long = 0

    private fun addCategories(categoriesList: List<CategoriesItem>) {
        if (categoriesList.isNotEmpty()) {
            // Inserts at index 0, ahead of any existing items; once onDestroyView has nulled the
            // adapter, late results are dropped by the safe call.
            mRowsAdapter?.addAll(0, categoriesList)
        } else {
            // Reached when the fetcher's filter leaves no category with more than three games.
            Common.showInternalError(requireContext())
        }
    }

    private fun loadCategories() {
        if (NetworkUtils.isInternetConnected()) {
            // With no attached activity nothing is requested, and the loading dialog stays up.
            val activity = activity ?: return
            CategoryFetcher().fetchCategories(
                3,
                this, activity
            )
        } else {
            pendingAction = PENDING_LOAD
            // Dismisses the loading dialog, because no request will call back while offline.
            onLoadStarted()
            updateParentState(true, PENDING_LOAD)
        }
    }

    private fun openCategory(item: Any?) {
        selectedCategory = item as CategoriesItem?
        if (NetworkUtils.isInternetConnected()) {
            if (item is CategoriesItem) {
                // The reported position is one-based: the third card (selectedPosition 2) is sent
                // as "3", and a missing grid view gives "1".
                mAnalytics?.insertAnalyticsData(
                    "Category Details Page",
                    "",
                    "c",
                    "Categories Icon",
                    item.id.toString(),
                    ((mGridPresenter?.gridView?.selectedPosition
                        ?: 0) + 1).toString(),
                    item.id.toString(),
                    "",
                    "",
                    "clk"
                )
                val activityRef = activity ?: return
                // The detail screen gets the category's id and name as the "id" and "name" extras.
                val intent = Intent(activity, VerticalGridViewActivity::class.java).apply {
                    putExtra("id", item.id)
                    putExtra("name", item.name)
                }
                activityRef.startActivity(intent)
            }
        } else {
            pendingAction = PENDING_OPEN
            updateParentState(true, PENDING_OPEN)
        }
    }

    private fun setListeners() {
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this)
    }

    private fun updateParentState(updateInternet: Boolean, action: Int) {
        (parentFragment as MainFragment?)?.setInternetVisible(updateInternet)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        openCategory(item)
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        // Scaling is turned off on every call before the adapter goes to the browse fragment.
        mMainFragmentAdapter.setScalingEnabled(false)
        return mMainFragmentAdapter
    }

    override fun onLoadStarted() {
        try {
            // Any exception thrown while dismissing is swallowed, so a callback that arrives after
            // the dialog is gone cannot crash the fragment.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }
    }

    override fun onCategoriesLoaded(code: Int, dataList: List<CategoriesItem>) {
        Log.d("TAG", "onSuccess123: " + dataList.size)
        addCategories(dataList)
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAnalytics = Tracker.getInstance(activity, null, null)
    }

    override fun onClick(v: View?) {
        // Hides the parent's no-internet view before replaying; if the device is still offline,
        // the replay shows it again through updateParentState(true, ...).
        updateParentState(false, PENDING_NONE)
        when (pendingAction) {
            PENDING_LOAD -> {
                loadCategories()
            }
            PENDING_OPEN -> {
                openCategory(selectedCategory)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Shown before loading starts, so the fetch callbacks have a dialog to dismiss.
            loadingDialog = LoadingDialogFragment()
            loadingDialog?.show(
                childFragmentManager,
                LoadingDialogFragment::class.simpleName
            )
            loadCategories()

            val presenter = LargePaddingGridPresenter(1, false)
            mGridPresenter = presenter
            presenter.setNumberOfColumns(COLUMNS)
            mGridPresenter?.setShadowEnabled(false)
            gridPresenter = presenter
            setListeners()
            // loadCategories has already run by this point, so addCategories depends on the
            // response arriving after the adapter is assigned here.
            mRowsAdapter = ArrayObjectAdapter(CategoryPresenter(context))
            adapter = mRowsAdapter
            mSearchTime = System.currentTimeMillis()
            Tracker.getInstance(context, null, null).insertAnalyticsPVData(
                "pv",
                "gc",
                "",
                "",
                "",
                mSearchTime,
                0
            )
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (parentFragment as MainFragment?)?.getInternetLayout()!!
            .findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(null)
        // The refresh icon belongs to the parent and outlives this view, so its listener is
        // detached above; the remembered selection and the adapter are dropped as well.
        selectedCategory = null
        mRowsAdapter = null
    }

    override fun onStop() {
        super.onStop()

        Tracker.getInstance(activity, null, null).updateAnalyticsPVData(mSearchTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as MainFragment).updateScaleFrameMargins()
        (parentFragment as MainFragment?)?.setProfileVisible(false)
        activity?.let {
            (it as MainActivity).getActivityBinding()!!.backButton.setImageResource(
                R.color.lb_default_brand_color
            )
        }
        (parentFragment as MainFragment?)?.getInternetLayout()!!
            .findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(this)
    }
}
