/*
 * Shows a TV home screen for the arena section as leanback rows: a child RowsSupportFragment is
 * bound to one ArrayObjectAdapter built with ArenaRowPresenter. onActivityCreated asks the
 * activity-scoped homeViewModel to fetch, then observes its response. Loading shows a dialog.
 * Success and a 500 error clear the rows and show the empty view with five fixed shortcut tiles.
 * Codes -1 and 401 show a compose error panel with Retry, or drop the token and validate again.
 * The selection listener stores row and item indexes in the view model, which are later used to
 * restore focus and to decide whether DPAD-left leaves the screen.
 */
package com.galsavik.jiogamestv.arena.view

import analytics.Tracker
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import app.arena.ui.ArenaItemPresenter
import app.arena.ui.CardListRow
import app.common.data.ApiResult
import app.databinding.ArenaHomeLayoutBinding
import app.games.model.ArenaDefaultItem
import app.games.model.Tournaments
import app.ui.ArenaRowPresenter
import com.galsavik.jiogamestv.fragment.MainFragment
import app.presenter.GameCardPresenter2
import app.ui.openTournamentScreen
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Serves as its own click and selection listener for the child rows fragment, so all row events
 * are routed through the two overrides below.
 */
class ArenaFragment2 : ArenaFragment(), OnItemViewClickedListener, OnItemViewSelectedListener {


    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses below assume the view
     * exists.
     */
    private var binding: ArenaHomeLayoutBinding? = null
    /**
     * Assigned in onViewCreated; onResume and the delayed selection restore read it, and reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var childRows: RowsSupportFragment

    /**
     * Reused across repeated Loading results until dismissLoadingDialog clears it.
     */
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * Set on each onCreateView and sent with the page-view record, then passed again to the update
     * in onStop.
     */
    private var pageStartTime: Long = 0L

    /**
     * Activity scope keeps selectedSectionId, selectedGameId and the visible flag across
     * recreation of this fragment, while authViewModel lives only as long as the fragment.
     */
    private val homeViewModel: ArenaHomeViewModel by activityViewModels()
    private val authViewModel: ArenaAuthViewModel by viewModels()

    /**
     * Built once per fragment instance, so the screen height is read from MainFragment when the
     * fragment is constructed, not when rows are laid out.
     */
    private val rowPresenter = ArenaRowPresenter(MainFragment.screenHeightValue, 4)
    private val adapter = ArrayObjectAdapter(rowPresenter)


    /**
     * Runs at construction, so the presenter is configured before any row is bound: headers use
     * HeaderRowPresenter and the shadow and selection dimming are turned off.
     */
    init {
        rowPresenter.headerPresenter = HeaderRowPresenter()
        rowPresenter.shadowEnabled = false
        rowPresenter.selectEffectEnabled=false
    }

    /**
     * The names added here must match the strings in handleDefaultItem exactly, because clicks are
     * routed by comparing name text. The row gets an empty title.
     */
    private fun addDefaultItems() {
        val list: MutableList<Any> = ArrayList()
        list.add(ArenaDefaultItem("My Tournaments", R.drawable.arena_my_tournaments))
        list.add(ArenaDefaultItem("All Games", R.drawable.arena_all_games))
        list.add(ArenaDefaultItem("My Wallet", R.drawable.arena_wallet))
        list.add(ArenaDefaultItem("Earn Crowns", R.drawable.arena_earn_crowns))
        list.add(ArenaDefaultItem("Redeem", R.drawable.arena_redeem))

        adapter.add(
            createRow(list, "", ArenaItemPresenter(requireContext()))
        )
    }

    /**
     * Caps a row at nine items: a 12-item list keeps indexes 0 to 8, and a 5-item list is copied
     * whole. Only a GameCardPresenter2 supplies the header's content description.
     */
    private fun createRow(dataModel: List<*>, title: String, presenter: Presenter): Row {
        val listRowAdapter = ArrayObjectAdapter(presenter)

        val list: MutableList<Any?> = ArrayList()
        if (dataModel.size > 9) {
            list.addAll(dataModel.subList(0, 9))
        } else {
            list.addAll(dataModel)
        }

        listRowAdapter.addAll(0, list)

        val header = HeaderItem(title)
        if (presenter is GameCardPresenter2) {
            header.contentDescription = presenter.description
        }
        return CardListRow(header, listRowAdapter)
    }

    /**
     * The when has no else branch, so a name not listed here does nothing on click.
     */
    private fun handleDefaultItem(text: String) {
        when (text) {
            "My Tournaments" -> SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.USERTOURNAMENTS)
            "All Games" -> SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.ARENAGAMES)
            "My Wallet" -> SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.MYWALLET)
            "Earn Crowns" -> SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.EARNCROWN)
            "Redeem" -> SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.REDEEM)
        }
    }

    /**
     * Each call appends another shortcut row, so callers clear the adapter first. It needs a live
     * binding.
     */
    private fun showEmptyView() {
        binding!!.emptyView.show()
        addDefaultItems()
    }

    /**
     * The reference is cleared so the next Loading creates a fresh dialog.
     * dismissAllowingStateLoss does not throw after state has been saved.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    /**
     * For a Tournaments item the analytics event uses indexes stored by onItemSelected, which runs
     * on focus before the click. Section 0 is labelled "Sliders" with code ahp_s_ti and any other
     * section "Categories". The game position is sent one-based, so selectedGameId 2 is sent as
     * "3".
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item is Tournaments) {
            val tracker = Tracker.create(activity, null, null)
            tracker.insertAnalyticsData(
                "Tournament detail page",
                item.gameId.toString(),
                if (homeViewModel.selectedSectionId == 0) "ahp_s_ti" else "ahp_c_ti",
                "Tournament Icon",
                "",
                (homeViewModel.selectedGameId + 1).toString(),
                "",
                "",
                if (homeViewModel.selectedSectionId == 0) "Sliders" else "Categories",
                "clk"
            )
            openTournamentScreen(item, this)


        } else if (item is ArenaDefaultItem) {
            handleDefaultItem(item.name)
        }
    }

    /**
     * Row and item are found by identity (===), not equality. If the row is not in the adapter,
     * selectedSectionId keeps its old value. The item index is stored only when the row is a
     * ListRow. For example, focusing the third card of the row at position 1 gives section 1 and
     * game 2.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        for (i in 0 until adapter.size()) {
            if (row === adapter.get(i)) {
                homeViewModel.selectedSectionId = i
                break
            }
        }

        Log.d("TAG", "onItemClicked: " + (row is ListRow))

        if (row is ListRow) {
            Log.d("TAG", "onItemClicked: ")
            val forYouRow = row
            for (index in 0 until forYouRow.adapter.size()) {
                if (forYouRow.adapter.get(index) === item) {
                    Log.d("TAG", "onItemClicked: $index")
                    homeViewModel.selectedGameId = index
                    break
                }
            }
            return
        }
    }


    /**
     * Runs after onViewCreated, so childRows and viewLifecycleOwner are ready. The fetch starts
     * before the observer is attached, but LiveData still hands the latest value to a new
     * observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        homeViewModel.fetchArenaHomeData()

        // Results are handled while the view is at least STARTED. LiveData delivers to observers
        // that are STARTED or RESUMED, so every delivered value is handled.
        homeViewModel.response.observe(viewLifecycleOwner) { result ->


            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                when (result) {
                    is ApiResult.Success -> {
                        // Hides any error panel left from an earlier -1 error.
                        binding?.composeView?.visibility = View.GONE
                        // Clearing first keeps repeated Success results from stacking duplicate
                        // shortcut rows.
                        adapter.clear()
                        showEmptyView()
                        binding!!.emptyView.requestFocus()
                        // The visible flag also triggers a refetch in the observer further down.
                        // Resetting it after the restore makes the restore run once, and the false
                        // value it sets triggers no fetch.
                        if (homeViewModel.visible.value == true) {
                            // Restore the previously selected row and item once the grid has laid out
                            childRows.verticalGridView.postDelayed({
                                childRows.setSelectedPosition(
                                    homeViewModel.selectedSectionId,
                                    true,
                                    ListRowPresenter.SelectItemViewHolderTask(homeViewModel.selectedGameId)
                                )
                                homeViewModel.setVisible(false)
                            }, 500L)
                        }
                        // Exceptions from dismissing are swallowed so the rest of the branch still
                        // runs.
                        try {
                            dismissLoadingDialog()
                        } catch (e: Exception) {

                        }
                    }

                    is ApiResult.Error -> {

                        try {
                            dismissLoadingDialog()
                        } catch (e: Exception) {

                        }

                        Log.d("TAG", "onActivityCreated: err ${result.responseCode}")

                        // Only -1, 401 and 500 get their own handling; any other code just
                        // dismisses the dialog and logs.
                        when (result.responseCode) {
                            -1, 401 -> {
                                // A coroutine is needed because the 401 path awaits a suspending
                                // token removal before validating again.
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (result.responseCode == -1) {
                                        binding?.composeView?.visibility = View.VISIBLE
                                        binding?.composeView?.requestFocus()
                                        // The panel text is chosen here. If the device is offline,
                                        // it always shows the no-internet icon and text. If the
                                        // device is online, the no-internet text is used only when
                                        // the message contains "check network". Otherwise the
                                        // title is "ERROR", the server message is shown and there
                                        // is no icon.
                                        binding?.composeView?.setContent {


                                            var icon: Painter? = null
                                            var tag = "ERROR"
                                            var subTitle = result.message
                                            if (NetworkUtils.isInternetConnected()) {
                                                if (result.message?.contains("check network") == true) {
                                                    icon =
                                                        painterResource(id = R.drawable.error_category_list)
                                                    tag = "No Internet Connection"
                                                    subTitle =
                                                        "Check your internet connection and try again."
                                                }
                                            } else {
                                                icon = painterResource(R.drawable.error_category_list)
                                                tag = "No Internet Connection"
                                                subTitle =
                                                    "Check your internet connection and try again."
                                            }
                                            // Retry validates auth first and fetches only in its
                                            // callback, so the new result comes back through this
                                            // same observer.
                                            ErrorShimmer(
                                                title = tag,
                                                description = subTitle,
                                                painter = icon,
                                                toShowButton = true,
                                                buttontext = "Retry",
                                                onButtonClick = {
                                                    authViewModel.validateJGAndArena {
                                                        homeViewModel.fetchArenaHomeData()
                                                    }
                                                },
                                            )


                                        }
                                    } else {
                                        // Token rejected: drop it, validate again, then reload
                                        val deferred = async { authViewModel.removeJGToken() }
                                        // Awaiting here makes sure the token is removed before
                                        // validateJGAndArena starts.
                                        deferred.await()
                                        authViewModel.validateJGAndArena {
                                            homeViewModel.fetchArenaHomeData()
                                        }
                                    }
                                }
                            }

                            // A server error shows the same fixed shortcut tiles as Success.
                            500 -> {
                                adapter.clear()
                                showEmptyView()
                            }

                        }


                    }

                    is ApiResult.Loading -> {
                        // The dialog is created lazily and shown only if it is neither visible nor
                        // added. Showing an already added fragment again would throw, and several
                        // Loading values can arrive before a result.
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialogFragment()
                        }
                        loadingDialog?.let {
                            if (!(it.isVisible || it.isAdded)) {
                                it.show(
                                    childFragmentManager,
                                    LoadingDialogFragment::class.simpleName
                                )
                            }
                        }
                    }
                }
            }

        }

        // A true value triggers a refetch, and the Success branch then restores the saved
        // selection and resets the flag.
        homeViewModel.visible.observe(viewLifecycleOwner) {
            Log.d("TAG", "onActivityCreated: isJoind$it")
            if (it == true) {
                homeViewModel.fetchArenaHomeData()
            }
        }
    }


    /**
     * A page-view record is logged each time the view is created, so returning from the back stack
     * logs again with a new start time.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ArenaHomeLayoutBinding.inflate(inflater, container, false)

        pageStartTime = System.currentTimeMillis()
        activity.let {

            val tracker = Tracker.create(it, null, null)
            tracker.insertAnalyticsPVData("pv", "ahp", "", "", "n", pageStartTime, 0)
        }

        return binding!!.root

    }

    /**
     * Observers are removed while viewLifecycleOwner is still valid; after super the binding is
     * dropped and the view model's job is cancelled.
     */
    override fun onDestroyView() {
        Log.d("TAG", "onDestroyView ")
        homeViewModel.response.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        binding = null
        homeViewModel.cancelJob()
    }

    /**
     * Gives the rows grid focus on every resume, including after returning from a deep-link
     * screen.
     */
    override fun onResume() {
        super.onResume()
        childRows.verticalGridView.requestFocus()
    }

    /**
     * Updates the page-view record using the start time from the latest onCreateView.
     */
    override fun onStop() {
        super.onStop()
        val tracker =
            Tracker.create(activity, null, null)
        tracker.updateAnalyticsPVData( pageStartTime)

    }


    /**
     * The cast assumes the layout's R.id.listview holds a RowsSupportFragment; anything else
     * throws ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        Log.d("TAG", "ArenaHomeFragment  onViewCreated")

        childRows =
            childFragmentManager.findFragmentById(R.id.listview) as RowsSupportFragment
        childRows.adapter = adapter

        childRows.onItemViewClickedListener = this
        childRows.onItemViewSelectedListener = this

        // Only key-down events are checked. DPAD-left while selectedGameId is 0 goes back and
        // consumes the key. selectedGameId comes from whichever row was last focused, so the first
        // card of any row acts as the left edge. All other keys pass through to the grid.
        childRows.verticalGridView?.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {

                if (event!=null && event.action == KeyEvent.ACTION_DOWN) {
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && homeViewModel.selectedGameId == 0   ) {

                        activity?.onBackPressed()

                        return true
                    }
                }
                return false
            }
        })


    }

}
