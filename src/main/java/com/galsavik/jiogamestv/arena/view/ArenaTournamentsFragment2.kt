/*
 * Shows the user's arena tournaments as two focusable tabs, ongoing and completed, above a
 * vertical list. When focus lands on a tab, the tab field is set and the view model is asked for
 * that tab's list. The observer passes each result to the adapter and shows or dismisses a loading
 * dialog. The overridden listener methods log an analytics event with the tab name and the 1-based
 * focused position, then launch a game or open a details or leaderboard screen. D-pad keys on the
 * tabs are handled by hand, and a play-again game returns through the result launcher to the
 * leaderboard exit screen.
 */
package com.galsavik.jiogamestv.arena.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Tracker
import app.arena.ui.MyTournamentsAdapter
import app.common.data.ApiResult
import app.databinding.ArenaTournamentsBinding2
import app.games.model.Tournaments
import app.ui.GameActionListener
import app.ui.launchGame
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.UserTournamentsViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.FocusEffects
import com.galsavik.jiogamestv.util.LoadingDialogFragment

class ArenaTournamentsFragment2  : MatchFragmentBase(), OnItemViewSelectedListener, OnItemViewClickedListener,
    View.OnKeyListener, View.OnFocusChangeListener, GameActionListener {
    private var _binding: ArenaTournamentsBinding2? = null
    /**
     * Throws a NullPointerException outside the span from onCreateView to onDestroyView, so it
     * must only be read while the view exists.
     */
    private val binding get() = _binding!!
    var adapter: MyTournamentsAdapter? = null
        private set
    var loadingDialog: LoadingDialogFragment? = null
    private var analytics: Tracker? = null
    private val viewModel: UserTournamentsViewModel by viewModels()
    /**
     * Set just before a game launch so the result callbacks can open the exit leaderboard for the
     * same tournament.
     */
    var selectedItem: Tournaments? = null
        private set
    private var startTime: Long = 0
    /**
     * Starts as "LIVE", but onFocusChange only ever assigns "COMPLETED" or "UPCOMING". The
     * analytics calls report anything other than "COMPLETED" as "Ongoing".
     */
    var tab = "LIVE"
        private set
    /**
     * Starting empty makes the first loadData call always fetch. An error result clears it again
     * so the same tab can be refetched.
     */
    private var previousTab = ""
    /**
     * Stays -1 until onTabSelected runs, so analytics reports position 0 before any selection.
     */
    private var focusedIndex = -1

    private fun resetTabIndicators() {
        FocusEffects.applyToggleStyle(binding.completed, false)
        FocusEffects.applyToggleStyle(binding.ongoing, false)
    }

    private fun setupListeners() {
        binding.ongoing.setOnFocusChangeListener(this)
        binding.completed.setOnFocusChangeListener(this)
        binding.ongoing.setOnKeyListener(this)
        binding.completed.setOnKeyListener(this)
    }

    private fun loadData() {
        // Fetches only when the tab actually changed, ignoring case. Example: the initial focus on
        // ongoing sets tab to "UPCOMING" against an empty previousTab, which requests "LIVE".
        // Further focus events on that same tab then do nothing.
        if (!tab.equals(previousTab, true)) {
            Log.d("TAG", "loadData: " + tab)
            // The ongoing tab is backed by the "LIVE" tournament list
            when (tab) {
                "COMPLETED" ->
                    viewModel.getTournamentDetail("COMPLETED")
                "UPCOMING" ->
                    viewModel.getTournamentDetail("LIVE")
                else ->
                    viewModel.getTournamentDetail("COMPLETED")
            }
        }
        // Updated on every call, fetch or not, so repeated focus events on one tab never refetch.
        previousTab = tab
    }
    private fun observeTournaments() {
        viewModel.tournaments.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success<*> -> {
                    // Dismissal errors are swallowed so the list still updates.
                    try {
                        loadingDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                    // A null list leaves the adapter's current contents untouched. Only an empty
                    // list gets the placeholder, which is added to a copy of that list.
                    val products = result.data as ArrayList<Tournaments>?
                    if (products != null && products.isNotEmpty()) {
                        Log.d("TAG", "subscribeObserver: " + products.size)
                        // Passes the tab as it is when the result arrives, which can differ from
                        // the tab that requested it if focus moved in between.
                        adapter?.updateList(products, tab)
                    } else {
                        // Placeholder entry with id -1 for an empty result
                        products?.let { adapter?.updateList(ArrayList(it).apply { add(Tournaments(-1)) }, "") }
                    }
                }
                is ApiResult.Error -> {
                    try {
                        loadingDialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                    val code = result.responseCode
                    Log.d("TAG", "subscribeObserver: error " + code)
                    // Clears the list, and the reset previousTab lets the next focus change on the
                    // same tab request the data again.
                    adapter?.updateList(ArrayList<Tournaments>(), "")
                    previousTab = ""
                }
                is ApiResult.Loading -> {
                    // Reuses one dialog instance, and the isVisible and isAdded check stops
                    // repeated Loading results from showing it twice.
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

    /**
     * Returns focus to the tab header that matches the current tab. Any other tab value leaves
     * focus unchanged.
     */
    override fun onClose() {
        when (tab) {
            "COMPLETED" -> {
                binding.completed.requestFocus()
            }
            "UPCOMING" -> {
                binding.ongoing.requestFocus()
            }
        }
    }

    override fun clickPlayNoW(data: Tournaments, actiontype: String) {
        Log.d("TAG", "clickPlayNoW: "+data.gameName)
        // The logged position is focusedIndex + 1, so index 2 is reported as "3".
        val analytics = Tracker.create(activity, null, null)
        analytics.insertAnalyticsData(
            "Tournament Launch",
            "" + data.gameId,
            "amt_f_ong_pa",
            if (tab.equals("COMPLETED")) "Completed" else "Ongoing",
            data.gameName,
            "" + (focusedIndex + 1),
            "",
            "Play Again" , "Filter", "clk"
        )
        // Must be stored before launchGame, because playAgainLauncher reads it when the game
        // returns.
        selectedItem = data
        launchGame(
            this,
            data,
            playAgainLauncher
        )

    }

    override fun onStop2() {
        Log.d("TAG", "participate: participate")
        // Inside the arena navigator, the parent resumes the arena. Otherwise, the whole hosting
        // activity is closed.
        if (parentFragment is ArenaNavigatorFragment) {
            (parentFragment as ArenaNavigatorFragment).tryResumeArena()
        } else {
            requireActivity().finish()
        }
    }

    override fun onDetailsClicked(item: Tournaments) {
        val analytics = Tracker.create(activity, null, null)
        analytics.insertAnalyticsData(
            "Tournament detail page",
            "",
            "amt_f_com_mi",
            if (tab.equals("COMPLETED")) "Completed" else "Ongoing",
            "",
            "" + (focusedIndex + 1),
            "",
            "More Info" , "Filter", "clk"
        )
        // The analytics event is logged even when tournamentId is null, but navigation happens
        // only when it is non-null.
        item.tournamentId?.let {
            SwitchScreens.navigateToArenaTournamentDetaiActivity(
                requireContext(),
                DeepLinkEnum.ARENATOURNAMENTDETAILS,
                it
            )
        }

    }



    override fun onGameClicked(data: Tournaments) {
        val analytics = Tracker.create(activity, null, null)
        analytics.insertAnalyticsData(
            "Full Leaderboard (which screen will be this) - 19?",
            "" + data.gameId,
            "amt_f_com_r",
            if (tab.equals("COMPLETED")) "Completed" else "Ongoing",
            data.gameName,
            "" + (focusedIndex + 1),
            "",
            "Results" , "Filter", "clk"
        )
        Log.d("TAG", "clickResult: "+data.gameName)
        // Opens the leaderboard only for a non-null tournamentId, passing true as the final flag.
        data.tournamentId?.let {
            SwitchScreens.navigateToArenaLeaderBoardActivity(
                requireContext(),
                DeepLinkEnum.ARENA_LEADERBOARD,
                it,true
            )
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

    override fun onTabSelected(index: Int) {
        try {
            // Scroll failures are ignored, and focusedIndex is updated either way.
            binding.recyclerView.smoothScrollToPosition(index)
        } catch (e: Exception) {
        }
        focusedIndex = index

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled here. Play-again launches return through
        // playAgainLauncher instead, and a missing gameId extra becomes 0.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Log.d("TournamentDetailsFragment", "gameId:" + data.getIntExtra("gameId", 0))
                    Tracker.create(ApplicationController.getAppContext()!!, null, null)
                        .markGameClose(data.getIntExtra("gameId", 0).toString())
                    val item: Tournaments? = selectedItem
                    item?.let {

                        com.galsavik.jiogamestv.compose.common.SwitchScreens.navigateToArenaLeaderboardExitActivity(
                            requireContext(),
                            DeepLinkEnum.ARENA_LEADERBOARDEXIT,
                            it, false
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on both focus gain and loss. A tab losing focus still sets tab to its own value, so
     * loadData does nothing for it. The tab gaining focus then switches tab and may fetch.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.completed -> {
                tab = "COMPLETED"
                with(binding) {
                    FocusEffects.applyToggleStyle(completed, hasFocus)
                    FocusEffects.applyToggleStyle(ongoing, false)
                }
                loadData()
            }
            R.id.ongoing -> {
                tab = "UPCOMING"
                with(binding) {
                    FocusEffects.applyToggleStyle(completed, false)
                    FocusEffects.applyToggleStyle(ongoing, hasFocus)
                }
                loadData()
            }
        }
    }

    /**
     * Consumes every key event it receives, up or down and handled or not, so the system never
     * moves focus away from the tabs. Left and right are routed here explicitly.
     */
    override fun onKey(p0: View?, p1: Int, p2: KeyEvent?): Boolean {
        if (p2 != null) {
            if (p2.action == KeyEvent.ACTION_DOWN) {
                when (p1) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Moving focus to the list makes the tab lose focus and drop its style.
                        // The applyFocus call below then re-marks the tab that was just left.
                        binding.recyclerView.requestFocus()
                        when (tab) {
                            "COMPLETED" -> {
                                if (activity != null) {
                                    FocusEffects.applyFocus(binding.completed)
                                }
                            }
                            "UPCOMING" -> {
                                if (activity != null) {
                                    FocusEffects.applyFocus(binding.ongoing)
                                }
                            }
                        }
                    }
                    KeyEvent.KEYCODE_BACK -> {
                        // Back is acted on only for ACTION_DOWN, and the event is still consumed.
                        requireActivity().onBackPressed()
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left only moves from completed to ongoing. On ongoing, the key is
                        // swallowed with no effect.
                        if (p0?.id == R.id.completed) {
                            binding.ongoing.requestFocus()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Right on completed is swallowed. Right on ongoing moves to completed.
                        if (p0?.id == R.id.completed) {
                        } else if (p0?.id == R.id.ongoing) {
                            binding.completed.requestFocus()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        binding.recyclerView.requestFocus()
                        when (tab) {
                            "COMPLETED" -> {
                                FocusEffects.applyFocus(binding.completed)
                            }
                            "UPCOMING" -> {
                                FocusEffects.applyFocus(binding.ongoing)
                            }
                        }
                    }
                    else -> return true
                }
            }
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // startTime is set only here, so every onStop reports against the creation time, not the
        // most recent start.
        startTime = System.currentTimeMillis()
        analytics = Tracker.create(ApplicationController.getAppContext()!!, null, null)
        analytics?.insertAnalyticsPVData("pv","amt","","","",startTime,0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = ArenaTournamentsBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Relies on analytics having been created in onCreate and throws otherwise.
        analytics!!.updateAnalyticsPVData(startTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetTabIndicators()
        setupListeners()
        // The observer uses the null-safe adapter calls, so it can be attached before the adapter
        // is assigned below.
        observeTournaments()

        // Initialize adapter
        adapter = MyTournamentsAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Requested last, after the listeners are in place, so the focus change fires
        // onFocusChange and triggers the first fetch of the "LIVE" list.
        binding.ongoing.requestFocus()
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API needs
     * registration before the fragment is started. Only RESULT_OK marks the game closed and opens
     * the exit leaderboard.
     */
    private val playAgainLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("TournamentDetailsFragment", "gameId:" + result.data?.getIntExtra("gameId", 0))
            Tracker.create(ApplicationController.getAppContext()!!, null, null).markGameClose(result.data?.getIntExtra("gameId", 0).toString())

            // Does nothing if no game was launched through clickPlayNoW, since selectedItem stays
            // null until then.
            selectedItem?.let {
                com.galsavik.jiogamestv.compose.common.SwitchScreens.navigateToArenaLeaderboardExitActivity(
                    requireContext(),
                    DeepLinkEnum.ARENA_LEADERBOARDEXIT,
                    it, false)
            }
        }
    }
}
