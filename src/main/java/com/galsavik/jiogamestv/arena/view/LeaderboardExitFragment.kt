/*
 * Shows a tournament leaderboard after a game and runs a five-second auto-restart countdown that
 * relaunches the game when it ends. On view creation, the fragment adds a child leaderboard list,
 * asks the view model for the tournament details and, after a short delay, starts a CountDownTimer
 * and a matching progress animation together. When the timer finishes, the game is relaunched and
 * control returns to the arena parent, or the activity finishes. Clicking the restart frame stops
 * both timers and swaps in a Play Again button. `isRestarting` tells the focus helpers which of
 * those two views should take D-pad focus.
 */
package com.galsavik.jiogamestv.arena.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.common.data.ApiResult
import app.games.model.Tournaments
import app.ui.FragmentNavigator
import app.ui.launchGame
import app.leaderboard.ui.LeaderboardPresenter
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LeaderboardExitFragment : ArenaFragmentBase(), View.OnFocusChangeListener, View.OnKeyListener {
    // --------------------------------------------------------------------------------------------
    // Properties
    // --------------------------------------------------------------------------------------------
    private var leaderboardFragment: LeaderBoardListFragment = LeaderBoardListFragment()

    private var playAgainButton: Button? = null
    private var frameRestart: View? = null
    private var restartProgressBar: ProgressBar? = null
    private var restartTimerText: TextView? = null
    private var exitButton: Button? = null
    private var scoreText: TextView? = null

    /**
     * Read from the "item" argument; when null, no detail fetch happens and exitLeaderboard only
     * navigates without relaunching a game.
     */
    private var tournament: Tournaments? = null

    private val viewModel: TournamentDetailsViewModel by viewModels()

    /**
     * True only between startRestart and showPlayAgain; focusDefaultView uses it to choose the
     * restart frame or the Play Again button.
     */
    private var isRestarting = false
    private var progressAnimator: ObjectAnimator? = null
    /**
     * Holds the delayed start so onDestroyView can cancel it if the view goes away within the
     * first 500 ms.
     */
    private var startRestartJob: Job? = null

    // --------------------------------------------------------------------------------------------
    // Countdown Timer (5 seconds)
    // --------------------------------------------------------------------------------------------
    private val restartTimer = object : CountDownTimer(5000, 1000) {
        // Integer division truncates, so 3999 ms left shows 3.
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            restartTimerText?.text = getString(R.string.restarting_in, seconds)
        }

        // Timer expiry counts as choosing to play again: it relaunches and leaves.
        override fun onFinish() {
            onRestartTimerFinished()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Game launch result (ActivityResultLauncher)
    // --------------------------------------------------------------------------------------------
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return from the launched game moves focus back to Play Again.
            playAgainButton?.requestFocus()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Lifecycle Methods
    // --------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.leaderboard_exit_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tournament must arrive as a Parcelable under the key "item".
        tournament = arguments?.getParcelable("item")

        playAgainButton = view.findViewById(R.id.play_again)
        frameRestart = view.findViewById(R.id.frame_restart)
        restartProgressBar = view.findViewById(R.id.restart_progressbar)
        restartTimerText = view.findViewById(R.id.tv_restart)
        exitButton = view.findViewById(R.id.exit)
        scoreText = view.findViewById(R.id.score_text)

        exitButton?.setOnClickListener { handleExitClick(it) }
        playAgainButton?.setOnClickListener { handlePlayAgainClick(it) }
        frameRestart?.setOnClickListener { handleRestartClick(it) }
        exitButton?.onFocusChangeListener = this
        playAgainButton?.onFocusChangeListener = this
        frameRestart?.onFocusChangeListener = this
        exitButton?.setOnKeyListener(this)
        playAgainButton?.setOnKeyListener(this)
        val leaderBoardArgs = Bundle().apply {
            // Only a non-null tournament id is passed on and fetched; the id is narrowed to Int
            // for both. "isExit" is always set to true.
            tournament?.tournamentId?.let { putInt("id", it.toInt()); viewModel.fetchTournamentDetail(it.toInt()) }
            putBoolean("isExit", true)
        }
        leaderboardFragment.arguments = leaderBoardArgs

        // The tag is the class's toString text, not a simple name.
        FragmentNavigator.addFragmentOnly(childFragmentManager,
            leaderboardFragment,
            LeaderBoardListFragment::class.toString(),
            R.id.leaderboard_list
        )
        // Main-dispatcher scope not bound to the lifecycle, so onDestroyView must cancel it; the
        // 500 ms delay lets the layout and child fragment settle before focus is requested.
        startRestartJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            getFrameRestart()?.requestFocus()
            startRestart()
        }

        // The observer fills the score and re-runs focusDefaultView once data arrives, which can
        // be before or after the delayed start.
        subscribeObservers()

        // Initial visibility
        playAgainButton?.visibility = View.GONE
        // The restart frame starts visible and Play Again hidden; showPlayAgain reverses this.
        frameRestart?.visibility = View.VISIBLE
        // Shows 5 immediately, because the first onTick arrives only after the timer starts.
        restartTimerText?.text = getString(R.string.restarting_in, 5)
    }

    /**
     * Cancels the pending start first, so startRestart cannot start timers after the view is gone,
     * then stops any running timer and animator.
     */
    override fun onDestroyView() {
        startRestartJob?.cancel()
        startRestartJob = null
        cancelTimers()
        super.onDestroyView()
    }

    // --------------------------------------------------------------------------------------------
    // Countdown Timer Logic
    // --------------------------------------------------------------------------------------------
    private fun onRestartTimerFinished() {
        exitLeaderboard()
    }

    /**
     * The timer and animator are started together, so they are stopped together.
     */
    private fun cancelTimers() {
        restartTimer.cancel()
        progressAnimator?.cancel()
    }

    /**
     * Both run for 5000 ms, so the bar reaches 100 at about the moment onFinish fires.
     */
    private fun startRestart() {
        restartTimer.start()
        startProgressAnimation()
        isRestarting = true
    }

    /**
     * Called when the user clicks the restart frame. INVISIBLE keeps the frame's layout space
     * while Play Again takes focus.
     */
    private fun showPlayAgain() {
        cancelTimers()
        isRestarting = false
        frameRestart?.visibility = View.INVISIBLE
        playAgainButton?.visibility = View.VISIBLE
        playAgainButton?.requestFocus()
    }

    /**
     * Leaves without relaunching: resumes the arena when hosted by ArenaNavigatorFragment,
     * otherwise finishes the activity.
     */
    fun navigateBack() {
        cancelTimers()
        val parentFragment = parentFragment
        if (parentFragment is ArenaNavigatorFragment) {
            parentFragment.tryResumeArena()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Starts the game through resultLauncher first, then navigates away in the same way as
     * navigateBack. Timers are not cancelled here, because both callers have already stopped or
     * finished them.
     */
    fun exitLeaderboard() {
        tournament?.let {
            launchGame(this, it, resultLauncher)
        }
        val parentFragment = parentFragment
        if (parentFragment is ArenaNavigatorFragment) {
            parentFragment.tryResumeArena()
        } else {
            requireActivity().finish()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Button Click Handlers
    // --------------------------------------------------------------------------------------------
    private fun handleExitClick(view: View) {
        // Stops only the countdown before leaving, so onFinish cannot relaunch the game
        // afterwards.
        restartTimer.cancel()
        val parentFragment = parentFragment
        if (parentFragment is ArenaNavigatorFragment) {
            parentFragment.tryResumeArena()
        } else {
            requireActivity().finish()
        }
    }

    private fun handlePlayAgainClick(view: View) {
        exitLeaderboard()
    }

    private fun handleRestartClick(view: View) {
        showPlayAgain()
    }

    // --------------------------------------------------------------------------------------------
    // Focus & Key Listeners
    // --------------------------------------------------------------------------------------------
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Focused buttons get black text and unfocused ones white; the restart frame toggles
        // between a rounded white background and transparent.
        if (view?.id == R.id.play_again) {
            if (hasFocus) playAgainButton?.setTextColor(resources.getColor(R.color.black))
            else playAgainButton?.setTextColor(resources.getColor(R.color.white))
        } else if (view?.id == R.id.exit) {
            if (hasFocus) exitButton?.setTextColor(resources.getColor(R.color.black))
            else exitButton?.setTextColor(resources.getColor(R.color.white))
        } else if (view?.id == R.id.frame_restart) {
            if (hasFocus) frameRestart?.setBackgroundResource(R.drawable.rounded_background_white)
            else frameRestart?.setBackgroundColor(resources.getColor(R.color.transparent, null))
        }
    }

    /**
     * Registered only on the Exit and Play Again buttons. Consumed keys return true, and all other
     * keys fall through to default focus search.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // LEFT always sends focus back to whichever of restart or Play Again is current.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    focusDefaultView()
                    return true
                }

                // RIGHT jumps into the child leaderboard grid when its presenter is a
                // LeaderboardPresenter.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    (leaderboardFragment.getGridPresenter() as? LeaderboardPresenter)?.getGridView()?.requestFocus()
                    return true
                }

                // UP is consumed only from Exit; from Play Again it is left to default handling.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (view?.id == R.id.exit) {
                        focusDefaultView()
                        return true
                    }
                }
            }
        }
        return false
    }

    // --------------------------------------------------------------------------------------------
    // Progress Animation
    // --------------------------------------------------------------------------------------------
    private fun startProgressAnimation() {
        // Animates from the bar's current progress to 100 over 5000 ms. If the bar is missing, no
        // animator exists and cancelTimers skips it.
        restartProgressBar?.let { progressBar ->
            progressAnimator = ObjectAnimator.ofInt(
                progressBar, "progress", progressBar.progress, 100
            ).setDuration(5000).apply {
                // Writes each animated value back to the bar's progress.
                addUpdateListener { updateProgress(progressBar, it) }
                start()
            }
        }
    }

    private fun updateProgress(progressBar: ProgressBar, valueAnimator: ValueAnimator) {
        // The cast holds because ofInt produces Int values.
        progressBar.progress = valueAnimator.animatedValue as Int
    }

    // --------------------------------------------------------------------------------------------
    // LiveData Observer
    // --------------------------------------------------------------------------------------------
    private fun subscribeObservers() {
        // Tied to viewLifecycleOwner, so it stops with the view. It acts only on a successful
        // result with at least one leaderboard entry.
        viewModel.leaderboardLive.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success && result.data.leaderBoard.size > 0) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Shows an empty string when selfResult or its score is null.
                    getScoreText()?.text = result.data.selfResult?.score?.toString() ?: ""
                    focusDefaultView()
                }
            }
        }
    }

    /**
     * Restores focus to the control matching the current phase: the countdown frame while
     * restarting, Play Again afterwards.
     */
    fun focusDefaultView(){
        if (isRestarting){
            frameRestart?.requestFocus()
        }else{
            playAgainButton?.requestFocus()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Public Getters
    // --------------------------------------------------------------------------------------------
    fun getFrameRestart() = frameRestart
    fun getScoreText() = scoreText
    fun getRestartTimerText() = restartTimerText
}
