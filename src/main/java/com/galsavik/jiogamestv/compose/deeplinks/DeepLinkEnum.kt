/*
 * Names the deep-link targets; DeeplinkActivity compares each constant's name with the requested
 * fragment name to choose a screen.
 */
package com.galsavik.jiogamestv.compose.deeplinks

enum class DeepLinkEnum {
    WATCH,
    ARENA,
    EARNCROWN,
    REWARDS,
    REDEEM,
    MANAGEGAME,
    SEARCH,
    PROFILE,
    SETTINGS,
    MYWALLET,
    USERTOURNAMENTS,
    ARENAGAMES,
    ARENA_LEADERBOARD,
    ARENATOURNAMENTDETAILS,
    ARENA_LEADERBOARDEXIT,
    ARENAALLGAMESLIST
}
