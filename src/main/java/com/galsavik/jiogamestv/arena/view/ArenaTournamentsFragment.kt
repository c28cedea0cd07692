/*
 * Shows the tournaments for one game, whose details arrive in the fragment arguments under
 * "DETAILS", and lets the user play, join or open details for each one. bindGameTitle asks
 * UserTournamentsViewModel for the list by game name, and the observer passes the result to
 * GameListAdapter. Button presses come back through the GameActionListener callbacks. Play
 * launches the game through resultLauncher, a free join calls onConfirm directly, and a paid join
 * opens JoinCrowdsDialog, whose confirm also ends in onConfirm and
 * TournamentDetailsViewModel.joinTournament. Both observers share one loadingDialog, which Loading
 * shows and Success or Error dismisses. tournamentId, selectedItem and selectedPosition are
 * written by clickPlayNoW and onTabSelected and read later by the join, analytics and game-return
 * paths.
 */
package com.galsavik.jiogamestv.arena.view

import analytics.Tracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import app.arena.ui.GameListAdapter
import app.common.data.ApiResult
import app.databinding.ArenaTournamentsBinding
import app.games.model.GameDetails2
import app.games.model.Tournaments
import app.ui.GameActionListener
import app.ui.handleBack
import app.ui.launchGame
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.arena.viewmodel.UserTournamentsViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.FocusEffects
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor

class ArenaTournamentsFragment : ResultFragmentBase(),
    OnItemViewSelectedListener,
    OnItemViewClickedListener,
    View.OnKeyListener,
    View.OnFocusChangeListener, GameActionListener, JoinCrowdsDialog.JoinListener,
    CrownsDialog.CrownsListener {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var _binding: ArenaTournamentsBinding? = null

    private val userTournamentsViewModel: UserTournamentsViewModel by viewModels()
    private val tournamentDetailsViewModel: TournamentDetailsViewModel by viewModels()
    private val trackerViewModel: TrackerViewModel by viewModels()

    var adapter: GameListAdapter? = null
        private set
    private var gameDetails: GameDetails2? = null
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Stays null until clickPlayNoW runs, and while it is null onConfirm sends no join request.
     */
    private var tournamentId: Int? = null
    var selectedItem: Tournaments? = null
        private set

    /**
     * Nothing in this class reassigns it, so the adapter always gets "LIVE" and the Play Now
     * analytics label is always "Ongoing".
     */
    var statusFilter = "LIVE"
        private set
    /**
     * Holds -1 until onTabSelected runs, so analytics that send selectedPosition + 1 report "0"
     * before any tab is chosen.
     */
    var selectedPosition: Int = -1
        private set

    private var startTime: Long = 0L

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires
     * before the fragment reaches STARTED. Only RESULT_OK is handled, and a missing "gameId" extra
     * is reported as "0".
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d("ArenaAllGamesListFragment", "gameId:${result.data?.getIntExtra("gameId",0)}")
                Tracker.create(ApplicationController.appContext!!, null, null).markGameClose("${result.data?.getIntExtra("gameId",0)}")
                // Goes to the leaderboard exit screen only if clickPlayNoW has already stored the
                // tournament.
                selectedItem?.let {
                    SwitchScreens.navigateToArenaLeaderboardExitActivity(
                        requireContext(),
                        DeepLinkEnum.ARENA_LEADERBOARDEXIT,
                        it,
                        false
                    )
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ArenaTournamentsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes howPlay unfocusable, so D-pad focus starts on the list that is focused at the end
        // of this method.
        hideLoader()
        setupFocusListeners()
        subscribeObservers()

        // The observers registered above deliver only once the view lifecycle starts, which
        // happens after this method returns, so the adapter exists by the time the first list
        // arrives.
        adapter = GameListAdapter(this)

        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.adapter = adapter
        requireBinding().howPlay.onFocusChangeListener = this
        // Starts the fetch, so it must come after subscribeObservers for the Loading and Success
        // states to be observed.
        bindGameTitle()

        requireBinding().recyclerView.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to the non-null GameDetails2 throws if "DETAILS" is missing, so every caller
        // must supply it.
        gameDetails = arguments?.getParcelable<GameDetails2>("DETAILS") as GameDetails2
        startTime = System.currentTimeMillis()
        // Records the page-view start time, which onStop passes back to update the same entry.
        trackerViewModel?.insertAnalyticsPVData(
            "pv",
            "aag",
            "", "", "", startTime, 0
        )
    }

    override fun onStop() {
        super.onStop()
        trackerViewModel?.getTracker()?.updateAnalyticsPVData(startTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are kept after they are destroyed; the fragment itself may
        // outlive them.
        _binding = null
    }

    private fun requireBinding() = _binding!!

    private fun setupFocusListeners() {
        requireBinding().howPlay.apply {
            onFocusChangeListener = this@ArenaTournamentsFragment
            setOnKeyListener(this@ArenaTournamentsFragment)
        }
    }

    private fun bindGameTitle() {
        gameDetails?.name?.let {
            requireBinding().gameTitle.text = it
            // The fetch runs only when the game has a name; without one the list never loads and
            // no loader appears.
            userTournamentsViewModel.getTournamentListForGame(it)
        }
    }

    private fun subscribeObservers() {
        userTournamentsViewModel.tournaments.observe(viewLifecycleOwner) { data ->
            when (data) {
                is ApiResult.Success -> {
                    val successdata = data.data as ArrayList<Tournaments>?
                    if (successdata?.isNotEmpty() == true) {
                        Log.d("TAG", "subscribeObserver: ${successdata.size}")
                        adapter?.submitTournaments(
                            list = successdata,
                            type = statusFilter
                        )
                        requireBinding().eventsCount.text = "${successdata.size} Events"
                    } else {
                        // Show no entry response
                        // The placeholder goes into a copy, so the LiveData's list stays unchanged.
                        successdata?.let {
                            // An empty result becomes a one-item list holding only a Tournaments
                            // with id -1 and type "", for example [] becomes
                            // [Tournaments(tournamentId = -1)]. A null list submits nothing.
                            adapter?.submitTournaments(list = ArrayList(it).apply { add(Tournaments(tournamentId = -1)) }, type = "")
                        }
                    }
                    // Any exception from dismissing is swallowed, and focus still returns to the
                    // list.
                    try {
                        dismissLoader()
                    } catch (e: Exception) {
                    }
                    requireBinding().recyclerView.requestFocus()
                }

                is ApiResult.Error -> {
                    val errorCode = data.responseCode
                    when(errorCode){
                        402, 404 -> {

                        }
                    }
                    try {
                        dismissLoader()
                    } catch (e: Exception) {
                    }
                }

                is ApiResult.Loading -> {
                    // The same dialog instance is reused across both observers. It is shown only
                    // when it is neither visible nor already added, because adding an already
                    // added fragment again throws.
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogFragment()
                    }
                    if (loadingDialog?.isVisible == false && loadingDialog?.isAdded == false) {
                        loadingDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
                    }
                }
            }
        }

        // A join result is reported here after onConfirm calls joinTournament.
        tournamentDetailsViewModel.joinResponseLive.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResult.Success -> {
                    // The row for selectedPosition is retitled only while it is laid out; with
                    // that row off screen or selectedPosition still -1 there is no view to change.
                    val view = requireBinding().recyclerView.layoutManager?.findViewByPosition(
                        selectedPosition
                    )
                    (view?.findViewById<View>(R.id.play_now) as Button?)?.text = "Play Now"
                    try {
                        dismissLoader()
                    } catch (e: Exception) {
                    }
                }
                is ApiResult.Error -> {
                    val errorCode = response.responseCode
                    when(errorCode){
                        402, 404 -> {

                        }
                    }
                    try {
                        dismissLoader()
                    } catch (e: Exception) {
                    }
                }
                is ApiResult.Loading -> {
                    if (loadingDialog == null) {
                        loadingDialog = LoadingDialogFragment()
                    }
                    if (loadingDialog?.isVisible == false && loadingDialog?.isAdded == false) {
                        loadingDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
                    }
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
    }

    override fun onFocusChange(currentView: View?, hasFocus: Boolean) {
        when (currentView?.id) {
            R.id.howplay -> {
                if (hasFocus) {
                    requireBinding().howPlay.setTextColor(requireBinding().howPlay.getViewColor(
                            R.color.black))
                } else {
                    requireBinding().howPlay.setTextColor(requireBinding().howPlay.getViewColor(
                            R.color.white))
                }
            }
        }
    }

    /**
     * Returns true for every key and action, so howPlay consumes even unhandled keys and key-up
     * events. The Back branch requires parentFragment to be an ArenaNavigatorFragment, or the cast
     * throws.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    requireBinding().recyclerView.requestFocus()
                }
                KeyEvent.KEYCODE_BACK -> {
                    (parentFragment as ArenaNavigatorFragment).tryResumeArena()
                }
            }
        }
        return true
    }

    /**
     * Uses status as an adapter position. The stored value is what the join-success handler looks
     * up and what analytics report plus one.
     */
    override fun onTabSelected(status: Int) {
        requireBinding().recyclerView.smoothScrollToPosition(status)
        selectedPosition = status
    }

    private fun hideLoader() {
        requireBinding().howPlay.isFocusable = false
    }

    fun dismissLoader() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * The tournament is stored before branching, so onConfirm, the join observer and the
     * game-return handlers can read it later. substringBefore keeps a label without " @" whole:
     * "Join @ 50" becomes "Join", while "Play Now" stays "Play Now". A label matching no branch
     * only stores the item.
     */
    override fun clickPlayNoW(item: Tournaments, actionType: String) {
        tournamentId = item.tournamentId
        selectedItem = item
        // A paid tournament's button reads "Join @ <fee>", which the "Join" branch takes.
        when (actionType.substringBefore(" @")) {
            "Play Now" -> {
                Tracker.create(activity, null, null).insertAnalyticsData(
                    "Tournament detail page",
                    "", "amt_f_com_mi",
                    if (statusFilter.equals("COMPLETED")) "Completed" else "Ongoing",

                    "",
                    (selectedPosition + 1).toString(),
                    "",  "More Info", "Event Detail Page for the game", "clk"
                )
                launchGame(this, item, resultLauncher)
            }

            "Join Free" -> {
                Tracker.create(activity, null, null).insertAnalyticsData(
                    "Tournament detail page",
                    "", "aag_jn",
                    "Join Now",
                    "",
                    (selectedPosition + 1).toString(),
                    "",  "More Info", "Event Detail Page for the game", "clk"
                )
                onConfirm()
            }

            "Join" -> {
                Tracker.create(activity, null, null).insertAnalyticsData(
                    "Tournament detail page",
                    "", "aag_jn",
                    "Join Now",
                    "",
                    (selectedPosition + 1).toString(),
                    "",  "More Info", "Event Detail Page for the game", "clk"
                )

                val joinCrowdsDialog = JoinCrowdsDialog()
                joinCrowdsDialog.setListener(this)
                val bundle = Bundle()
                // JoinCrowdsDialog reads the fee as an Int under "Balance"; a missing template or
                // fee sends 0.
                bundle.putInt("Balance", item.prizeDistributionTemplates?.joinFee?.toInt() ?: 0)
                joinCrowdsDialog.arguments = bundle
                joinCrowdsDialog.show(childFragmentManager,"")
            }
        }
    }

    override fun onGameClicked(item: Tournaments) {
        Log.d("TAG", "clickResult: ${item.gameName}")
    }

    /**
     * The analytics event is logged even when the navigation below is skipped. That happens when
     * the device is offline or the tournament has no id.
     */
    override fun onDetailsClicked(item: Tournaments) {
        Tracker.create(activity, null, null).insertAnalyticsData(
            "Tournament Detail Page",
            "",  "aag_mi",
            "More Info",
            "",
            (selectedPosition + 1).toString(),
            "",
            "",  "Event Detail Page for the game", "clk"
        )
        if(FormatUtils.isInternetConnected()){
            item.tournamentId?.let {
                SwitchScreens.navigateToArenaTournamentDetaiActivity(
                    requireContext(),
                    DeepLinkEnum.ARENATOURNAMENTDETAILS,
                    it
                )
            }
        }
    }

    /**
     * Called by JoinCrowdsDialog for paid joins and directly by clickPlayNoW for free ones. The
     * join is requested only if a tournament id was stored, and its result comes back through
     * joinResponseLive.
     */
    override fun onConfirm() {
        tournamentId?.let {
            Tracker.create(activity, null, null).insertAnalyticsData(
                "Tournament Launch", it.toString(), "apg_edp_j_j", "Join Now", "",
                (selectedPosition + 1).toString(),
                "",  "Join (on popup)", "Event Detail Page for the game", "clk"
            )
            tournamentDetailsViewModel.joinTournament(it)
        }
    }

    override fun onDismiss() {
        // Dismissing the join dialog also leaves this screen through handleBack.
        handleBack(this)
    }

    /**
     * Handles results for request code 2 with the same steps as resultLauncher: log the close for
     * "gameId" (default 0), then open the leaderboard exit screen if selectedItem is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    Log.d("TournamentDetailsFragment", "gameId:${it.getIntExtra("gameId",0)}")
                    Tracker.create(ApplicationController.appContext!!, null, null).markGameClose("${it.getIntExtra("gameId",0)}")
                    if(selectedItem != null){
                        SwitchScreens.navigateToArenaLeaderboardExitActivity(
                            requireContext(),
                            DeepLinkEnum.ARENA_LEADERBOARDEXIT,
                            selectedItem!!,
                            false
                        )
                    }


                }
            }
        }
    }

    override fun onClose() {

    }

    override fun onStop2() {
    }
}
