/*
 * Turns deeplink codes, home-screen element clicks and game items into explicit Intents for the
 * app's activities, and attaches the extras each target screen reads. Three entry points read a
 * "code" query parameter from a URI and dispatch it through `when` tables to the smaller navigate*
 * helpers: an arena deeplink with a view type, a DetailsModel's click_url, and an incoming
 * ACTION_VIEW intent. handleElementClick and handleSliderClicks route home-screen clicks to
 * deeplink handling, web views, template pages, game launches or game details. Most launches first
 * record an analytics event through TrackerViewModel. The arena play path also reads and fills the
 * CDN token cached in SingletonData.
 */
package com.galsavik.jiogamestv.compose.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import analytics.ScreenStatus

import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.arena.view.TournamentDetailsFragment
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.arena.ArenaChildActivity
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.category.CategoryComposeActivity
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.compose.editprofile.ui.EditProfileActivity
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.compose.home.TemplateActivity
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.compose.profile.model.UserProfile
import com.galsavik.jiogamestv.compose.subscription.SubscriptionActivity
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GameModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper

import database2.MainFragmentDBSource

import app.games.model.GameSummary
import app.games.model.GameDetails2
import app.games.model.Task2 as Task
import app.games.model.Tournaments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * Declares no fields. Each method builds its Intent from its arguments, and the Context passed in
 * starts it. Where an ActivityResult launcher is given, the launcher starts it so the caller
 * receives the result.
 */
object SwitchScreens {

    /**
     * Acts on only two view types: "Intent" routes by the URI's "code" parameter, and "External
     * Link" opens the URL in a browser. Any other view type does nothing. Every arena route here
     * goes through nextLauncher, so the calling screen gets the child activity's result back. For
     * example, "...?code=7202" opens MyTournamentsScreen.extraData(1). Codes with empty branches,
     * and codes not listed, fall through without navigating.
     */
    fun handleArenaDeeplinkNavigation(
        context: Context,
        deeplinkUrl: String,
        viewType: String,
        nextLauncher: ManagedActivityResultLauncher<Intent,
                ActivityResult>,
    ) {
        Log.d("TAG", "handleArenaDeeplinkNavigation: deeplinkUrl" + deeplinkUrl)
        Log.d("TAG", "handleArenaDeeplinkNavigation: viewType" + viewType)
        // Both sides are lowercased, so "INTENT", "Intent" and "intent" all match the first
        // branch.
        if (viewType.lowercase() == "Intent".lowercase()) {
            val uri: Uri = Uri.parse(deeplinkUrl)
            // Trimming lets a padded value such as " 4300 " still match. A missing "code"
            // parameter gives null, which matches no branch.
            val queryParamValue: String? = uri.getQueryParameter("code")?.trim()
            Log.d("TAG", "handleArenaDeeplinkNavigation: code" + queryParamValue)
            when (queryParamValue) {
                "2000" -> {
                    // The template screen is started directly with TID 109, not through
                    // nextLauncher, so no result comes back for this code.
                    navigateToTemplateScreen(context, 109.toString().toInt())
                }
                "4300" -> {
                    navigateArenaChildActivity(context,ArenaScreens.EarnCrownsScreen.route, nextLauncher)
                }
                "4310" -> {
                    navigateArenaChildActivity(context,ArenaScreens.RedeemScreen.route, nextLauncher)
                }
                "0000" -> {
                    navigateArenaChildActivity(context,ArenaScreens.ArenaAllGamesScreen.route, nextLauncher)
                }
                "7201" -> {
                    // Codes 7201 and 7202 open the same tournaments screen and differ only in the
                    // argument given to extraData: 0 here, 1 for 7202.
                    navigateArenaChildActivity(context, ArenaScreens.MyTournamentsScreen.extraData(0), nextLauncher)
                }
                "7202" -> {
                    navigateArenaChildActivity(context, ArenaScreens.MyTournamentsScreen.extraData(1), nextLauncher)
                }
                "7001" -> {
                    val param = uri.getQueryParameter("id")
                    // This route is built from the raw "id" query value instead of through an
                    // ArenaScreens entry, so the text must match the route the arena navigation
                    // expects.
                    val cId = "eventdetailspage?tornamentid=$param"
                    navigateArenaChildActivity(context, cId, nextLauncher)
                }
                "7002" -> {
                    val param = uri.getQueryParameter("id")
                    // A missing id skips navigation. A non-numeric id makes toInt throw
                    // NumberFormatException, which this method does not catch.
                    param?.toInt()?.let {
                        val route = ArenaScreens.AllChallengePage.extraData(it)
                        navigateArenaChildActivity(context, route, nextLauncher)
                    }
                }
                "7101" -> {}
                "7102" -> {}
                "7301" -> {}
                "7302" -> {}
                "7400" -> {}
                "7401" -> {}
                "7500" -> {
                    navigateArenaChildActivity(context,ArenaScreens.MyWalletScreen.route, nextLauncher)
                }
                "7600" -> {
                    navigateArenaChildActivity(context, ArenaScreens.MyRewards.route, nextLauncher)
                }
                "7000" -> {}

            }


        } else if (
            viewType.lowercase() == "External Link".lowercase()
        ) {
            // The deeplink value is expected without a scheme. A plain host-and-path value becomes
            // an http URL before it goes to navigateToWebView.
            val dlURL = "http://$deeplinkUrl"
            navigateToWebView(context, dlURL)
        }

    }

    /**
     * Used only by navigateToGameDetailsActivity for RecommendedGameItem clicks, where it chooses
     * the analytics event id and section label. The screen that opens is the same for every value.
     */
    enum class SourceType {
        MoreLikeThis,
        Recommended,
        Other
    }

    /**
     * Parses detailsModel.click_url and always records a banner analytics event first, whatever
     * the code turns out to be. It then dispatches on the "code" query parameter. The defaults are
     * elementType "category" and tid 109. elementType matters only for code 3000, where "slider"
     * makes the first entry of games the game source. Codes that are not listed only produce the
     * analytics event.
     */
    fun handleAllDeeplinkNavigation(
        context: Context,
        detailsModel: DetailsModel,
        elementType: String = "category",
        tid: Int = "109".toInt(),
        trackerViewModel: TrackerViewModel
    ) {
        val uri: Uri = Uri.parse(detailsModel.click_url)
        val queryParamValue: String? = uri.getQueryParameter("code")
        // The game id and category id come from the first entry of games, cast to GamesModel. When
        // the list is empty, null is sent for both.
        val game = if (detailsModel.games.isNotEmpty()) (detailsModel.games[0] as GamesModel).game.id.toString() else null
        val id = detailsModel.name
        val order = detailsModel.order.toString()
        val categoriesId = if (detailsModel.games.isNotEmpty()) (detailsModel.games[0] as GamesModel).categories.id.toString() else null
        trackerViewModel.insertAnalyticsData(
            "Announcement", game, "g_hms_bnr", "Banner",
            id, order, categoriesId, "Announcement", "Slider", if (tid == "197".toInt()) "cclk" else "clk")
        Log.d("TAG", "handleAllDeeplinkNavigation: $queryParamValue")

        when (queryParamValue) {
            "1010" -> {
                // Code 1010 passes only the gameId from the URI, and the game name is always
                // "GamePlay". Without a gameId nothing opens.
                val cId = uri.getQueryParameter("gameId")
                if (cId != null) {
                    navigateToGameDetailsActivity(context, Deeplinks(cId, "GamePlay"), elementType, "gd", SourceType.Other, tid, trackerViewModel=trackerViewModel)
                }
            }
            "2000" -> {
                navigateToTemplateScreen(context, "109".toInt())
            }
            "2002" -> {
                navigateToDeepLinksActivity(context, DeepLinkEnum.WATCH )
            }
            "2003" -> {
                // Code 2003 chooses a screen from the last path segment. A path ending in
                // "mycontest" opens tournaments, one ending in "mywallet" opens the wallet, and
                // any other segment opens the arena deeplink screen. That includes no segment at
                // all, which becomes "".
                val cId = uri.lastPathSegment ?: ""
                Log.d("TAG", "handleAllDeeplinkNavigation: $cId")
                when (cId) {
                    "mycontest" -> {
                        navigateToArenaChildActivity(context, ArenaScreens.MyTournamentsScreen.extraData(0))
                    }
                    "mywallet" -> {
                        navigateToArenaChildActivity(context, ArenaScreens.MyWalletScreen.route)
                    }
                    else -> {
                        navigateToDeepLinksActivity(context, DeepLinkEnum.ARENA  )
                    }
                }
            }
            "2005" -> {
                navigateToTemplateScreen(context, "197".toInt() )
            }
            "2006" -> {
                navigateToTemplateScreen(context, "198".toInt() )
            }
            "2007" -> {
                navigateToTemplateScreen(context, "166".toInt() )
            }
            "20002" -> {
                val cId = uri.getQueryParameter("id")
                // A missing "id" opens the template screen with TID 0. A non-numeric id throws
                // from toInt.
                navigateToTemplateScreen(context, cId?.toInt() ?: 0)
            }
            "20050" -> {
                navigateToTemplateScreen(context, "197".toInt() )
            }
            "3000" -> {
                // Code 3000 prefers game data already held by the model. For a slider that is the
                // first game's GameModel; otherwise it is detailsModel.game. Only when neither
                // exists does it fall back to the gameId and gn query values, and it does nothing
                // without a gameId.
                val contentData = if (elementType ==  "slider"){
                    if (detailsModel.games.isNotEmpty()) (detailsModel.games[0] as GamesModel).game else null
                }
                else{
                    detailsModel.game
                }
                if (contentData != null) {
                    navigateToGameDetailsActivity(context, detailsModel, elementType, "gd", SourceType.Other, tid, trackerViewModel=trackerViewModel)
                }
                else {
                    val cId = uri.getQueryParameter("gameId")
                    val gameName = uri.getQueryParameter("gn")
                    if (cId != null) {
                        navigateToGameDetailsActivity(context, Deeplinks(cId, gameName), "category" ,"gd", SourceType.Other, tid, trackerViewModel=trackerViewModel)
                    }
                }
            }
            "3500" -> {}
            "4100" -> {
                navigateToDeepLinksActivity(context, DeepLinkEnum.PROFILE  )
            }
            "4200" -> {
                navigateToDeepLinksActivity(context, DeepLinkEnum.SETTINGS  )
            }
            "4300" -> {
                navigateToArenaChildActivity(context,ArenaScreens.EarnCrownsScreen.route)
            }
            "4310" -> {
                navigateToArenaChildActivity(context,ArenaScreens.RedeemScreen.route)
            }
            "4320" -> {
                navigateToArenaChildActivity(context, ArenaScreens.MyRewards.route)
            }
            "4400" -> {
                navigateToDeepLinksActivity(context, DeepLinkEnum.SEARCH )
            }
            "5000" -> {
                // catId must parse as an Int, otherwise nothing opens. gType falls back to -1 here
                // but to 3 in handleDeepLinkFromIntent. The category name is taken from
                // detailsModel.name, not from the URI.
                val cId = uri.getQueryParameter("catId")?.toIntOrNull()
                val gType = uri.getQueryParameter("gType")
                val cName = detailsModel.name
                if (cId != null) {
                    navigateToGameCategoryWithParam(context, cId, gType?.toIntOrNull() ?: -1, name = cName, tid = tid)
                }
            }
            "5100" -> {
                navigateToDeepLinksActivity(context, DeepLinkEnum.MANAGEGAME )
            }
            "5610" -> {
                // Codes 5610 and 5611 open the same activity and differ only in the optionName
                // text passed to it.
                navigateToBrowseSubscription(context, "Browse Subscriptions")
            }
            "5611" -> {
                navigateToBrowseSubscription(context, "My Plans")
            }
        }

    }

    /**
     * Handles a deeplink arriving on an Intent, for example on launch or in onNewIntent. Its table
     * differs from handleAllDeeplinkNavigation in several ways. Code 2000 does nothing here. Arena
     * sub-screens are encoded in the code value itself, as in "2003/mycontest". The category name
     * and gType come from query parameters, with gType defaulting to 3.
     */
    fun handleDeepLinkFromIntent(
        intent: Intent,
        context: Context,
        trackerViewModel: TrackerViewModel,
        tid: Int = "109".toInt(),
    ) {
        /*check is there any data*/
        val uri = intent.data
        val action = intent.action
        if (uri != null) {
            // The deep-link open is recorded for any intent that carries data, before the action
            // check, so non-VIEW intents with a URI are still tracked. A missing utm_code is sent
            // as "".
            trackerViewModel.getTracker().markDeepLinkOpen(
                "Home", "", uri.getQueryParameter("utm_code") ?: "", ScreenStatus.NEW
            )
        }
        /*check action is match*/
        if (action != null && action == Intent.ACTION_VIEW) {
            // uri may still be null here. A null code then matches no branch.
            val queryParamValue: String? = uri?.getQueryParameter("code")
            Log.d("onNewIntent", " onNewIntent code " + queryParamValue + " ")

            when (queryParamValue) {
                "1010" -> {
                    val cId = uri?.getQueryParameter("gameId")
                    if (cId != null) {
                        navigateToGameDetailsActivity(context, Deeplinks(cId, "GamePlay"), "category" ,"gd",
                            SourceType.Other, tid, trackerViewModel=trackerViewModel)
                    }
                }
                "2000" -> {}
                "2002" -> {
                    navigateToDeepLinksActivity(context, DeepLinkEnum.WATCH )
                }
                "2003" -> {
                    navigateToDeepLinksActivity(context, DeepLinkEnum.ARENA)
                }
                "2003/mycontest" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.MyTournamentsScreen.extraData(0))
                }
                "2003/mywallet" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.MyWalletScreen.route)
                }
                "3000" -> {
                    val cId = uri?.getQueryParameter("gameId")
                    val gameName = uri?.getQueryParameter("gn")
                    if (cId != null) {
                        navigateToGameDetailsActivity(context, Deeplinks(cId, gameName), "category" ,"gd",
                            SourceType.Other, tid, trackerViewModel=trackerViewModel)
                    }
                }
                "4100" -> {
                    navigateToDeepLinksActivity(context, DeepLinkEnum.PROFILE)
                }
                "4200" -> {
                    navigateToDeepLinksActivity(context, DeepLinkEnum.SETTINGS)
                }
                "4300" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.EarnCrownsScreen.route)
                }
                "4310" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.RedeemScreen.route)
                }
                "4320" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.MyRewards.route)
                }
                "4400" -> {
                    navigateToDeepLinksActivity(context, DeepLinkEnum.SEARCH )
                }
                "5000" -> {
                    val cId = uri?.getQueryParameter("catId")?.toIntOrNull()
                    val gType = uri?.getQueryParameter("gType")
                    // The name comes from the "name" query parameter, falling back to "". catId
                    // must parse as an Int, and gType falls back to 3 when it is missing or
                    // non-numeric.
                    val cName = uri?.getQueryParameter("name") ?: ""
                    if (cId != null) {
                        navigateToGameCategoryWithParam(context, cId, gType?.toIntOrNull() ?: 3, name = cName, tid = tid)
                    }
                }
                "5100" -> {
                    navigateToDeepLinksActivity(context, DeepLinkEnum.MANAGEGAME  )
                }
                "5610" -> {
                    navigateToBrowseSubscription(context, "Browse Subscriptions")
                }
                "5611" -> {
                    navigateToBrowseSubscription(context, "My Plans")
                }
                "7201" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.MyTournamentsScreen.extraData(0))
                }
                "7202" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.MyTournamentsScreen.extraData(1))
                }
                "7001" -> {}
                "7301" -> {}
                "7302" -> {}
                "7400" -> {}
                "7401" -> {}
                "7500" -> {
                    navigateToArenaChildActivity(context,ArenaScreens.MyWalletScreen.route)
                }
                "7600" -> {
                    navigateToArenaChildActivity(context, ArenaScreens.MyRewards.route)
                }
            }
        }
    }

    /**
     * Opens TemplateActivity with the template id in the "TID" extra. It is reached from deeplink
     * codes and from the slider "template" action, which passes element_id.
     */
    private fun navigateToTemplateScreen(context: Context, tid: Int) {
        val intent = Intent(context, TemplateActivity::class.java)
        intent.putExtra("TID", tid)
        context.startActivity(intent)
    }

    /**
     * page is passed unchanged as the "optionName" extra. Callers here use "Browse Subscriptions"
     * or "My Plans".
     */
    fun navigateToBrowseSubscription(context: Context, page: String) {
        val intent = Intent(context, SubscriptionActivity::class.java)
        intent.putExtra("optionName", page)
        context.startActivity(intent)
    }

    /**
     * Copies the splash intent's data URI and action onto the main activity's intent so a pending
     * deeplink travels along. Any exception while building or starting the intent is swallowed,
     * and the call then does nothing.
     */
    fun navigateToMainActivity(context: Context,splashIntent: Intent) {
        try {
            val Mintent = Intent(context, ComposeMainActivity::class.java)
            Mintent.data = splashIntent.data
            Mintent.action = splashIntent.action
            context.startActivity(Mintent)
        } catch (e: Exception) { }
    }

    fun navigateToLoginScreens(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Only a DetailsModel contributes extras: category id and name, eref_id and element_id. Null
     * categories put null values. Any other item type opens CategoryComposeActivity with no
     * extras.
     */
    fun navigateToGameCategory(context: Context, item: Any) {
        val intent = Intent(context, CategoryComposeActivity::class.java)
        if (item is DetailsModel) {
            intent.apply {
                putExtra("id", item.categories?.id)
                putExtra("eref_id", item.eref_id)
                putExtra("element_id", item.element_id)
                putExtra("name", item.categories?.name)
            }
        }
        context.startActivity(intent)
    }

    /**
     * Used by the 5000 deeplink codes. The "name" extra is added only when name is non-null. id,
     * gType and tid are always written.
     */
    fun navigateToGameCategoryWithParam(context: Context, catId: Int, gType: Int, name: String?, tid: Int ) {
        val intent = Intent(context, CategoryComposeActivity::class.java)
        intent.putExtra("id", catId)
        intent.putExtra("gType", gType)
        intent.putExtra("tid", tid)
        name?.let { intent.putExtra("name", it) }
        context.startActivity(intent)
    }


    /**
     * The "id" extra is omitted when catId is null. eref_id, element_id and name are written even
     * when null.
     */
    fun navigateToGameCategoryPage(context: Context, catId: Int?, erefId: Int?, elementId: Int, categoryName: String?) {
        val intent = Intent(context, CategoryComposeActivity::class.java).apply {
            catId?.let { putExtra("id", it)
            }
            putExtra("eref_id", erefId)
            putExtra("element_id", elementId)
            putExtra("name", categoryName)
        }
        context.startActivity(intent)
    }

    /**
     * Chooses its extras by the runtime type of item. Most branches put pid and tid. DetailsModel,
     * Results, GamesModel and RecommendedGameItem pass a GamesModel as "gameItem". Deeplinks,
     * RecentlyPlayed and Game pass only "gameId" and "gameName". The DetailsModel branch records
     * no analytics, while each of the other listed types does. An unrecognised type still
     * launches, but with no extras.
     */
    fun navigateToGameDetailsActivity(
        context: Context,
        item: Any,
        elementType: String = "category",
        pid: String =  "gd",
        source: SourceType = SourceType.Other,
        tid: Int = "109".toInt(),
        trackerViewModel: TrackerViewModel,

        ) {
        Log.d("navigateToGameDetailsActivity",item.toString())
        val intent = Intent(context, GameDetailsComposeActivity::class.java).apply {
            if(item is DetailsModel) {
                Log.d("SwitchScreens","navigateToGameDetailsActivity: is DetailsModel")
                // Matches the game-source rule of code 3000: a slider uses the first GamesModel's
                // game, and anything else uses item.game.
                val contentData = if (elementType ==  "slider"){
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).game else null
                }
                else{
                    item.game
                }
                Log.d("navigateToGameDetailsActivity","gameContent :"+contentData)
                // Each GamesModel field takes the DetailsModel's own value first, then the first
                // game's value, then a default: "", CategoryModel(0, "") or emptyList(). For
                // example, with item.game_platform null and games[0].game_platform "HTML", the
                // platform becomes "HTML". Without game content the "gameItem" extra is null.
                val it = if (contentData != null) {
                    GamesModel(
                        id = contentData.id,
                        game = contentData,
                        game_platform =
                            if(item.game_platform != null)
                                item.game_platform
                            else if(item.games.isNotEmpty() && (item.games[0] as GamesModel).game_platform != null)
                                (item.games[0] as GamesModel).game_platform
                        else "",
                        live_play_url = item.livePlayUrl ?: "",
                        categories = if (item.categories != null)item.categories!!
                        else if (item.games.isNotEmpty() && (item.games[0] as GamesModel).categories != null)
                            (item.games[0] as GamesModel).categories else CategoryModel(0,""),
                        package_name = if (item.package_name != null)item.package_name
                        else if (item.games.isNotEmpty() && (item.games[0] as GamesModel).package_name != null)
                            (item.games[0] as GamesModel).package_name else "",
                        available_icon_sizes = if (item.available_icon_sizes != null) item.available_icon_sizes
                        else if (item.games.isNotEmpty() && (item.games[0] as GamesModel).available_icon_sizes != null)
                            (item.games[0] as GamesModel).available_icon_sizes
                        else
                            emptyList(),
                        )
                } else {
                        null
                }
                // "coming_from" is "main" for DetailsModel and Results items and "slider" for
                // GamesModel and RecommendedGameItem items.
                putExtra("coming_from", "main")
                putExtra("gameItem", it)
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("element_id", item.element_id)
            } else if (item is Results) {
                Log.d("SwitchScreens","navigateToGameDetailsActivity: is Results")
                // Search results have no separate element or category id, so item.id fills both
                // the game slot and the element slot. The order is "N/A".
                trackerViewModel.insertAnalyticsData(
                    "Game details Page", item.id.toString(), "s_sw_gi", "Game Icon", item.name, "N/A", item.id.toString(),
                    "",
                    "Categories",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )


                // Only id and name come from the search result. Platform, play URL and package are
                // empty, and the category is a fixed CategoryModel(1, "").
                val it = GamesModel(
                    id = item.id,
                    game = GameModel(id = item.id, name = item.name),
                    game_platform = "",
                    live_play_url = "",
                    package_name = "",
                    categories = CategoryModel(1, ""),
                )
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("coming_from", "main")
                putExtra("gameItem", it)
            } else if (item is Deeplinks) {
                // Deeplinks carry only an id and a name, so the details screen gets "gameId" and
                // "gameName" and no "gameItem".
                trackerViewModel.insertAnalyticsData(
                    "Game details Page",
                    item.gameId.toString(),
                    "gh_c_gi",
                    "Game Icon",
                    item.gameName,
                    "N/A",
                    item.gameId.toString(),
                    "",
                    "Categories",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("gameId", item.gameId)
                putExtra("gameName", item.gameName)
            } else if (item is GamesModel) {
                // The GamesModel is passed whole as "gameItem". Its own id is sent as element_id,
                // while the analytics game id is item.game.id.
                trackerViewModel.insertAnalyticsData(
                    "Game details Page",
                    item.game.id.toString(),
                    "gh_c_gi",
                    "Game Icon",
                    item.categories.name,
                    "N/A",
                    item.id.toString(),
                    "",
                    "Categories",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("coming_from", "slider")
                putExtra("gameItem", item)
                putExtra("element_id", item.id)
            } else if (item is RecommendedGameItem) {
                Log.d("SwitchScreens","navigateToGameDetailsActivity: is RecommendedGameItem")
                // source sets both the event id and the section label. MoreLikeThis gives
                // "gdrec_ml_gi" with "More Like this", Recommended gives "gdrec_rg_gi" with
                // "Recommendation games category", and Other gives "gh_c_gi" with "Categories".
                trackerViewModel.insertAnalyticsData(
                    "Game Details", item.gameId.toString(),
                    if (source == SourceType.MoreLikeThis) "gdrec_ml_gi" else if (source == SourceType.Recommended) "gdrec_rg_gi" else "gh_c_gi" ,
                    "Game Icon", item.categoryName, "N/A", item.element_id.toString(), "",
                    if (source == SourceType.MoreLikeThis) "More Like this" else if (source == SourceType.Recommended) "Recommendation games category" else "Categories",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
                // Built from the recommendation's own fields. package_name is always empty for
                // this type.
                val it = GamesModel(
                    id = item.gameId,
                    game = GameModel(id = item.gameId, name = item.gameName),
                    game_platform = item.platform,
                    live_play_url = item.live_play_url,
                    package_name = "",
                    categories = CategoryModel(id = item.categoryId, name = item.categoryName)
                )
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("coming_from", "slider")
                putExtra("gameItem", it)
                putExtra("element_id", item.element_id)
            } else if (item is RecentlyPlayed) {
                trackerViewModel.insertAnalyticsData(
                    "Game Details", item.id?.toString(),"gh_c_gi", "Game Icon", item.name, "N/A", item.element_id.toString(), "",
                    "Categories",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
                // RecentlyPlayed and Game items get identical extras: id as text, name and
                // element_id.
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("gameId", item.id.toString())
                putExtra("gameName", item.name)
                putExtra("element_id", item.element_id)
            } else if (item is Game){
                Log.d("SwitchScreens","navigateToGameDetailsActivity: is Game")
                trackerViewModel.insertAnalyticsData(
                    "Game Details", item.id?.toString(),"gh_c_gi", "Game Icon", item.name, "N/A", item.element_id.toString(), "",
                    "Categories",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
                putExtra("pid", pid)
                putExtra("tid", tid)
                putExtra("gameId", item.id.toString())
                putExtra("gameName", item.name)
                putExtra("element_id", item.element_id)
                Log.d("ComingSoon ","gameId :"+item.id)
                Log.d("ComingSoon ","gameName :"+item.name)
                Log.d("ComingSoon ","Item :"+item)
            }
        }
        context.startActivity(intent)
    }

    /**
     * Starts the game view for a game that runs from a play URL. When gameImage is null or empty,
     * fallbackImage is sent instead. The play URL is livePlayUrl followed directly by
     * "index.html?AkaToken=" and the token, so livePlayUrl must end with a path separator. A
     * launcher, when given, returns the activity's result to the caller; otherwise the activity is
     * simply started.
     */
    fun navigateToGameViewActivity(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
        gameId: Int,
        gameName: String?,
        packageName: String?, livePlayUrl: String,
        gameImage: String?, fallbackImage: String?,

    ) {
        Log.d("navigateToGameViewActivity", "navigateToGameViewActivity called")
        val intent = Intent(context, GameViewActivity::class.java).apply {
            putExtra("gameId", gameId)
            putExtra("gameName", gameName)
            putExtra("gameImage", if(gameImage != null && gameImage.length > 0) gameImage else fallbackImage)
            putExtra("gameStartTime", System.currentTimeMillis())  // Static data type Long
            putExtra("gamePlayUrl", "$livePlayUrl" + "index.html?AkaToken=" + Utils.getAKAToken(context))
            putExtra("type", "game")  // Static data type String
            packageName?.let { putExtra("PACKAGE_NAME", it) }
        }
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Does nothing when FormatUtils reports no internet connection. The CDN token comes from
     * SingletonData if one is cached there. Otherwise it is loaded from preferences and cached for
     * later calls. Tournaments, Task and GameSummary items each get a play URL and their own
     * extras. Any other item type launches with an empty URL and only the shared extras.
     */
    fun navigateToArenaGamePlay(context: Context,item : Any, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
                                slotId : Int = -1, challengeId : Int = -1, isRefresh : Boolean = false) {

        if (FormatUtils.isInternetConnected()) {
            val preferenceManager =
                MyPreferenceManager.getInstance(context)
            val intent = Intent(context, GameViewActivity::class.java)
            // The cached token wins. In that case preferences are never read and the expiry is not
            // checked here.
            val playUrl = if (SingletonData.getInstance().cdnToken != null) {
                if (item is Tournaments) {
                    "${item.playUrl}index.html?AkaToken=${SingletonData.getInstance().cdnToken.cdn_token}"
                } else if (item is Task) {
                    Log.d("TAG", "navigateToArenaGamePlay: ${item.taskGame?.playUrl}")
                    "${item.taskGame?.playUrl}index.html?AkaToken=${SingletonData.getInstance().cdnToken.cdn_token}"
                } else if (item is GameSummary) {
                    "${item.playUrl}index.html?AkaToken=${SingletonData.getInstance().cdnToken.cdn_token}"
                } else {
                    ""
                }
            } else {
                try {
                    val cdnToken = preferenceManager.getString("cdn_token")
                    // The expiry is stored as text and parsed as an Int. An unparsable value
                    // throws NumberFormatException, and the generic catch below then logs it and
                    // returns without launching.
                    val expiryStr: String = preferenceManager!!.getString("cdn_token_expiry")
                    val expiry = Integer.parseInt(expiryStr)
                    SingletonData.getInstance().setCdnToken(CDNTokenModel(expiry, cdnToken))
                    // On this path Tournaments, Task and GameSummary get a URL; any other
                    // item gets an empty play URL.
                    if (item is Tournaments) {
                        "${item.playUrl}index.html?AkaToken=$cdnToken"
                    } else if (item is Task) {
                        "${item.taskGame?.playUrl}index.html?AkaToken=$cdnToken"
                    } else if (item is GameSummary) {
                        "${item.playUrl}index.html?AkaToken=$cdnToken"
                    } else {
                        ""
                    }
                } catch (ex: JSONException) {
                    ""
                } catch (ex: Exception) {
                    Log.e(TournamentDetailsFragment::class.toString(), "Exception checkForLivePlay : ${ex.message}")
                    return
                }
            }

            // Each recognised type sets exactly one of three flags to true: "Tournaments" for a
            // tournament, "IS_CHALLENGE_TASK" for a task and "IS_GAME" for a game summary.
            // "FROM_TOURNAMENT" carries tournamentId, taskId or gameId respectively.
            if (item is Tournaments) {
                intent.putExtra("gameId", item.gameId)
                intent.putExtra("gameName", item.gameName)
                intent.putExtra("gameImage", item.landscapeThumbnail)
                intent.putExtra("FROM_TOURNAMENT", item.tournamentId)
                intent.putExtra("FROM_ARENA", true)
                intent.putExtra("Tournaments", true)
                intent.putExtra("IS_CHALLENGE_TASK", false)
                intent.putExtra("IS_GAME", false)
                intent.putExtra("ARENA_ITEM", item)

            } else if (item is Task){
                intent.putExtra("gameId", item.taskGame?.gameId)
                intent.putExtra("gameName", item.taskGame?.gameName)
                intent.putExtra("gameImage", item.taskGame?.landscapeThumbnail)
                intent.putExtra("FROM_TOURNAMENT", item.taskId)
                // slotId and challengeId are sent only for tasks. Their defaults of -1 pass
                // through unchanged when the caller omits them.
                intent.putExtra("SLOT_ID", slotId)
                intent.putExtra("CHALLENGE_ID", challengeId)
                intent.putExtra("FROM_ARENA", true)
                intent.putExtra("IS_CHALLENGE_TASK", true)
                intent.putExtra("IS_GAME", false)
                intent.putExtra("Tournaments", false)
                intent.putExtra("ARENA_ITEM", item)
            } else if (item is GameSummary){
                intent.putExtra("gameId", item.gameId)
                intent.putExtra("gameName", item.name)
                intent.putExtra("gameImage", item.landscapeThumbnail)
                intent.putExtra("FROM_TOURNAMENT",item.gameId)
                intent.putExtra("FROM_ARENA", true)
                intent.putExtra("IS_CHALLENGE_TASK", false)
                intent.putExtra("IS_GAME", true)
                intent.putExtra("Tournaments", false)
                intent.putExtra("ARENA_ITEM", item)
            }
            // These extras are added for every item type, including unrecognised ones.
            intent.putExtra("isRefresh", isRefresh)
            intent.putExtra(
                "gameStartTime",
                System.currentTimeMillis()
            )  //Static data type Long
            intent.putExtra("gamePlayUrl", playUrl)
            intent.putExtra("type", "game")  //Static data type String
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }

        }
    }

    /**
     * Opens ArenaChildActivity at the given navigation route, passed as the "root" extra. It is a
     * plain start, so no result returns to the caller.
     */
    fun navigateToArenaChildActivity(context: Context,route: String) {
        val intent = Intent(context, ArenaChildActivity::class.java)
        intent.putExtra("root", route)
        context.startActivity(intent)
    }

    /**
     * Sends the same "root" extra as navigateToArenaChildActivity but launches through
     * gamePlayLauncher, so the caller gets the arena screen's result.
     * handleArenaDeeplinkNavigation uses this variant.
     */
    fun navigateArenaChildActivity(context: Context,  route: String, gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        val intent = Intent(context, ArenaChildActivity::class.java)
        intent.putExtra("root", route)
        gamePlayLauncher.launch(intent)
    }


    /**
     * DeeplinkActivity picks its fragment from the enum constant's name in "FRAGMENT_NAME". This
     * variant adds the id and the isCompleted flag.
     */
    fun navigateToArenaLeaderBoardActivity(context: Context, enumVal: DeepLinkEnum, id: Int, isCompleted: Boolean ) {
        val intent = Intent(context, DeeplinkActivity::class.java)
        intent.putExtra("FRAGMENT_NAME", enumVal.name)
        intent.putExtra("id", id)
        intent.putExtra("isCompleted", isCompleted)
        context.startActivity(intent)
    }


    /**
     * Same "FRAGMENT_NAME" contract as the other DeeplinkActivity helpers, with only the id added.
     */
    fun navigateToArenaTournamentDetaiActivity(context:Context, enumVal: DeepLinkEnum, id: Int ) {
        val intent = Intent(context, DeeplinkActivity::class.java)
        intent.putExtra("FRAGMENT_NAME", enumVal.name)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }

    /**
     * Sends only the fragment name. The deeplink codes for watch, arena, profile, settings, search
     * and manage-game all use this helper.
     */
    fun navigateToDeepLinksActivity(context: Context, enumVal: DeepLinkEnum ) {
        val intent = Intent(context, DeeplinkActivity::class.java)
        intent.putExtra("FRAGMENT_NAME", enumVal.name)
        context.startActivity(intent)
    }

    /**
     * Passes the GameDetails2 item under the "item" key together with the fragment name.
     */
    fun navigateToArenaAllGamesActivity(context: Context, enumVal: DeepLinkEnum, item: GameDetails2) {
        val intent = Intent(context, DeeplinkActivity::class.java)
        intent.putExtra("FRAGMENT_NAME", enumVal.name)
        intent.putExtra("item", item)
        context.startActivity(intent)
    }

    /**
     * Passes the Tournaments item under "item" plus isCompleted. The key matches the one used by
     * navigateToArenaAllGamesActivity, with a different type.
     */
    fun navigateToArenaLeaderboardExitActivity(context: Context, enumVal: DeepLinkEnum, item: Tournaments, isCompleted: Boolean) {
        val intent = Intent(context, DeeplinkActivity::class.java)
        intent.putExtra("FRAGMENT_NAME", enumVal.name)
        intent.putExtra("item", item)
        intent.putExtra("isCompleted", isCompleted)
        context.startActivity(intent)
    }

    /**
     * Adds "user_profile" to the caller's own Bundle before copying it into the intent, so the
     * caller's bundle is changed too. A null profile is stored as null. The launch goes through
     * the launcher so the caller receives the edit result.
     */
    fun navigateToEditProfileActivity(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, profile: UserProfile?, extras: Bundle) {
        extras.apply { putParcelable("user_profile", profile) }
        val intent = Intent(context, EditProfileActivity::class.java).apply {
            putExtras(extras)
        }
        launcher.launch(intent)
    }

    // Opens game deeplink URLs (codes 3000 and 1010) in the browser
    private fun navigateToDeeplinks(context: Context, url: String?) {
        // A null URL and any code other than 3000 or 1010 leave the screen unchanged.
        if (url == null) return
        val code = Uri.parse(url).getQueryParameter("code")
        when (code) {
            "3000", "1010" -> navigateToWebView(context, url)
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it. The string is escaped with
     * Uri.encode and decoded straight back before parsing. The Intent constructor's first argument
     * is the action, and the next line replaces it with ACTION_VIEW. When no app can handle the
     * URL, a short toast is shown instead of a crash.
     */
    private fun navigateToWebView(context: Context, url: String) {
        try {
            val encode: String = Uri.encode(url, "UTF-8")
            val addCategoryIntent = Intent(Intent.CATEGORY_BROWSABLE, Uri.parse(Uri.decode(encode)))
            addCategoryIntent.action = Intent.ACTION_VIEW
            context.startActivity(addCategoryIntent)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(context, "Unable to handle this request", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records a "View More" event with the game id, category name and element id, then opens the
     * category page built from this DetailsModel.
     */
    private fun handleMoreIconClick(item: DetailsModel, itemList: List<DetailsModel>, context: Context, tid: Int = "109".toInt(), trackerViewModel: TrackerViewModel) {
        trackerViewModel.insertAnalyticsData(
            "Category Details Page",
            item.game?.id.toString(),
            "gh_c_vm",
            "View More",
            item.categories?.name, "N/A", item.element_id.toString(), "",
            "Categories",
            if(tid == "197".toInt()) "cclk" else "clk"
        )
        navigateToGameCategory(context, item)
    }

    /**
     * Opens game details for a regular category tile. It records no analytics here, because the
     * DetailsModel branch of navigateToGameDetailsActivity logs none.
     */
    private fun handleCategoryClick(item: DetailsModel, itemList: List<DetailsModel>, context: Context, tid: Int = "109".toInt(), trackerViewModel: TrackerViewModel) {
        Log.d("handleCategoryClick",item.toString())
        navigateToGameDetailsActivity(context, item, "category", "gd", SourceType.Other, tid, trackerViewModel=trackerViewModel)
    }

    /**
     * Routes a home-screen element click. A slider whose action_type starts with "intent" goes to
     * handleAllDeeplinkNavigation with elementType "slider", so code 3000 uses the first game.
     * Other sliders go to handleSliderClicks. A non-slider element opens its category page when it
     * is a "more" card, and game details otherwise.
     */
    fun handleElementClick(elementType: String,
                           it : DetailsModel,
                           mutableList: List<DetailsModel>,
                           context: Context,
                           tid: Int = "109".toInt(),
                           gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
                           trackerViewModel: TrackerViewModel
    ) {
        if (elementType == "slider") {
            if (it.action_type?.startsWith("intent") == true) {
                handleAllDeeplinkNavigation(context, it, elementType , tid, trackerViewModel)
            } else {
                handleSliderClicks(it ,context, gamePlayLauncher, tid, trackerViewModel)
            }
        } else {
            if (it.isMoreCard) {
                handleMoreIconClick(it, mutableList, context, tid, trackerViewModel)
            } else {
                handleCategoryClick(it, mutableList, context, tid, trackerViewModel)
            }
        }
    }

    /**
     * Always records a banner event first, then acts on action_type. A null or unlisted
     * action_type records only that event. Each handled action records a second, action-specific
     * event with the first game's id and category. The "game_launch" and "game_detail" actions
     * return early when games is empty.
     */
    fun handleSliderClicks(
        item: DetailsModel, context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
        tid: Int = "109".toInt(),
        trackerViewModel: TrackerViewModel,

        ) {
        trackerViewModel.insertAnalyticsData(
            "Announcement",
            if (item.games.isNotEmpty()) (item.games[0] as GamesModel).game?.id.toString() else null,
            "g_hms_bnr",
            "Banner",
            item.name,
            item.order.toString(),
            if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.id.toString() else null,
            "Announcement",
            "Slider",
            if(tid == "197".toInt()) "cclk" else "clk"
        )

        when (item.action_type) {
            "ext_link", "webview" -> {
                item.click_url?.let {
                    // URLs containing this marker are not opened, but the web-view analytics below
                    // is still recorded.
                    if (!it.contains("sampleapp.stb.earlyaccess")) {
                        navigateToWebView(context, it)
                    }
                }
                trackerViewModel.insertAnalyticsData(
                    "External webpage",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).id.toString() else null,
                    "gh_s_wv",
                    "Game Icon",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.name else null,
                    item.order.toString(),
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.id.toString() else null, "",
                    "Game Webview",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
            }

            "template" -> {
                // element_id is used as the template id for TemplateActivity.
                navigateToTemplateScreen(context, item.element_id)
                trackerViewModel.insertAnalyticsData(
                    "Template Page",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).id.toString() else null,
                    "gh_s_tp",
                    "Game Icon",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.name else null,
                    item.order.toString(),
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.id.toString() else null, "",
                    "Game Template",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
            }

            "game_launch" -> {
                // An empty games list shows a toast and returns, so neither the launch nor the
                // game-play analytics runs.
                if (item.games.isEmpty()) return Toast.makeText(context, "Dev: Game is not mapped", Toast.LENGTH_SHORT).show()
                try {
                    // The first game's game_platform selects how it starts: "HTML" opens the game
                    // view, "NATIVE" launches the installed app, and any other value launches
                    // nothing. The game-play analytics is recorded in every case.
                    when (if (item.games.isNotEmpty()) (item.games[0] as GamesModel).game_platform else "") {
                        "HTML" -> {
                            if (item.games.isNotEmpty())
                                // A null package_name or live_play_url makes !! throw
                                // NullPointerException. The catch below turns that into a "Game
                                // not linked" toast, and analytics still runs.
                                navigateToGameViewActivity(context, launcher, (item.games[0] as GamesModel).game.id, (item.games[0] as GamesModel).game.name, (item.games[0] as GamesModel).package_name!!, (item.games[0] as GamesModel).live_play_url!!, gameImage = null, null)
                        }
                        "NATIVE" -> {
                            if (item.games.isNotEmpty()) {
                                // The native session and the recently-played entry are written on
                                // an IO coroutine that is not awaited, so Common.launchApp runs
                                // without waiting for them.
                                val mScope = CoroutineScope(Dispatchers.IO)
                                mScope.launch {
                                    // The session start is sent in whole seconds, e.g. 12_345 ms
                                    // becomes 12. The game id is sent as text.
                                    trackerViewModel.getTracker().createNativeGameSession(System.currentTimeMillis() / 1000, ""+(item.games[0] as GamesModel).game.id, GameDetailsComposeActivity.isItRecommendedGame)
                                    RecentlyPlayedHelper.saveRecentlyPlayed((item.games[0] as GamesModel).game.id, context, MainFragmentDBSource())
                                }
                                // The package comes from the DetailsModel's own package_name,
                                // while the game id comes from its first game.
                                Common.launchApp(context, item.package_name, (item.games[0] as GamesModel).game.id)
                            }
                        }
                        "CLOUD" -> {
                            item.games.isNotEmpty()
                        }
                    }
                } catch (ignore: NullPointerException) {
                    Toast.makeText(context, "Game not linked", Toast.LENGTH_SHORT).show()
                }
                trackerViewModel.insertAnalyticsData(
                    "Game Play",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).id.toString() else null,
                    "gh_s_pl",
                    "Game Icon",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.name else null,
                    item.order.toString(),
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.id.toString() else null, "",
                    "Game Play",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
            }

            "game_detail" -> {
                // Passes the first entry of games as is. navigateToGameDetailsActivity then
                // chooses its extras from that object's runtime type.
                if (item.games.isEmpty()) return Toast.makeText(context, "Game is not mapped", Toast.LENGTH_SHORT).show()
                navigateToGameDetailsActivity(context, item.games[0], "category","gd", source = SourceType.Other, tid, trackerViewModel=trackerViewModel)
            }

            "intent" -> {
                // Here elementType is "category", so code 3000 uses detailsModel.game.
                // handleAllDeeplinkNavigation records its own banner event, so this path records
                // the banner event twice plus the category event below.
                handleAllDeeplinkNavigation(context, item, "category", tid, trackerViewModel)
                trackerViewModel.insertAnalyticsData(
                    "Category Detail Pageg",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).id.toString() else null, "gh_s_cd", "Game Icon",
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.name else null, item.order.toString(),
                    if (item.games.isNotEmpty()) (item.games[0] as GamesModel).categories?.id.toString() else null, "",
                    "Category Page",
                    if(tid == "197".toInt()) "cclk" else "clk"
                )
            }
        }
    }
}
