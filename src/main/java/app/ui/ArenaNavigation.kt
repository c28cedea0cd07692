/*
 * Top-level helpers, exposed to Java under the name ArenaNavigator, that move between arena
 * screens and start game play from a caller fragment. The screen helpers add fragments through
 * FragmentNavigator. launchGame builds a GameViewActivity intent and delivers it through the
 * caller's result launcher. It takes the CDN token from the in-memory singleton or, failing that,
 * from preferences, and then caches it back into the singleton. None of these helpers return a
 * result, so failures end silently or in a log.
 */
@file:JvmName("ArenaNavigator")

package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.games.model.Tournaments
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.arena.view.ArenaFragmentSecondaryTarget
import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import com.galsavik.jiogamestv.arena.view.ArenaUnlockFragment
import com.galsavik.jiogamestv.arena.view.TournamentDetailsFragment
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.FormatUtils
import org.json.JSONException

/**
 * The parent fragment is checked before the fragment itself, so a child of the navigator routes to
 * that navigator. A fragment matching no case does nothing, and any exception is swallowed.
 */
fun handleBack(parentFragment: Fragment){
    try{

        if(parentFragment.parentFragment is ArenaNavigatorFragment){
            (parentFragment.parentFragment as ArenaNavigatorFragment).openEarnCrowns()
        }else if(parentFragment is ArenaNavigatorFragment){
            parentFragment.openEarnCrowns()
        }else if(parentFragment is ArenaFragmentSecondaryTarget){
            SwitchScreens.navigateToDeepLinksActivity(parentFragment.activity as Context, DeepLinkEnum.EARNCROWN)
        }
    }
    catch (e : Exception)
    {

    }
}

fun showArenaScreen(fragmentManager : FragmentManager)
{
    var arenaUnlockFragment = ArenaUnlockFragment()
    arenaUnlockFragment = ArenaUnlockFragment()
    FragmentNavigator.addFragment(
        fragmentManager,
        arenaUnlockFragment,
        ArenaUnlockFragment::class.toString()
    )
}
fun openTournamentScreen(item : Tournaments,parentFragment: Fragment)
{
    val tournamentsDetails : Fragment = TournamentDetailsFragment()
    val bundle = Bundle()
    // The id argument is set only when tournamentId is non-null; otherwise the details screen gets
    // an empty bundle.
    item.tournamentId?.toInt()?.let { id -> bundle.putInt("id", id) }
    tournamentsDetails.arguments = bundle
    // The details screen is added in the caller's parent fragment manager with the caller hidden,
    // so the caller stays under it.
    FragmentNavigator.addFragmentAndHidePrevious(
        parentFragment.parentFragmentManager,
        tournamentsDetails,
        TournamentDetailsFragment::class.toString(),
        parentFragment
    )
}
fun launchGame(fragment: Fragment,item : Tournaments, startForResult: ActivityResultLauncher<Intent>) {
    // Without a connection, nothing is launched and the caller gets no signal.
    if (FormatUtils.isInternetConnected()) {
        val preferenceManager = MyPreferenceManager.getInstance(fragment.requireContext())
        val intent = Intent(fragment.requireContext(), GameViewActivity::class.java)
        var gamePlayUrl = ""

        // A cached token is reused. Otherwise it is read from preferences and stored in the
        // singleton, so later launches skip this branch.
        if(SingletonData.getInstance().cdnToken != null){
            gamePlayUrl = item.playUrl + "index.html?AkaToken=" + SingletonData.getInstance().cdnToken.cdn_token
        }else {
            try {
                val cdnToken = preferenceManager.getString("cdn_token")
                // A non-numeric expiry throws here; the generic catch logs it and returns without
                // launching. A JSONException instead leaves gamePlayUrl empty, and the launch
                // still goes ahead.
                val cdnTokenExpiry = preferenceManager!!.getString("cdn_token_expiry").toInt()
                SingletonData.getInstance().cdnToken = CDNTokenModel(cdnTokenExpiry, cdnToken)
                gamePlayUrl = item.playUrl + "index.html?AkaToken=" + cdnToken;
            } catch (e: JSONException) {
            } catch (e: Exception) {
                Log.e(
                    TournamentDetailsFragment::class.toString(),
                    "Exception checkForLivePlay : ${e.message}"
                )
                return
            }
        }

        intent.putExtra("gameId", item.gameId);
        intent.putExtra("gameName", item.gameName)
        intent.putExtra("FROM_TOURNAMENT", item.tournamentId);
        intent.putExtra("FROM_ARENA", true);
        intent.putExtra("gameStartTime", System.currentTimeMillis());
        intent.putExtra("gamePlayUrl", gamePlayUrl);
        intent.putExtra("type", "game")
        startForResult.launch(intent)

    }
}
