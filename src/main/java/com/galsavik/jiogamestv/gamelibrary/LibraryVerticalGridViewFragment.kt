/*
 * Shows game categories in a three-column Leanback grid and opens the chosen one in
 * VerticalGridViewActivity. onCreate shows a loading dialog, starts the category fetch, sets up
 * the grid presenter and adapter, and logs a page view stamped with startTime. The
 * CategoryListener callbacks add the fetched items to the adapter and dismiss the dialog. When
 * there is no connection, pendingAction remembers whether a load or a click was interrupted, and
 * onClick replays it. onStop closes the page view using the same startTime.
 */
package com.galsavik.jiogamestv.gamelibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import analytics.Tracker
import app.gamecategory.CategoryFetcher
import app.presenter.CategoryPresenter
import com.galsavik.jiogamestv.CategoryListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.models.gamecategory.CategoriesItem
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.LargePaddingGridPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.NetworkUtils

class LibraryVerticalGridViewFragment
    : VerticalGridSupportFragment(), CategoryListener, OnItemViewClickedListener,
    OnItemViewSelectedListener, View.OnClickListener {
    // Holds the CategoriesItem entries shown in the grid. It is nulled in onDestroyView, so the
    // safe call in addCategories skips results that arrive after the view is gone.
    private var rowsAdapter: ArrayObjectAdapter? = null
    // 0 means nothing to retry, ACTION_CATEGORIES means a load, and ACTION_ITEM_CLICK means a
    // category click; onClick reads it.
    private var pendingAction = 0
    private val columnCount = 3
    private var analytics:Tracker? = null
    // Milliseconds at onCreate, passed to both insertAnalyticsPVData and updateAnalyticsPVData so
    // both refer to the same page view.
    private var startTime:Long = 0

    private var selectedCategory: CategoriesItem? = null
    private var loadingDialog: LoadingDialogFragment? = null
    @JvmField
    var gridPresenter: LargePaddingGridPresenter? = null

    // The batch is inserted at index 0, ahead of any items already present. An empty result shows
    // the internal error message instead.
    private fun addCategories(list: List<CategoriesItem>) {
        if (!list.isEmpty()) {
            rowsAdapter?.addAll(0, list)

        } else {
            Common.showInternalError(requireContext())
        }
    }
    // When offline, the load is recorded for retry and onLoadStarted is called, which dismisses
    // the loading dialog shown in onCreate.
    private fun loadCategories() {

            val online=NetworkUtils.isInternetConnected()
            if(online)
                activity?.let { CategoryFetcher().fetchCategories(3, this, it) }
            else {
                pendingAction = ACTION_CATEGORIES
                onLoadStarted()
                requestCategories(true, ACTION_CATEGORIES)
            }
    }

    private fun openCategory(item: Any?) {
        // Stored before the connectivity check so that onClick can reopen the same category later;
        // a non-null item that is not a CategoriesItem makes this cast throw.
        selectedCategory = item as CategoriesItem?

            val online=NetworkUtils.isInternetConnected()
            if(online) {
                item?.let {item_->
                    if (item is CategoriesItem) {
                        // The reported position is one-based, so the third grid cell
                        // (selectedPosition 2) is sent as "3", and a missing grid view reports
                        // "1".
                        analytics?.insertAnalyticsData("Category Details Page", "",
                            "c", "Categories Icon", item_.id.toString(), ((gridPresenter?.gridView?.selectedPosition?:0)+1).toString(), item_.id.toString(), "", "", "clk")
                        activity?.let {context ->
                            val intent = Intent(activity, VerticalGridViewActivity::class.java)
                            // The target activity receives the category under the extras "id" and
                            // "name".
                            intent.putExtra("id", item_.id)
                            intent.putExtra("name", item_.name)
                            context.startActivity(intent)
                        }
                    }
                }
            }
            else {
                // When offline, the click is recorded so that onClick can open selectedCategory
                // again.
                pendingAction = ACTION_ITEM_CLICK
                requestCategories(true, ACTION_ITEM_CLICK)
            }
    }
    private fun requestCategories(isFromError: Boolean, requestCode: Int) {

    }


    private fun registerListeners() {
        onItemViewClickedListener=this
        setOnItemViewSelectedListener(this)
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
    // Despite its name, this dismisses and drops the loading dialog. dismissAllowingStateLoss
    // avoids the exception a plain dismiss raises after the state has been saved.
    override fun onLoadStarted() {

        if (loadingDialog != null) loadingDialog!!.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun onCategoriesLoaded(requestId: Int, dataList: List<CategoriesItem>) {
        Log.d("TAG", "onSuccess123: " + dataList.size)
        addCategories(dataList)

        if (loadingDialog != null) loadingDialog!!.dismissAllowingStateLoss()
        loadingDialog = null
    }

    // The tracker is created here, before onCreate, so openCategory already has it when a click
    // arrives.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = Tracker.create(getActivity(), null, null)
    }

    // Replays whichever action was interrupted. pendingAction is not cleared here, so later clicks
    // repeat the same action.
    override fun onClick(v: View?) {
        requestCategories(false, 0)
        if (pendingAction == ACTION_CATEGORIES) {
            loadCategories()
        } else if (pendingAction == ACTION_ITEM_CLICK) {
            openCategory(selectedCategory)
        }
    }

    // The dialog is shown and the fetch started before the grid presenter and rowsAdapter are set
    // up.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialogFragment()
        loadingDialog!!.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
        loadCategories()
        gridPresenter = LargePaddingGridPresenter(1, false)

        gridPresenter?.numberOfColumns = columnCount
        gridPresenter?.setShadowEnabled(false)
        setGridPresenter(gridPresenter)
        registerListeners()
        title = "Library"
        rowsAdapter =
            ArrayObjectAdapter(CategoryPresenter(context))
        adapter = rowsAdapter
        startTime = System.currentTimeMillis()
        val tracker = Tracker.create(getActivity(), null, null)

        // Records the page-view start with startTime; onStop later updates the same entry.
        tracker.insertAnalyticsPVData(
            "pv",
            "gc",
            "", "", "",
           startTime ,
            0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // The base view supplies browse_grid_dock, whose top margin is set to the screen height
        // divided by 3.5, for example 308 px on a 1080 px display.
        val view = super.onCreateView(inflater, viewGroup, bundle)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val gridFrame: ViewGroup = view!!.findViewById(R.id.browse_grid_dock)
        val gridFrameLayoutParams = gridFrame.layoutParams
        // This cast requires the dock to sit in a FrameLayout; any other parameter type throws.
        val layoutParams = gridFrameLayoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(
            0,
      (height / 3.5).toInt(),
            0,
            0
        )
        gridFrame.layoutParams = layoutParams
        return view
    }

    // Clearing the adapter reference also drops fetch results that arrive after the view is
    // destroyed.
    override fun onDestroyView() {
        super.onDestroyView()
        selectedCategory = null
        rowsAdapter = null
    }
    override fun onStop() {
        super.onStop()
                val tracker =
                    Tracker.create(
                        getActivity(),
                        null, null)
                // Closes the page view opened in onCreate by passing the same start time.
                tracker.updateAnalyticsPVData(startTime)

    }
    companion object {
        private const val ACTION_ITEM_CLICK = 2
        private const val ACTION_CATEGORIES = 1
    }
}
