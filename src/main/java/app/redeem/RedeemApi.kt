/*
 * Declares Retrofit suspend calls to the rewards endpoints. Each call takes its path through @Url
 * with a default value, so a caller can swap the path per call. The caller supplies the
 * authorization header, or sessionid for logActivity, while origin has a default. Each result
 * comes wrapped in Response, so callers must check the HTTP status themselves because a non-2xx
 * reply does not throw.
 */
package app.redeem

import com.galsavik.jiogamestv.models.redeem.RedeemCategoriesResponse
import com.galsavik.jiogamestv.models.redeem.RedeemCheckResponse
import com.galsavik.jiogamestv.models.redeem.RedeemCouponCheckRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponResponse
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse
import com.galsavik.jiogamestv.models.redeem.RewardCouponsModel
import com.galsavik.jiogamestv.models.rewards.RewardsResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface RedeemApi {

    @GET
    suspend fun getRedeemCategories(
            @Url api: String = "/rewardsapi/api/categories",
            @Header("authorization") authorization: String,
            @Header("origin") origin: String = "https://web-cdn.example"
    ): Response<RedeemCategoriesResponse>

    /**
     * Sent as a POST with no body, and the filter travels as the filterBy query parameter, which
     * defaults to all.
     */
    @POST
    suspend fun getRewardCoupons(
            @Url api: String = "/rewardsapi/api/coupons",
            @Query("filterBy") filterBy: String = "all",
            @Header("authorization") authorization: String,
            @Header("origin") origin: String = "https://web-cdn.example"
    ): Response<RewardCouponsModel>


    @POST
    suspend fun buyRedeemCoupon(
            @Url api: String = "/rewardsapi/api/redeem",
            @Body redeemCouponRequest: RedeemCouponRequest,
            @Header("authorization") authorization: String,
            @Header("origin") origin: String = "https://web-cdn.example"
    ): Response<RedeemCouponResponse>

    /**
     * The default origin here differs from the one the other calls use.
     */
    @GET
    suspend fun getRewardWinnerDetails(
            @Url api: String = "/rewardsapi/api/winnerDetails",
            @Header("authorization") authorization: String,
            @Header("origin") origin: String = "https://rewards-cdn.example"
    ): Response<RewardsResponse>

    /**
     * Authenticates with a sessionid header instead of authorization and also sends an authority
     * header.
     */
    @POST
    suspend fun logActivity(
            @Url api: String = "/rewardsapi/api/login",
            @Header("sessionid") sessionid: String,
            @Header("authority") authority: String = "dev.api.example",
            @Header("origin") origin: String = "https://web-cdn.example"
    ): Response<RedeemLoginResponse>

    /**
     * Takes its own check request type, separate from the purchase request that buyRedeemCoupon
     * sends.
     */
    @POST
    suspend fun redeemCheck(
            @Url api: String = "/rewardsapi/api/redeem/check",
            @Body redeemCouponRequest: RedeemCouponCheckRequest,
            @Header("authorization") authorization: String,
            @Header("origin") origin: String = "https://web-cdn.example"
    ): Response<RedeemCheckResponse>

}
