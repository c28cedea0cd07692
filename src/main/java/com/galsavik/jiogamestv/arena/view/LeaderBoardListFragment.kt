/*
 * Shows a tournament leaderboard as a single-column Leanback vertical grid, fed by
 * TournamentDetailsViewModel. onViewCreated reads the "isExit", "id" and "isCompleted" arguments,
 * sets the grid dock margins, registers the observers, asks for page 1, and then builds the paging
 * adapter and key handling. Both LiveData streams feed the same adapter through submitData. The
 * exit flag changes the layout offset, whether the grid takes focus, and how Back and Left keys
 * route to the parent fragment.
 */
package com.galsavik.jiogamestv.arena.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.paging.PagingData
import app.arena.ui.LeaderboardItemPresenter
import app.common.data.ApiResult
import app.games.model.LeaderboardItem
import app.leaderboard.ui.LeaderboardDiffCallback
import app.leaderboard.ui.LeaderboardPresenter
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.util.show
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LeaderBoardListFragment : VerticalGridFragmentBase() {
    private lateinit var mRowsAdapter: PagingArrayAdapter<LeaderboardItem>
    private val columns = 1
    /**
     * Stays false until onViewCreated reads the "isExit" argument.
     */
    private var exit = false
    private var itemId: Int? = null
    private var completed:Boolean = false
    /**
     * Built when the fragment is constructed so that init can hand it to the base class before any
     * view exists.
     */
    private val gridPresenter = LeaderboardPresenter(4, false).apply {
        numberOfColumns = columns
        setItemSpacing(0)
        setShadowEnabled(false)
    }

    private val viewModel: TournamentDetailsViewModel by viewModels()

    fun isExit(): Boolean {
        return exit
    }

    /**
     * Delay in milliseconds before the first focus request on the grid.
     */
    private val DEBOUNCE_DELAY = 300L

    init {
        setGridPresenter(gridPresenter)
    }

    /**
     * Back is consumed on both key down and key up, but it navigates only on ACTION_UP, so one
     * press acts once. Where it goes depends on the parent: ArenaNavigatorFragment resumes the
     * arena, LeaderboardExitFragment navigates back, and any other parent finishes the activity.
     */
    private fun setupKeyListener() {
        gridPresenter.getGridView()?.setOnKeyInterceptListener { event ->
            if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event?.action == KeyEvent.ACTION_UP) when (val fragment = parentFragment) {
                    is ArenaNavigatorFragment -> {
                        val parent = parentFragment as ArenaNavigatorFragment
                        parent.tryResumeArena()
                    }

                    is LeaderboardExitFragment -> {
                        fragment.navigateBack()
                    }

                    else -> {
                        requireActivity().finish()
                    }
                }
                return@setOnKeyInterceptListener true
            }
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // In exit mode, DPAD_LEFT moves focus to the parent's default view. The cast
                // requires the parent to be a LeaderboardExitFragment.
                if (isExit()) {
                    val leaderboardExitFragment = parentFragment as LeaderboardExitFragment
                    leaderboardExitFragment.focusDefaultView()
                    return@setOnKeyInterceptListener true
                }
            }

            // Returning false for every other key lets the grid handle it normally.
            false
        }

    }

    private fun subscribeObservers() {
        viewModel.leaderboardLive.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Loading -> {
                }

                is ApiResult.Success -> {
                    // A non-empty list is wrapped in one static PagingData, which replaces the
                    // adapter contents. Empty lists, Loading and Error leave the grid as it is.
                    if (result.data.leaderBoard.isNotEmpty()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            mRowsAdapter.submitData(PagingData.from(result.data.leaderBoard))
                        }
                        if (!isExit()) {
                            gridPresenter.getGridView()?.requestFocus()
                        }
                    }
                }

                is ApiResult.Error -> {

                }
            }
        }

        // submitData suspends while a PagingData generation is collected, so launching it in the
        // view's lifecycle scope ends that work when the view is destroyed.
        viewModel.pagingLive.observe(viewLifecycleOwner) { response ->
            viewLifecycleOwner.lifecycleScope.launch {
                mRowsAdapter.submitData(response)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = DisplayMetrics()
        val display: Display? = this.activity?.windowManager?.defaultDisplay
        display?.getMetrics(displayMetrics)
        val gridDock = view.findViewById<View>(R.id.browse_grid_dock) as ViewGroup
        val titleText = view.findViewById<View>(R.id.titletext) as TextView
        exit = arguments?.getBoolean("isExit") ?: false
        val layoutParams = gridDock.layoutParams as ViewGroup.LayoutParams
        // Exit mode moves the dock 150 px further left, from a left margin of 50 to -100. The top
        // margin is 130 in both modes.
        if (!exit) {
            (layoutParams as FrameLayout.LayoutParams).setMargins(50, 130, 0, 0)
        } else {
            (layoutParams as FrameLayout.LayoutParams).setMargins(-100, 130, 0, 0)
        }
        gridDock.layoutParams = layoutParams
        gridPresenter.getGridView()?.setWindowAlignmentOffset(10)
        gridPresenter.getGridView()?.setWindowAlignmentOffsetPercent(10F)
        titleText.show()
        subscribeObservers()
        // When arguments exist but hold no "id", getInt returns 0. itemId is null, and the request
        // is skipped, only when there are no arguments at all.
        itemId = arguments?.getInt("id")
        completed = arguments?.getBoolean("isCompleted") ?: false
        itemId?.let {
            viewModel.getFullLeaderBoardDetail(id = it, page = 1)
        }

        // The item presenter receives the exit and completed flags, so each row can render
        // according to both modes.
        val leaderboardItemPresenter = LeaderboardItemPresenter(requireContext(), exit, completed)
        val diffCallback = LeaderboardDiffCallback()
        mRowsAdapter = PagingArrayAdapter(leaderboardItemPresenter, diffCallback)
        setAdapter(mRowsAdapter)
        setupKeyListener()
        // Give the grid focus after a short delay, unless shown in exit mode
        CoroutineScope(Dispatchers.Main).launch {
            // In exit mode the grid never takes focus here, which leaves focus with the parent.
            if (isExit()) {
                return@launch
            }
            delay(DEBOUNCE_DELAY)
            gridPresenter.getGridView()?.requestFocus()
        }

    }

}
