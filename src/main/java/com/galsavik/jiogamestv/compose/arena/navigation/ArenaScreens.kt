/*
 * Defines the arena section's screen routes as a sealed set of singleton objects, each carrying a
 * fixed route string. Routes with a query part keep a {name} placeholder in route, and that
 * object's extraData builds the matching concrete string by putting the argument in the
 * placeholder's place, so the key text in both strings must stay identical. getPageAndQueryParams
 * goes the other way and reduces a URL string to its last path segment.
 */
package com.galsavik.jiogamestv.compose.arena.navigation

import android.net.Uri

sealed class ArenaScreens(val route:String) {
    object ArenaHomeScreen: ArenaScreens(route = "arenahome")
    object ArenaFirstScreen: ArenaScreens(route = "arena")
    object ArenaAllGamesScreen: ArenaScreens(route = "allgames")
    /**
     * extraData inserts gamename verbatim, without encoding, so the value must already be valid
     * inside a query string.
     */
    object LiveTournaments: ArenaScreens(route="livetournamets?gamename={gamename}"){
        fun extraData(gamename:String):String
        {
          return "livetournamets?gamename=$gamename"
        }
    }
    object MyTournamentsScreen:ArenaScreens(route = "mytournaments?index={index}"){
        /**
         * For example, extraData(3) yields mytournaments?index=3, which fills the {index} slot of
         * route.
         */
        fun extraData(index:Int):String
        {
            return "mytournaments?index=${index}"
        }
    }
    object MyWalletScreen:ArenaScreens(route="mywallet")
    object EarnCrownsScreen:ArenaScreens(route = "earncrowns")
    object MyRewards:ArenaScreens(route = "myreward")
    object RedeemScreen:ArenaScreens(route = "redeem")
    object AllChallengePage:ArenaScreens(route = "allchallengespage?id={id}")
    {
        fun extraData(id:Int):String
        {
            return "allchallengespage?id=${id}"
        }
    }
    object EventDetailsPage:ArenaScreens(route = "eventdetailspage?tornamentid={tornamentid}"){
        fun extraData(tornamentid:Int):String
        {
            return "eventdetailspage?tornamentid=${tornamentid}"
        }
    }
    object PrizeBreakUpPage:ArenaScreens(route="prizebreakup?tournament={tournament}")
    {
        fun extraData(tournament:String):String
        {
            return "prizebreakup?tournament=${tournament}"
        }
    }
    object NewChallengeLaunchPage:ArenaScreens(route="newchallengelaunch?task={task}"){
        fun extraData(task:String):String
        {
            return "newchallengelaunch?task=${task}"
        }
    }
    object LeaderBoardPage:ArenaScreens(route="leaderboardpage?tournament={tournament}"){
        fun extraData(tournament:String):String
        {
            return "leaderboardpage?tournament=${tournament}"
        }
    }
    /**
     * Parses the string with Uri and returns the last path segment, or an empty string when there
     * is none; query parameters play no part in the result, so arena/allgames?x=1 gives allgames.
     */
    fun getPageAndQueryParams(urlString: String): String {
        val uri = Uri.parse(urlString)
        val pageName = uri.pathSegments.lastOrNull() ?: ""
        val queryParams = try {
            uri.queryParameterNames.associateWith { key -> uri.getQueryParameter(key) ?: "" }
        } catch (e: Exception) {
            ""
        }

        return "$pageName"
    }
}
