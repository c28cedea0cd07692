/*
 * Hosts the arena section and decides which child screen fills the arena container from a result
 * code supplied by the view model. Validation starts when the activity is created, and runs again
 * on reload or Retry. The observed code either puts an arena child in place through the child
 * fragment manager or turns on the no-network Compose view. The observer and onViewCreated share
 * the noNetworkVisible flag, and each copies it onto the view's visibility. tryResumeArena and
 * onResume work as a pair: popping one of the listed children is followed by putting focus back on
 * the child that remains.
 */
package com.galsavik.jiogamestv.arena.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.FragmentNavigator
import app.ui.showArenaScreen
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaNavigatorViewModel
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.util.FormatUtils

/**
 * A simple [Fragment] subclass.
 */
class ArenaNavigatorFragment : BaseArenaNavigatorFragment() {


  /**
   * Observable flag for the no-network view. It is read when the view is created and after each
   * result, and the View's visibility is set from it by hand in both places.
   */
  val noNetworkVisible = mutableStateOf(false)


  private val navigatorViewModel: ArenaNavigatorViewModel by viewModels()

  fun openEarnCrowns() {
    SwitchScreens.navigateToDeepLinksActivity(requireContext(), DeepLinkEnum.EARNCROWN)
  }

  /**
   * Returns true only when the current child is one of the listed screens. In that case it pops
   * the child back stack and re-runs onResume to restore focus. Otherwise it leaves the stack
   * unchanged and returns false.
   */
  fun tryResumeArena(): Boolean {
    val arenaFragment = childFragmentManager.findFragmentById(R.id.arena_fragment_container)
    return if (arenaFragment is TournamentDetailsFragment || arenaFragment is ArenaTournamentsFragment2
      || arenaFragment is ArenaFragmentSecondaryTarget ||
      arenaFragment is EarnCrownsFragment || arenaFragment is ArenaGameListFragment ||
      arenaFragment is ArenaTournamentsFragment || arenaFragment is LeaderboardExitFragment ||
      arenaFragment is LeaderBoardListFragment
    ) {
      // The pop is evaluated inside the log message string, so it always runs when this branch is
      // taken.
      Log.d("onResume", "FragmentContainer ${childFragmentManager.popBackStackImmediate()}")

      // Called directly so the child now on top receives focus; this also runs super.onResume
      // again.
      onResume()
      true
    } else false

  }

  /**
   * Starts a new validation; the outcome is handled by the observer registered in
   * onActivityCreated.
   */
  fun reloadNavigator() {
    Log.d("JGVALIDATE", "reloadNavigator: ")

    navigatorViewModel.validateJG()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    navigatorViewModel.validateJG()
    // Observed with the view lifecycle, so results stop reaching this block once the view is
    // destroyed. Codes other than 200, 409 and -10 leave the flag unchanged but still reapply the
    // visibility below.
    navigatorViewModel.result.observe(viewLifecycleOwner) {
      Log.d("JGVALIDATE", " RESPONSE $it")

      if (it != null) {
        // For example, -10 sets the flag and shows the no-network view, while a later 200 clears
        // the flag, hides that view and loads the arena child.
        when (it) {
          200 -> {
            noNetworkVisible.value = false

            FragmentNavigator.showArenaFragment(childFragmentManager)
          }
          409 -> {
            noNetworkVisible.value = false

            showArenaScreen(childFragmentManager)
          }

          -10 -> {
            noNetworkVisible.value = true

          }
        }
        // The state change alone does not move the View, so visibility is copied here. When there
        // is no view, the null checks skip this step.
        view?.findViewById<ComposeView>(R.id.no_network)?.visibility = if (noNetworkVisible.value) View.VISIBLE else View.GONE
      }
    }

  }



  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_arena_navigator, container, false)
  }

  override fun onResume() {
    super.onResume()
    try {
      Log.d("onResume", "onResume:  ${childFragmentManager.findFragmentById(R.id.arena_fragment_container)}")

      // The child is looked up again in each branch. An ArenaFragment2 gets its onResume called, a
      // TournamentDetailsFragment gets focus on its join control, and any other child has its root
      // view request focus.
      if (childFragmentManager.findFragmentById(R.id.arena_fragment_container) is ArenaFragment2) {
        (childFragmentManager.findFragmentById(R.id.arena_fragment_container) as ArenaFragment2).onResume()
      } else if (childFragmentManager.findFragmentById(R.id.arena_fragment_container) is TournamentDetailsFragment) {
        (childFragmentManager.findFragmentById(R.id.arena_fragment_container) as TournamentDetailsFragment).focusOnJoin()
      } else {
        childFragmentManager.findFragmentById(R.id.arena_fragment_container)?.view?.requestFocus()
      }
    } catch (e: Exception) {
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val noNetworkView = view.findViewById<ComposeView>(R.id.no_network)

    noNetworkView?.requestFocus()

    noNetworkView?.setContent {
      var erroImage: Painter? = null
      var message: String
      var subMessage: String
      if (FormatUtils.isInternetConnected()) {
        subMessage = "check network"
        if (subMessage.contains("check network")) {
          erroImage = painterResource(R.drawable.error_category_list)
          message = "No Internet Connection"
          subMessage = "Check your internet connection and try again."
        } else message = "ERROR"
      } else {
        erroImage = painterResource(R.drawable.error_category_list)
        message = "No Internet Connection"
        subMessage = "Check your internet connection and try again."
      }


      // Retry runs the same validation as reloadNavigator, so a 200 or 409 result hides this view
      // through the observer.
      ErrorShimmer(title = message, description = subMessage, painter = erroImage, toShowButton = true, buttontext = "Retry") {

        navigatorViewModel.validateJG()
      }
    }
    // Applies the last known flag when the view is created, so a recreated view starts in the
    // matching state.
    if (noNetworkVisible.value) noNetworkView?.visibility = View.VISIBLE else noNetworkView?.visibility = View.GONE

  }

  /**
   * The current child of the arena container, or null when none is attached or the lookup throws.
   */
  val arenaFragment: Fragment?
    get() {
      var fragment: Fragment? = null
      try {
        fragment = childFragmentManager.findFragmentById(R.id.arena_fragment_container)
      } catch (e: Exception) {
      }
      return fragment
    }
}
