/*
 * Records one reward outcome: a success flag, retry details, and the currency reward and total
 * balance as CurrentBalance lists.
 */
package app.games.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is required, and none has a default.
 */
data class SwipeCard(
    @SerializedName("policy_id") var policy_id :String,
    @SerializedName("account_id") var account_id :String,
    @SerializedName("is_reward_success") var isRewardSuccess :Boolean,
    @SerializedName("retry_details") var retry_details :RetryDetails,
    @SerializedName("currency_reward") var currencyReward :List<CurrentBalance>,
    @SerializedName("total_balance") var total_balance :List<CurrentBalance>,
)
