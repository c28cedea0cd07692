package com.galsavik.jiogamestv.models.rewards

/**
 * The rewards won by the user, as listed by rewardsapi/api/winnerDetails.
 */
data class RewardsResponse(
    val winnerDetails: List<WinnerDetail>
)
