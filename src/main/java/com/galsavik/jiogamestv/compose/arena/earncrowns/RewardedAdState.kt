/*
 * Lists the rewarded ad states that the view model's LiveData holds.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns

enum class RewardedAdState {
    Initial, Loading, Failed, Visible, Rewarded
}
