/*
 * Shows a six-column Leanback grid of games loaded through ArenaGameListViewModel and opens a game
 * when its card is clicked. onCreate builds the grid presenter, the card adapter and the
 * listeners, and records a page-view start time. onViewCreated starts observing the view model's
 * response before it asks for the game list. A Success result fills the adapter or shows the empty
 * view, Loading shows one shared loading dialog, and any other result dismisses it. onStop updates
 * the page-view record using the same start time.
 */
package com.galsavik.jiogamestv.arena.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.arena.ui.PaddedGridPresenter
import app.arena.ui.SideInfoCardPresenter
import app.common.data.ApiResult
import app.games.model.GameDetails2
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaGameListViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show

class ArenaGameListFragment : ArenaVerticalGridFragment(), OnItemViewClickedListener, OnItemViewSelectedListener {

    companion object {
        private val TAG = ArenaGameListFragment::class.java.simpleName
    }

    var gridPresenter: PaddedGridPresenter? = null
    private var adapter: ArrayObjectAdapter? = null
    private val numColumns = 6
    private val arenaViewModel: ArenaGameListViewModel by viewModels<ArenaGameListViewModel>()
    /**
     * Reports the clicked game only when online. Otherwise it asks the parent MainFragment to show
     * its internet state. A null or non-GameDetails2 argument makes the cast throw.
     */
    private var games = arrayListOf<GameDetails2>()
    var loadingDialog: LoadingDialogFragment? = null
    private val trackerViewModel: TrackerViewModel by viewModels()
    /**
     * Bound in onCreateView from R.id.empty_view. It stays null until the view exists, so it is
     * only reached through safe calls.
     */
    var emptyView: LinearLayout? = null
        private set

    /**
     * Set in onCreate. The same value goes to insertAnalyticsPVData there and to
     * updateAnalyticsPVData in onStop.
     */
    private var startTime = 0L
    private fun openGameDetails(gameDetails: Any?) {
        if (FormatUtils.isInternetConnected()) {
            SwitchScreens.navigateToArenaAllGamesActivity(
                requireContext(),
                DeepLinkEnum.ARENAALLGAMESLIST,
                gameDetails as GameDetails2
            )
        } else {
            setMainLoading(true, 2)
        }
    }

    private fun setupListeners() {
        onItemViewClickedListener = this@ArenaGameListFragment
        setOnItemViewSelectedListener(this@ArenaGameListFragment)
    }

    /**
     * Only isVisible reaches the parent, through setInternetVisible. With no parent fragment the
     * call is skipped. A parent of any other type makes the cast throw.
     */
    private fun setMainLoading(isVisible: Boolean, contentType: Int) {
        val mainFragment = parentFragment as MainFragment?
        mainFragment?.setInternetVisible(isVisible)
    }

    private fun observeResponse() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never touch a
        // detached grid.
        arenaViewModel.response.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    try {
                        dismissLoadingDialog()
                    } catch (e: Exception) {

                    }
                    // An empty list shows the empty view but leaves any earlier adapter contents
                    // in place.
                    if (it.data.size > 0) {
                        emptyView?.hide()
                        // New results replace anything the adapter already holds, and focus
                        // then moves into the grid.
                        adapter!!.clear()
                        adapter!!.addAll(0, it.data)
                        gridPresenter?.gridView?.requestFocus()
                    } else {
                        emptyView?.show()
                    }
                }

                is ApiResult.Loading -> {
                    // The dialog is created lazily. It is shown only if it is neither added nor
                    // visible, so repeated Loading results never show the same instance twice.
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogFragment()
                    }
                    if (loadingDialog != null && loadingDialog?.isVisible == false && loadingDialog?.isAdded == false) {
                        loadingDialog?.show(
                            childFragmentManager,
                            LoadingDialogFragment::class.simpleName
                        )
                    }
                }

                else -> {
                    try {
                        dismissLoadingDialog()
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the fragment's state has been saved.
     * Clearing the field makes the next Loading result build a fresh dialog.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }


    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Every clicked item is expected to be a GameDetails2. Any other type throws here.
        openGameDetails(item as GameDetails2)
    }

    /**
     * Selection changes trigger nothing. The fragment is registered here only through
     * setupListeners.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        gridPresenter = PaddedGridPresenter(1, false)
        gridPresenter!!.numberOfColumns = numColumns
        gridPresenter!!.setShadowEnabled(false)
        // The presenter and adapter are installed in onCreate, before the base class creates its
        // view.
        setGridPresenter(gridPresenter)
        val cardPresenter = SideInfoCardPresenter(requireActivity())
        adapter = ArrayObjectAdapter(cardPresenter)
        setAdapter(adapter)
        searchAffordanceColor =
            ContextCompat.getColor(requireActivity(), R.color.indicator_highlight_color);
        title = "Popular Games"
        startTime = System.currentTimeMillis()
        trackerViewModel.insertAnalyticsPVData(
            "pv",
            "aag",
            "",
            "",
            "",
            startTime,
            0
        )
        setupListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val displayMetrics = DisplayMetrics()
        // If there is no activity, the metrics stay zero and the top margin below becomes 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        // This assumes the base view contains browse_grid_dock laid out with
        // FrameLayout.LayoutParams. Otherwise the cast throws.
        val browseGridDock = view!!.findViewById<View>(R.id.browse_grid_dock) as ViewGroup
        emptyView = view.findViewById<View>(R.id.empty_view) as LinearLayout
        val layoutParams = browseGridDock.layoutParams as ViewGroup.LayoutParams
        (layoutParams as FrameLayout.LayoutParams).setMargins(50, screenHeight / 6, 0, 0)
        // Assigning the params back makes the view apply the new margins.
        browseGridDock.layoutParams = layoutParams
        return view
    }

    override fun onStop() {
        super.onStop()
        trackerViewModel.getTracker()?.updateAnalyticsPVData(startTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before the fetch starts, so the Loading and Success results
        // that follow reach it.
        observeResponse()
        arenaViewModel.fetchGameList()
        // A 50 dp top and 45 dp right padding are converted to pixels for the current screen
        // density.
        titleView?.setPadding(0, NetworkUtils.dpToPx(view.context, 50), NetworkUtils.dpToPx(view.context, 45), 0)

    }
}
