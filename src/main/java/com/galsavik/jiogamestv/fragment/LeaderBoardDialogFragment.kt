/*
 * Shows a frameless dialog with a transparent background whose inflated layout hosts a Compose
 * view that renders a paged tournament leaderboard. The tournament comes from the parcelable
 * "ARENA_ITEM" argument. Its id drives a paging query on a view model obtained through
 * hiltViewModel. The query is collected into lazy paging items and passed to showLeaderBoard
 * together with the tournament. Closing dismisses the dialog and finishes the hosting
 * GameViewActivity, while continuing dismisses it and shows an ad when the activity reports a
 * pending ad spot id.
 */
package com.galsavik.jiogamestv.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.mutableStateListOf
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.databinding.GameExitConfirmationBinding
import app.games.model.Tournaments
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.arena.leaderboard.showLeaderBoard
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import database2.MainFragmentDBSource

class LeaderBoardDialogFragment : DialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView, then cleared so the fragment stops
     * referencing a destroyed view hierarchy.
     */
    private var binding: GameExitConfirmationBinding? = null

    /**
     * Throws if read outside that window; here it is read right after inflation sets it.
     */
    private val requireBinding get() = binding!!

    private val tracker = MainFragmentDBSource()
    private val recommendedGames = mutableStateListOf<RecommendedGameItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, and the Holo Light theme supplies the window's
        // base style.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = GameExitConfirmationBinding.inflate(inflater, container, false)
        // dialog is null when the fragment is embedded instead of shown as a dialog, so the window
        // tweaks are skipped then.
        dialog?.apply {
            // The title feature has to be requested before the dialog's content is set.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window background lets only the Compose content's own drawing show.
            window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getBoolean("isArena")
        // When this argument is missing, the Compose view stays empty because the block below
        // needs a tournament id.
        val arenaItem: Tournaments? = arguments?.getParcelable("ARENA_ITEM")

        arguments?.getString("adsid")


            binding?.composeView?.setContent {
                val viewModel: TournamentDetailsViewModel = hiltViewModel()

                // The leaderboard appears only for a tournament with a non-null id; the query
                // always starts with the fixed argument 1.
                arenaItem?.tournamentId?.let {
                    val lazyTournamentUsers = viewModel.getPagedTournaments(it, 1)
                        .collectAsLazyPagingItems()

                    // Both callbacks dismiss with state loss allowed, which avoids an exception if
                    // the activity state was already saved, and both cast the host to
                    // GameViewActivity.
                    showLeaderBoard(
                        isArena=true,
                        onCloseClick = {
                            dismissAllowingStateLoss()
                            (activity as GameViewActivity).finish()
                        },
                        onContinueClick = {
                            dismissAllowingStateLoss()
                            (activity as GameViewActivity).getPendingAdSpotId()?.let{
                                (activity as GameViewActivity).showAd(it)
                            }

                        },arenaItem,
                        lazyTournamentUsers

                    )
                }

            }
    }
}
