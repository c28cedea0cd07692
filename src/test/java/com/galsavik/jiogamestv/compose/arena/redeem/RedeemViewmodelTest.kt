package com.galsavik.jiogamestv.compose.arena.redeem

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.CouponDetailBinding
import app.common.data.ApiResult
import com.galsavik.jiogamestv.arena.viewmodel.ArenaStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.BackendStandIn

/** Redeeming coupons with crowns (RedeemPage) and the won coupons under My rewards, against the back-end stand-in. */
@RunWith(AndroidJUnit4::class)
class RedeemViewmodelTest {
    private val arena = ArenaStandIn()
    private val redeem = RedeemViewmodel(arena.redeem, arena.economy)

    @Test
    fun aCouponRedeemsForItsCostAndShowsUnderMyRewards() {
        redeem.logActivity()
        val coupons = ArenaStandIn.await(redeem.cuponList) { it !is ApiResult.Loading }.data!!
        assertTrue(coupons.categories.isNotEmpty())
        val c101 = coupons.coupons.first { it.planId == "C101" }
        val before = arena.crowns()
        redeem.buyCoupon(c101, before)
        assertTrue(ArenaStandIn.await(redeem.buyCoupon) { it != null && it !is ApiResult.Loading }!!.data!!.success)
        assertEquals(before - 100, arena.crowns())
        redeem.logActivityRewards()
        val won = ArenaStandIn.await(redeem.mRewardsResponse).data!!.winnerDetails
        assertEquals(listOf(c101.couponName), won.map { it.couponName })
        // the leanback page's coupon dialog (RewardDetailDialog) on a 1920x1080 screen: a large coupon image leaves Spend on it
        val dialog = CouponDetailBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        dialog.ivCouponImage.setImageDrawable(BitmapDrawable(dialog.root.resources, Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)))
        dialog.root.measure(MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY))
        dialog.root.layout(0, 0, 1920, 1080)
        assertTrue(dialog.spendCrowns.height > 0 && dialog.spendCrowns.bottom <= 1080)
    }

    @Test
    fun aCouponCostingMoreThanTheBalanceIsRefusedAndNothingIsTaken() {
        redeem.logActivity()
        val c104 = ArenaStandIn.await(redeem.cuponList) { it !is ApiResult.Loading }.data!!.coupons.first { it.planId == "C104" }
        val before = arena.crowns()
        redeem.buyCoupon(c104, before)
        val check = ArenaStandIn.await(redeem.couponCheck) { it != null && it !is ApiResult.Loading }
        assertEquals(400, check!!.responseCode)
        assertEquals(before, arena.crowns())
    }

    @Test
    fun anUnreachableBackendPostsAnErrorInsteadOfCrashing() {
        // no stored redeem token, the session cookie in place: the oauth call finds no back end
        BackendStandIn.stop()
        try {
            redeem.logActivity()
            val error = ArenaStandIn.await(redeem.cuponList) { it !is ApiResult.Loading }
            assertTrue(error is ApiResult.Error)
            assertEquals(-1, error.responseCode)
        } finally {
            BackendStandIn.start()
        }
    }

    /** A redeem login that fails while buying (the back end gone) ends the coupon check with an error, not an endless Loading. */
    @Test
    fun aFailedRedeemLoginWhileBuyingPostsACheckError() {
        redeem.logActivity()
        val c101 = ArenaStandIn.await(redeem.cuponList) { it !is ApiResult.Loading }.data!!.coupons.first { it.planId == "C101" }
        val crowns = arena.crowns()
        runBlocking { arena.redeem.clearRedeemLogin() } // no stored token: buying logs in again
        BackendStandIn.stop()
        try {
            redeem.buyCoupon(c101, crowns)
            val check = ArenaStandIn.await(redeem.couponCheck) { it != null && it !is ApiResult.Loading }
            assertTrue(check is ApiResult.Error)
            assertEquals(-1, check!!.responseCode)
        } finally {
            BackendStandIn.start()
        }
    }
}
