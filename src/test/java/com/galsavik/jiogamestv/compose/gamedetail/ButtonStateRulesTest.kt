/*
 * Checks which button state GamesDetailButtonStateRepository.initButtonState picks for a game
 * detail parsed from JSON, with one test per state. Each test passes a game-fields fragment, a
 * user_subscription fragment and a purchase status to the state helper, then compares the enum it
 * returns.
 */
package com.galsavik.jiogamestv.compose.gamedetail

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository
import com.galsavik.jiogamestv.compose.gamedetail.ui.GamesDetailsButtonStates
import com.galsavik.jiogamestv.compose.gamedetail.ui.GamesDetailsButtonStates.*
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.google.gson.Gson
import database2.MainFragmentDBSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The entitlement rules of the details page buttons (GamesDetailButtonStateRepository.initButtonState), one per state. */
@RunWith(RobolectricTestRunner::class)
class ButtonStateRulesTest {
    private fun state(game: String, sub: String, purchase: String = "NotPurchased"): GamesDetailsButtonStates = runBlocking {
        // Both fragments are spliced raw into existing objects, so each must be bare
        // comma-separated key:value pairs without braces.
        val json = """{"game":{"id":9,"name":"G","gmplat":"HTML",$game},"purchase_status":"$purchase","user_subscription":{$sub}}"""
        GamesDetailButtonStateRepository(MainFragmentDBSource()).initButtonState(Gson().fromJson(json, GameDetail::class.java))
    }

    /**
     * Neither free nor playable, so the subscription alone never unlocks play.
     */
    private val unpaid = """"is_free":false,"is_playable":false"""

    /**
     * Even with is_free true, coming_soon 1 still gives COMINGSOON.
     */
    @Test
    fun comingSoonWinsOverEverything() = assertEquals(COMINGSOON, state(""""coming_soon":1""", """"is_free":true"""))

    @Test
    fun freeOrEntitledGamePlays() {
        assertEquals(PLAYABLE, state(""""coming_soon":0""", """"is_free":true"""))
        assertEquals(PLAYABLE, state(""""coming_soon":0""", """"is_free":false,"is_playable":true"""))
    }

    @Test
    fun purchasedPayableGamePlaysButUnpurchasedDoesNot() {
        // The game has no coming_soon key, only a price.
        val payable = """"ispayable":true,"p_skut":"direct","p_price":"49""""
        assertEquals(PLAYABLE, state(payable, """$unpaid,"can_buy_game":true""", "Purchased"))
        // The same game and subscription as above; only purchase_status differs, and the default
        // gives BUY.
        assertEquals(BUY, state(payable, """$unpaid,"can_buy_game":true"""))
    }

    @Test
    fun freeTrialOffered() = assertEquals(FREE_TRAIL, state(""""coming_soon":0""", """$unpaid,"is_freetrail":true"""))

    @Test
    fun trialBeforeBuyWhenTheGameHasATrialAndAPrice() =
        assertEquals(TRY_AND_BUY, state(""""ftrail":true,"p_skut":"direct","p_price":"49"""", """$unpaid,"can_buy_game":true,"can_subscribe":true"""))

    @Test
    fun subscribeWhenOnlyAPlanUnlocksIt() {
        assertEquals(SUBSCRIBE, state(""""coming_soon":0""", """$unpaid,"can_subscribe":true"""))
        // Adding can_buy_game still gives SUBSCRIBE, because this game carries no price fields.
        assertEquals(SUBSCRIBE, state(""""coming_soon":0""", """$unpaid,"can_subscribe":true,"can_buy_game":true"""))
    }
}
