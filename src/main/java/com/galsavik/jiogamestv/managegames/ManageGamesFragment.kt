/*
 * Shows the games list that the view model's repository returns. The view model is built on first
 * access with a new ManageGamesRepository; the fragment then observes its loading and games
 * streams and asks it to fetch. A successful result rebuilds the list as focusable text lines and
 * focuses the first line, and an error puts its message in the status line.
 */
package com.galsavik.jiogamestv.managegames

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.common.data.ApiResult as Resource
import app.databinding.GamesListBindingImpl
import com.galsavik.jiogamestv.R
import g7.ManageGamesRepository

/**
 * The manage-games page (deep link 5100): the games the TV has downloaded, as the store names
 * them, one focusable line each; with none downloaded, the no-games message.
 */
class ManageGamesFragment : Fragment() {

    /**
     * The view model is scoped to this fragment, so it and its data outlive a rebuild of the view,
     * such as on a configuration change.
     */
    private val viewModel: ManageGamesViewModel by viewModels {
        viewModelFactory { initializer { ManageGamesViewModel(ManageGamesRepository()) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GamesListBindingImpl.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val status = view.findViewById<TextView>(R.id.manage_games_status)
        val list = view.findViewById<LinearLayout>(R.id.manage_games_list)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Loading) status.text = "Loading..."
        }
        viewModel.gamesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    val games = result.data.games.orEmpty()
                    status.text = if (games.isEmpty()) EMPTY_TEXT else "Manage Games"
                    // Cleared first so that a later Success replaces the lines instead of
                    // appending duplicates.
                    list.removeAllViews()
                    games.forEach { game -> list.addView(gameLine(game.name)) }
                    // With no games there is no child, so nothing takes focus.
                    list.getChildAt(0)?.requestFocus()
                }
                is Resource.Error -> status.text = result.message
                is Resource.Loading -> status.text = "Loading..."
            }
        }
        // Each onViewCreated, including one after the view is rebuilt, starts a new fetch.
        viewModel.fetchGames()
    }

    private fun gameLine(name: String?) = TextView(requireContext()).apply {
        text = name
        textSize = 18f
        setPadding(24, 16, 24, 16)
        isFocusable = true
        setBackgroundResource(R.drawable.game_play_btn_focus_selector)
        // The first matching state set wins, so the text is black when focused and white
        // otherwise, because the empty set matches any state. Swapping the two entries would make
        // the text always white.
        setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()), intArrayOf(Color.BLACK, Color.WHITE)))
    }

    companion object {
        const val EMPTY_TEXT = "No Native Games are installed, consider cleaning up your device memory."
    }
}
