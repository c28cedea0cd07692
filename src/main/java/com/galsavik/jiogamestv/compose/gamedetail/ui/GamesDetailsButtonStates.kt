/*
 * Lists the states a game details action button can be in.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

enum class GamesDetailsButtonStates {
    NONE,
    PLAYABLE,
    BUY,
    FREE_TRAIL,
    SUBSCRIBE,
    TRY_AND_BUY,
    INSTALL,
    INSTALLED,
    UPGRADE,
    DOWNLOADING,
    INSTALLING,
    COMINGSOON
}
