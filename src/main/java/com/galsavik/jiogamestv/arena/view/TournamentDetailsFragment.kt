/*
 * Shows one arena tournament on a TV screen: header fields, a join or play button, and leanback
 * rows for the prize breakup and the leaderboard. onCreate builds the rows adapter, onViewCreated
 * binds the views and key handling, reads the "id" argument and starts observing, and onResume
 * fetches the details. A detail success puts the prize row at index 0, and a leaderboard result
 * goes in at index 1. The button's label picks the action: a free join, a paid join through
 * JoinCrowdsDialog and onConfirm, or a game launch whose OK result opens the leaderboard exit
 * screen. Errors with code -1 or 401 revalidate and then refetch, and a 500 on join fetches the
 * balance and shows CrownsDialog.
 */
package com.galsavik.jiogamestv.arena.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel
import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.CountDownTimerView
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import app.ui.ArenaRowPresenter
import com.galsavik.jiogamestv.fragment.MainFragment
import app.arena.ui.RewardsPresenter
import app.arena.ui.TournamentLeaderboardPresenter
import app.presenter.GameCardPresenter2
import app.arena.ui.CardListRow
import app.common.data.ApiResult
import app.games.model.Tournaments
import app.ui.AppUtils
import app.ui.launchGame
import app.ui.handleBack
import analytics.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Acts as its own row click listener, as the confirm listener of JoinCrowdsDialog, and as the
 * dismiss listener of CrownsDialog.
 */
class TournamentDetailsFragment: LobbyFragmentBase(), OnItemViewClickedListener, JoinCrowdsDialog.JoinListener, CrownsDialog.CrownsListener {

    private var description: TextView? = null
    var header: View? = null
        private set
    /**
     * Null until the first detail success calls bindTournament. The game launch, the
     * leaderboard-exit navigation and the play analytics all read it.
     */
    var tournament: Tournaments? = null
        private set
    var joinButton: Button? = null
        private set
    private var gameName: TextView? = null
    private var playersCount: TextView? = null
    private var prizePool: TextView? = null
    private var endInTimer: CountDownTimerView? = null
    private var gameImage: ImageView? = null
    private var gameType: TextView? = null
    private var gamePlatform: ImageView? = null
    private var rowsAdapter: ArrayObjectAdapter? = null
    private var rowPresenter: ArenaRowPresenter? = null
    /**
     * Filled from the "id" argument in onViewCreated. Bundle.getInt gives 0 for a missing key, so
     * this stays null only when the fragment has no arguments. Every fetch and join is skipped
     * while it is null.
     */
    var tournamentId: Int? = null
        private set
    private var focusedRowIndex = -1
    /**
     * Set by onItemClicked from the clicked item's position in its row. Analytics sends it
     * 1-based, so the third card goes out as "3".
     */
    private var selectedItemIndex = 0
    /**
     * Created on the first Loading emission and reused after that. Success and Error dismiss it.
     */
    private  var loadingDialog: LoadingDialogFragment ?= null
    private val tournamentViewModel: TournamentDetailsViewModel by viewModels()
    /**
     * Scoped to the activity, so setVisible(true) after a join reaches the same instance other
     * fragments of that activity use. The other view models are scoped to this fragment.
     */
    private val arenaHomeViewModel: ArenaHomeViewModel by activityViewModels()
    private val trackerViewModel : TrackerViewModel by viewModels()
    private val streakViewModel: StreakViewModel by viewModels()
    private val arenaAuthViewModel: ArenaAuthViewModel by viewModels()

    /**
     * Assigned in onViewCreated before bindListeners runs. bindListeners reads its
     * verticalGridView, so the order of those two steps matters.
     */
    private lateinit var childRows: RowsSupportFragment
    /**
     * Set in onCreate and passed both to the page-view insert and to the update in onStop, so the
     * two records share one start time.
     */
    private var startTime: Long = 0

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, as the result API requires. launchGame receives this launcher when the Play Now
     * label is clicked.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    Log.d(
                        "TournamentDetailsFragment",
                        "gameId:" + result.data?.getIntExtra("gameId", 0)
                    )
                    // The gameId extra defaults to 0. If result.data is null, the string
                    // concatenation yields "null" as the id passed to markGameClose.
                    val gameTracker =
                        Tracker.create(ApplicationController.appContext!!, null, null)
                    gameTracker.markGameClose("" + result.data?.getIntExtra("gameId", 0))
                    // Passes true here, while the legacy onActivityResult path passes false for
                    // the same screen.
                    tournament?.let { SwitchScreens.navigateToArenaLeaderboardExitActivity(requireContext(),
                        DeepLinkEnum.ARENA_LEADERBOARDEXIT, it, true) }
                }
            })

    /**
     * Called at the end of onViewCreated. Each observer is bound to viewLifecycleOwner, so it
     * stops when the view is destroyed and is registered again with the next view.
     */
    private fun observeViewModels() {

        tournamentViewModel.tournamentDetailLive.observe(viewLifecycleOwner) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // Clears every row, leaderboard included, before bindTournament adds the prize
                    // row. Because onResume refetches each time, the prize row would repeat
                    // without this clear.
                    rowsAdapter?.clear()
                    apiResult.data?.let { bindTournament(it as Tournaments) }
                    try {
                        // Failures while dismissing are swallowed, so a dialog that is missing or
                        // already detached does not stop the focus step below.
                        getLoadingDialog()?.dismissAllowingStateLoss()
                    }catch (e:Exception){
                    }
                    focusOnJoin()
                }

                is ApiResult.Error -> {
                    // Only -1 and 401 trigger a retry: credentials are revalidated and the detail
                    // is fetched again. Any other error code just dismisses the dialog.
                    if (apiResult.responseCode == -1
                        || apiResult.responseCode == 401
                    ) {
                        arenaAuthViewModel.validateJGAndArena {
                            tournamentId?.let {
                                tournamentViewModel.fetchTournamentDetail(
                                    it
                                )
                            }
                        }
                    }
                    try {
                        getLoadingDialog()?.dismissAllowingStateLoss()
                    }catch (e:Exception){
                    }
                }

                is ApiResult.Loading -> {
                    if (loadingDialog == null){
                        setLoadingDialog(LoadingDialogFragment())}
                    // Both checks stop the same dialog instance from being shown, and so added to
                    // the fragment manager, a second time while a request is still running.
                    if (loadingDialog?.isVisible == false && loadingDialog?.isAdded == false ) {
                        loadingDialog?.show(childFragmentManager,LoadingDialogFragment::class.simpleName )
                    }
                }
            }
        }

        tournamentViewModel.leaderboardLive.observe(viewLifecycleOwner) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // Keeps at most five entries and then appends the link string. With 8 entries
                    // the row holds 5 entries plus "View Full Leaderboard", 6 items in all. With 3
                    // entries it holds exactly those 3 and no link.
                    val leaderboard: ArrayList<Any> = ArrayList()
                    if (apiResult.data?.leaderBoard != null && apiResult.data.leaderBoard!!.isNotEmpty()) {
                        if (apiResult.data.leaderBoard!!.size > 5) {
                            leaderboard.addAll(
                                apiResult.data.leaderBoard!!.subList(
                                    0,
                                    5
                                )
                            )
                            // onItemClicked matches this exact text to open the full leaderboard,
                            // so the two strings must stay the same.
                            leaderboard.add(5, "View Full Leaderboard")
                        } else
                            leaderboard.addAll(apiResult.data.leaderBoard!!)
                        addRowByTitle(leaderboard, "Leaderboard")
                    } else {
                        // A null or empty leaderboard still produces a row, holding one message
                        // string instead of entries.
                        val msgList: ArrayList<Any> = ArrayList()
                        msgList.add(msgList.size, "No Leaderboard Yet !")
                        addRowByTitle(msgList, "Leaderboard")
                    }
                    focusOnJoin()
                }

                is ApiResult.Error -> {
                    // Unlike the detail observer, this error path refetches the tournament detail
                    // rather than the leaderboard itself.
                    if (apiResult.responseCode == -1
                        || apiResult.responseCode == 401
                    ) {
                        arenaAuthViewModel.validateJGAndArena {
                            tournamentId?.let {
                                tournamentViewModel.fetchTournamentDetail(
                                    it
                                )
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        tournamentViewModel.joinResponseLive.observe(viewLifecycleOwner) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // Relabeling makes the next click launch the game. The refetch that follows
                    // rebinds the header, and bindTournament sets Play Now again once enrolled is
                    // true.
                    joinButton?.text = "Play Now"
                    arenaHomeViewModel.setVisible(true)
                    tournamentId?.let { tournamentViewModel.fetchTournamentDetail(it) }
                    joinButton?.requestFocus()
                }

                is ApiResult.Error -> {
                    when (apiResult.responseCode) {
                        -1, 401 -> {
                            arenaAuthViewModel.validateJGAndArena {
                                tournamentId?.let {
                                    tournamentViewModel.fetchTournamentDetail(
                                        it
                                    )
                                }
                            }
                        }
                        // A 500 on join fetches the account balance. The balance observer then
                        // shows CrownsDialog with that balance.
                        500 -> {
                            streakViewModel.getAccountBalance()
                        }
                    }
                }

                is ApiResult.Loading -> {

                }
            }
        }


        streakViewModel.accountbalance.observe(viewLifecycleOwner) { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // A null along this chain or an empty body list falls back to 0.
                    val balance: Int =
                        apiResult.data.responseBuffer?.body?.getOrNull(0)?.currencyValue ?: 0
                    // Dismissing CrownsDialog calls onDismiss, which records analytics and goes
                    // back.
                    val dialog = CrownsDialog()
                    dialog.setListener(this)
                    dialog.arguments = Bundle().apply {
                        putInt("Balance", balance)
                    }
                    dialog.show(childFragmentManager, "")
                }

                is ApiResult.Error -> {
                    if (apiResult.responseCode == -1
                        || apiResult.responseCode == 401
                    ) {
                        arenaAuthViewModel.validateJGAndArena {
                            streakViewModel.getAccountBalance()
                        }
                    }
                }

                is ApiResult.Loading -> {

                }
            }
        }
    }

    /**
     * Wraps the items in an adapter driven by the given presenter, under a header with the given
     * title. A GameCardPresenter2 also supplies its description as the header's content
     * description.
     */
    private fun buildRow(dataModel: List<Any>, title: String, presenter: Presenter): Row {
        val listRowAdapter = ArrayObjectAdapter(presenter)
        listRowAdapter.addAll(0, dataModel)
        val headerItem = HeaderItem(title)
        if (presenter is GameCardPresenter2) {
            headerItem.contentDescription = presenter.description
        }
        return CardListRow(headerItem, listRowAdapter)
    }

    /**
     * Ignores an empty list and a missing adapter. Only the two known titles add anything, and
     * each call inserts a new row rather than replacing an existing one.
     */
    private fun addRowByTitle(leaderBoard: List<Any>, title: String) {
        if (leaderBoard.isNotEmpty() && rowsAdapter != null) {
            when (title) {
                "Prize Break Up" -> {
                    rowsAdapter?.add(
                        0, buildRow(
                            leaderBoard,
                            "Prize Break Up",
                            RewardsPresenter(requireContext())
                        )
                    )
                }
                "Leaderboard" -> {
                    // The leaderboard goes in at index 1 only when a row already exists. If the
                    // rows are empty, for example with no prize rewards, the leaderboard is
                    // dropped.
                    if (rowsAdapter?.size()!! >= 1) {
                        rowsAdapter?.add(
                            1, buildRow(
                                leaderBoard,
                                "Leaderboard",
                                TournamentLeaderboardPresenter(requireContext())
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Called by JoinCrowdsDialog when a paid join is confirmed. It logs the click and then joins,
     * and does nothing while tournamentId is null.
     */
    override fun onConfirm() {
        tournamentId?.let {
            Tracker.create(activity, null, null).insertAnalyticsData(
                "Tournament Detail Page",
                it.toString(), "atdp_jn",
                "Join Now", tournament?.gameName,
                "","", "Join (on popup)", "" , "clk"
            )
            tournamentViewModel.joinTournament(it)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Rows and items are matched by identity (===), not equality, so only the instances
        // actually held by the adapters match.
        for (i in 0 until rowsAdapter!!.size()) {
            if (row === rowsAdapter!![i]) {
                focusedRowIndex = i
                break
            }
        }

        if (row is ListRow) {
            val listRowAdapter = row.adapter

            // Loop through the adapter items to find the clicked item index
            for (j in 0 until listRowAdapter.size()) {
                if (listRowAdapter[j] === item) {
                    selectedItemIndex = j // Store the index of the clicked item
                    break // Exit the loop once the item is found
                }
            }
        }

        // A tournament card opens the details screen for that card's tournament, with its
        // tournamentId converted through toInt.
        if (item is Tournaments) {

            Log.d("TAG", "onItemClicked: ")

            Tracker.create(activity, null, null)
                .insertAnalyticsData(
                    "",
                    "",
                    "",
                    "Prize icon",
                    item.gameName,
                    (selectedItemIndex + 1).toString(), "" ,
                    "", "Prize Breakup", "clk"
                );

            item.tournamentId?.let { it ->
                SwitchScreens.navigateToArenaTournamentDetaiActivity(requireContext(),
                    DeepLinkEnum.ARENATOURNAMENTDETAILS, it.toInt())
            };
        } else if (item is String) {
            // Only the link string appended by the leaderboard observer navigates. The "No
            // Leaderboard Yet !" message and any other string do nothing.
            if ("View Full Leaderboard" == item) {
                Tracker.create(activity, null, null)
                    .insertAnalyticsData(
                        "",
                        "",
                        "atdp_lb_ui",
                        "User Icon",
                        "",
                        (selectedItemIndex + 1).toString(),
                        "", "", "Leader Board", "clk"
                    );
                tournamentId?.let {
                    SwitchScreens.navigateToArenaLeaderBoardActivity(requireContext(),
                        DeepLinkEnum.ARENA_LEADERBOARD, it, false)
                }
            }
        }
    }

    // A free tournament joins at once, without the entry-fee popup.
    private fun onJoin() {
        tournamentId?.let { tournamentViewModel.joinTournament(it) }
    }

    /**
     * The action depends on the button's label text. Labels are set in bindTournament and in
     * the join-success observer, and a label that matches none of the three forms does nothing.
     */
    private fun onJoinButtonClicked() {
        // j may be null. In that case j?.text.toString() becomes "null", which matches none of the
        // three labels, so the click does nothing.
        joinButton.let { j ->
            if (j?.text.toString() == "Join Free") {
                onJoin()
            } else if (j?.text.toString() == "Play Now") {
                Tracker.create(activity, null, null)
                    .insertAnalyticsData(
                        "Tournament Launch",
                        tournament?.gameId.toString(),
                        "atdp_pn",
                        "Play Now",
                        tournament?.gameName,
                        "","", "", "", "clk"
                    )
                tournament?.let { launchGame(this, it, activityResultLauncher) }
            } else if (j?.text.toString().startsWith("Join @")) {
                val dialog = JoinCrowdsDialog()
                dialog.setListener(this)
                dialog.arguments = Bundle().apply {
                    // The join fee is parsed and sent under the "Balance" key. A null fee sends 0,
                    // and a fee that is not a decimal integer makes parseInt throw
                    // NumberFormatException.
                    putInt(
                        "Balance", tournament?.prizeDistributionTemplates?.joinFee?.let {
                            Integer.parseInt(it)
                        } ?: 0
                    )
                }
                dialog.show(childFragmentManager, "")
            }
        }
    }


    private fun bindListeners() {
        // Swaps the text color with focus, using menu_passive_element while focused and white
        // otherwise.
        joinButton?.setOnFocusChangeListener { _, hasFocus ->
            joinButton?.apply {
                if (hasFocus) {
                    setTextColor(getViewColor(R.color.menu_passive_element))
                } else {
                    setTextColor(getViewColor(R.color.white))
                }
            }

        }
        joinButton?.setOnClickListener {
            onJoinButtonClicked()
        }
        // DPAD_DOWN is consumed for both key-down and key-up and moves focus into the rows grid.
        // Back acts only on ACTION_DOWN, so a single press navigates once.
        joinButton?.setOnKeyListener { _, keyCode, event ->

            if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                childRows.verticalGridView.requestFocus()
                return@setOnKeyListener true
            }  else if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                navigateBack()
                return@setOnKeyListener true
            }
            false
        }

        // Runs before the grid handles the key. Returning true consumes the key, and returning
        // false lets the grid move the selection as usual.
        childRows.verticalGridView.setOnKeyInterceptListener { event ->
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                when(childRows.verticalGridView.selectedPosition) {
                    0 -> {
                        // Hides the header when moving down from the first row, which frees space
                        // for the rows below it.
                        header?.visibility = View.GONE
                    }
                    else -> {
                        // Swallow the key on the last row
                        if (rowsAdapter?.size() != null
                            && childRows.verticalGridView.selectedPosition == rowsAdapter?.size()!! - 1
                        ) {
                            // With 2 rows, selectedPosition 1 equals size - 1, so DPAD_DOWN is
                            // consumed. With only one row, position 0 takes the branch above and
                            // the key is not consumed.
                            return@setOnKeyInterceptListener true
                        }
                    }
                }
            } else if(event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                when(childRows.verticalGridView.selectedPosition){
                    0 -> {
                        // DPAD_UP on the first row brings back the header hidden by DPAD_DOWN.
                        header?.visibility = View.VISIBLE
                    }
                }
            } else if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                navigateBack()
                return@setOnKeyInterceptListener true
            }
            false
        }
    }

    /**
     * Inside an ArenaNavigatorFragment it asks the parent to resume the arena. Hosted anywhere
     * else, it finishes the activity.
     */
    private fun navigateBack() {
        val parent = parentFragment
        if (parent is ArenaNavigatorFragment) {
            parent.tryResumeArena()
        } else {
            requireActivity().finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "TournamentDetailsFragment",
            "requestCode:" + requestCode + " resultCode " + resultCode
        )
        // Handles only request code 2 with RESULT_OK and non-null data. Results registered through
        // activityResultLauncher arrive in its callback instead.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            Log.d("TournamentDetailsFragment", "gameId:" + data.getIntExtra("gameId", 0))
            val gameTracker = Tracker.create(ApplicationController.appContext!!, null, null)
            gameTracker.markGameClose("" + data.getIntExtra("gameId", 0))
            tournament?.let { SwitchScreens.navigateToArenaLeaderboardExitActivity(requireContext(), DeepLinkEnum
                .ARENA_LEADERBOARDEXIT, it, false) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Building the presenter and adapter here, before any view exists, lets onViewCreated
        // attach the same adapter to childRows.
        rowPresenter = ArenaRowPresenter(MainFragment.screenHeightValue, 4).apply {
            headerPresenter = HeaderRowPresenter()
        }
        rowPresenter?.setShadowEnabled(false)
        rowPresenter?.setSelectEffectEnabled(false)
        rowsAdapter = ArrayObjectAdapter(rowPresenter)

        /** ANALYTICS OF TOURNAMENT DETAILS PAGE */
        startTime = System.currentTimeMillis()
        // Records the page view with the start time. onStop later updates the record using the
        // same startTime.
        trackerViewModel.insertAnalyticsPVData("pv", "atdp", "", "", "", startTime, 0)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tournament_details_fragment, container, false)
    }

    override fun onStop() {
        super.onStop()
        trackerViewModel.getTracker()?.updateAnalyticsPVData(startTime)
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, for example after returning from a game or a leaderboard. The
        // Success branch clears the rows first, so rows do not pile up.
        tournamentId?.let { tournamentViewModel.fetchTournamentDetail(it) }
        focusOnJoin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header = view.findViewById(R.id.header)
        gameImage = view.findViewById<View>(R.id.game_image) as ImageView
        description = view.findViewById<View>(R.id.discription) as TextView
        gameName = view.findViewById<View>(R.id.game_name) as TextView
        joinButton = view.findViewById<View>(R.id.join) as Button
        playersCount = view.findViewById<View>(R.id.players_count) as TextView
        prizePool = view.findViewById<View>(R.id.prize_pool) as TextView
        endInTimer = view.findViewById<View>(R.id.end_in) as CountDownTimerView
        gameType = view.findViewById<View>(R.id.game_type) as TextView
        gamePlatform = view.findViewById<View>(R.id.game_platform) as ImageView


        // The rows fragment is looked up from the inflated layout. The cast throws if
        // R.id.tournament holds any other fragment type.
        childRows = childFragmentManager.findFragmentById(R.id.tournament) as RowsSupportFragment

        // Aligns the selected row to the grid's low edge, offset 80 pixels plus 50 percent of the
        // window.
        childRows.verticalGridView?.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
        childRows.verticalGridView?.windowAlignmentOffset = 80
        childRows.verticalGridView?.windowAlignmentOffsetPercent = 50f
        // The left padding depends on the host: 0 inside ComposeMainActivity and 45 otherwise. The
        // top padding is 40 in both cases.
        if (activity is ComposeMainActivity) {
            childRows.verticalGridView?.setPadding(0, 40, 0, 0)
        } else {
            childRows.verticalGridView?.setPadding(45, 40, 0, 0)
        }
        childRows.adapter = rowsAdapter
        childRows.setOnItemViewClickedListener(this)

        bindListeners()

        // Read here, but the first fetch comes from onResume, which runs after onViewCreated.
        tournamentId = arguments?.getInt("id")

        observeViewModels()
    }

    /**
     * Stores the tournament, adds the prize row, fills the header fields and starts the countdown.
     * It then chooses the button label that onJoinButtonClicked acts on.
     */
    fun bindTournament(tournament: Tournaments) {
        this.tournament = tournament
        tournament.prizeDistributionTemplates?.rewards?.let {
            addRowByTitle(it, "Prize Break Up")
        }

        description?.text = tournament.description.toString()
        gameName?.text = tournament.gameName.toString()
        // A null enrollment shows "0".
        playersCount?.text = if (tournament.currentEnrollment == null) "0" else tournament.currentEnrollment.toString()
        // An empty crownPrizePool shows 0.
        prizePool?.text = (tournament.crownPrizePool.firstOrNull()?.value ?: 0).toString()

        tournament.endTime?.let { endTime ->
            val millisInFuture = endTime * 1000 - System.currentTimeMillis()
            endInTimer?.setTime(millisInFuture)
            endInTimer?.startTimer()
        }

        gameImage?.let {
            AppUtils.loadImage(
                path = tournament.landscapeThumbnail!!,
                view = it
            )
        }
        focusOnJoin()

        // Label priority: an enrolled tournament shows "Play Now", a present join fee shows "Join
        // @ <fee>" with a crown icon at the end, and anything else shows "Join Free".
        if (tournament.enrolled == true) {
            joinButton?.text = "Play Now"
        } else {
            if (tournament.prizeDistributionTemplates?.joinFee != null) {
                joinButton?.text = "Join @ ${tournament.prizeDistributionTemplates?.joinFee}"
                val crown: Drawable? = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.button_arena_crown
                )
                joinButton?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    crown,
                    null
                )
                focusOnJoin()
            } else {
                joinButton?.text = "Join Free"
                focusOnJoin()
            }
        }
    }

    fun setLoadingDialog(dialog: LoadingDialogFragment) {
        this.loadingDialog = dialog
    }

    fun getLoadingDialog(): LoadingDialogFragment? {
        return this.loadingDialog
    }

    /**
     * Called when CrownsDialog is dismissed. It logs the popup action and then runs the shared
     * back handling.
     */
    override fun onDismiss() {
        Tracker.create(activity, null, null)
            .insertAnalyticsData(
                "Tournament Detail Page",
                "",
                "atdp_jn_nec",
                "Join Now",
                tournament?.gameName,
                "", "",  "Join (on popup)", "", "clk"
            )
        handleBack(this)
    }

    /**
     * Requests focus after a 200 ms delay on the main thread, so the request lands after the bind
     * or row change that triggered it has returned. It is null-safe if the button is gone.
     */
    fun focusOnJoin() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(200L)
            joinButton?.requestFocus()
        }
    }
}
