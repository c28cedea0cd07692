/*
 * Opens one screen chosen by the launching Intent. onCreate reads the FRAGMENT_NAME string extra,
 * getFragment turns it into a new fragment with the extras that screen needs copied into its
 * arguments, and FragmentContainer hosts it full-screen. The screen height is handed to
 * MainFragment before the container composes, focus moves to the container once, and back closes
 * the activity.
 */
package com.galsavik.jiogamestv.compose.deeplinks

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.fragment.app.Fragment
import com.galsavik.jiogamestv.arena.view.ArenaFragmentSecondaryTarget
import com.galsavik.jiogamestv.arena.view.ArenaGameListFragment
import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import com.galsavik.jiogamestv.arena.view.ArenaTournamentsFragment
import com.galsavik.jiogamestv.arena.view.ArenaTournamentsFragment2
import com.galsavik.jiogamestv.arena.view.EarnCrownsFragment
import com.galsavik.jiogamestv.arena.view.LeaderBoardListFragment
import com.galsavik.jiogamestv.arena.view.LeaderboardExitFragment
import com.galsavik.jiogamestv.arena.view.TournamentDetailsFragment
import com.galsavik.jiogamestv.compose.SsoLoginHandler
import com.galsavik.jiogamestv.compose.navigation.FragmentContainer
import com.galsavik.jiogamestv.compose.watch.WatchCallbackImpl
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.login.LoginViewModelLocal
import com.galsavik.jiogamestv.managegames.ManageGamesFragment
import com.galsavik.jiogamestv.search.SearchFragment
import dagger.hilt.android.AndroidEntryPoint
import config.env.AppEnvironment
import app.fentano.FentaNoFragment
import profile.ProfileFragment
import app.redeem.RedeemNavigatorFragment
import rewards.RewardsFragment
import settings.SettingsBrowseFragment

@AndroidEntryPoint
class DeeplinkActivity : Hilt_DeeplinkActivity() {
    /**
     * Activity-scoped view model from Hilt; only the WATCH branch uses it, wrapped in an
     * SsoLoginHandler.
     */
    private val loginViewModel : LoginViewModelLocal by viewModels()


    /**
     * Fills a new DisplayMetrics from the default display and passes its pixel height to
     * MainFragment's static setter. Called at the top of setContent, it runs again whenever that
     * content recomposes.
     */
    @Composable
    private fun setHeightToOldFragments() {
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        MainFragment.setScreenHeight(displayMetrics.heightPixels)
    }
    /**
     * Matches a DeepLinkEnum constant name by exact, case-sensitive string and builds a fresh
     * fragment configured from the intent's extras. A name that matches no branch yields Unit.
     */
    fun getFragment(name: String, intent: Intent): Any? {
        return when (name) {
            DeepLinkEnum.ARENAALLGAMESLIST.name -> {
                ArenaTournamentsFragment().apply {
                    val bundle = Bundle()
                    // The item extra is required here: the !! throws if it is absent, and the
                    // value is stored under DETAILS rather than item.
                    val item: Parcelable =
                        intent.getParcelableExtra<Parcelable>("item")!!

                    bundle.putParcelable(
                        "DETAILS", item
                    )
                    arguments = bundle
                }
            }
            DeepLinkEnum.ARENAGAMES.name -> {
                ArenaGameListFragment()
            }
            DeepLinkEnum.WATCH.name -> {
                FentaNoFragment().apply {
                    // Uses the production environment and a watch callback that routes login
                    // responses through SsoLoginHandler.
                    setBaseUrlEnvironment(AppEnvironment.PROD)
                    setWatchListener(
                        WatchCallbackImpl(
                            context = this@DeeplinkActivity,
                            handleLoginResponse = SsoLoginHandler(loginViewModel)
                        )
                    )
                }
            }
            DeepLinkEnum.PROFILE.name -> {
                ProfileFragment()
            }
            DeepLinkEnum.SETTINGS.name -> {
                SettingsBrowseFragment()
            }
            DeepLinkEnum.EARNCROWN.name -> {
                EarnCrownsFragment()
            }
            DeepLinkEnum.USERTOURNAMENTS.name -> {
                ArenaTournamentsFragment2()
            }
            DeepLinkEnum.ARENA_LEADERBOARD.name -> {
                LeaderBoardListFragment().apply {
                    val bundle = Bundle()
                    // A missing id reads as 0, and only positive ids are copied: id=42 reaches the
                    // fragment, while 0 or -3 leaves no id key at all.
                    val idValue = intent.getIntExtra("id", 0) // Get the int value

                    if (idValue > 0) bundle.putInt("id", idValue)

                    // Copied only when true, so false and absent both leave the key out.
                    val bValue = intent.getBooleanExtra("isCompleted", false)
                    if (bValue) bundle.putBoolean("isCompleted", bValue)
                    arguments = bundle
                }
            }
            DeepLinkEnum.ARENATOURNAMENTDETAILS.name -> {
                TournamentDetailsFragment().apply {
                    val bundle = Bundle()
                    // Same rule as the leaderboard: only a positive id is passed on.
                    val idValue = intent.getIntExtra("id", 0) // Get the int value

                    if (idValue > 0) bundle.putInt("id", idValue)
                    arguments = bundle
                }
            }
            DeepLinkEnum.ARENA_LEADERBOARDEXIT.name -> {
                LeaderboardExitFragment().apply {
                    val bundle = Bundle()
                    // Optional here: a missing extra is stored as a null entry under item.
                    val item: Parcelable? =
                        intent.getParcelableExtra<Parcelable>("item")
                    bundle.putParcelable("item", item)

                    val bValue = intent.getBooleanExtra("isCompleted", false)
                    if (bValue)
                        bundle.putBoolean("isCompleted", bValue)
                    arguments = bundle
                }
            }
            DeepLinkEnum.SEARCH.name -> {
                SearchFragment()
            }
            DeepLinkEnum.ARENA.name -> {
                ArenaNavigatorFragment()
            }
            DeepLinkEnum.REWARDS.name -> {
                RewardsFragment()
            }
            DeepLinkEnum.REDEEM.name -> {
                RedeemNavigatorFragment()
            }
            DeepLinkEnum.MYWALLET.name  -> {
                ArenaFragmentSecondaryTarget()
            }
            DeepLinkEnum.MANAGEGAME.name -> {
                ManageGamesFragment()
            }
            else -> Unit
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            setHeightToOldFragments()
            // The !! throws during the first composition if the launching intent has no
            // FRAGMENT_NAME.
            val fragmentType =
                intent.getStringExtra("FRAGMENT_NAME")!! // Get fragment type from intent
            // remember keeps one FocusRequester across recompositions, so the modifier and
            // LaunchedEffect share it.
            val focusRequester = remember { FocusRequester() }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // commit adds the fragment built by getFragment into the container id it is given.
                FragmentContainer(
                    modifier = Modifier
                        .fillMaxSize()
                        .focusRequester(focusRequester),
                    handleBackPress = {
                        finish()
                    },
                    commit = { resId ->
                        add(
                            resId,
                            getFragment(fragmentType, intent) as Fragment
                        )
                    }
                )
            }
            // Keyed on Unit, this runs once after the first composition, when the focusRequester
            // modifier is already attached.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

    }

}
