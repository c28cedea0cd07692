/*
 * Each test builds a view model on one of the repositories held by a fresh ArenaStandIn, calls the
 * job's method, then polls the exposed LiveData or StateFlow with ArenaStandIn.await until a
 * settled value arrives. Crown effects are checked by reading the balance through arena.crowns()
 * before and after. Most tests call arena.validate() first, so the esports token is already in the
 * database when the job's request goes out. Tests that need a second result wait for a new object
 * (!== first), because the old value is still held.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.arena.ui.WalletLedgerPresenter
import app.common.data.ApiResult
import app.games.model.JgValidate
import app.ui.AppUtils
import com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.BackendStandIn

/** The arena jobs through their ViewModels and repositories, against the back-end stand-in. */
@RunWith(AndroidJUnit4::class)
class ArenaJobsTest {
    private val arena = ArenaStandIn()

    @Test
    fun arenaHomeValidatesTheTokenThenShowsTheLiveTournaments() {
        val navigator = ArenaNavigatorViewModel(arena.home)
        navigator.validateJG()
        // No predicate is passed, so the LiveData overload returns the first non-null value after
        // idling the main looper; 200 is the validation's response code.
        assertEquals(200, ArenaStandIn.await(navigator.result))
        val home = ArenaHomeViewModel(arena.home)
        home.fetchArenaHomeData()
        // Waits past Loading, so page is either Success or Error.
        val page = ArenaStandIn.await(home.response) { it !is ApiResult.Loading }
        val live = page.data!!.showcaseContent.first { it.name == "Live tournaments" }.tournaments
        assertEquals(listOf("Block Drop Daily Cup", "Crown Masters Cup"), live.map { it.title })
    }

    @Test
    fun homeWithoutAStoredTokenAsksForOneAndAnswersAnError() {
        // No validateJG or validate runs here, so the fresh database holds no token when the home
        // fetch starts.
        val home = ArenaHomeViewModel(arena.home)
        home.fetchArenaHomeData()
        val page = ArenaStandIn.await(home.response) { it !is ApiResult.Loading }
        assertTrue(page is ApiResult.Error)
        // the token it fetched meanwhile serves the next call
        assertTrue(arena.db.jgValidateDao().let { kotlinx.coroutines.runBlocking { it.getValidate() } }?.token != null)
    }

    @Test
    fun aRejectedTokenIsDroppedRevalidatedAndTheHomeFetchedAgainEachTime() {
        val home = ArenaHomeViewModel(arena.home)
        val auth = ArenaAuthViewModel(arena.auth)
        repeat(2) { // the page keeps its view models: a token rejected again later is refreshed again
            kotlinx.coroutines.runBlocking { arena.db.jgValidateDao().replace(JgValidate("expired")) }
            home.fetchArenaHomeData()
            // The predicate waits for the Error itself rather than any non-Loading value.
            assertEquals(401, ArenaStandIn.await(home.response) { it is ApiResult.Error }.responseCode)
            // ArenaHomePage's answer to a 401: refreshToken, then the fetch again
            kotlinx.coroutines.runBlocking { auth.refreshToken { home.fetchArenaHomeData() } }
            assertTrue(ArenaStandIn.await(home.response) { it is ApiResult.Success }.data!!.showcaseContent.isNotEmpty())
            // After the refresh, the stored token must no longer be the planted "expired" one.
            assertTrue(kotlinx.coroutines.runBlocking { arena.db.jgValidateDao().getValidate() }!!.token != "expired")
        }
    }

    @Test
    fun aValidationTheBackendRefusesReportsAFailureAndThrowsNothing() {
        BackendStandIn.stop() // jg/validate, with the session cookie, is refused (an IOException)
        val thrown = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions escaping on threads that have no handler of their own land in thrown instead
        // of ending the test JVM. The earlier handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) } // what would crash the app
        try {
            val failed = java.util.concurrent.CountDownLatch(1)
            ArenaAuthViewModel(arena.auth).validateJGAndArena(object : ArenaAuthViewModel.ArenaAuthCallback {
                override fun onSuccess(responseCode: Int) {}
                override fun onFailure(errorResponse: String, loginUri: String?) = failed.countDown()
            })
            // Gives the failure callback at most 10 seconds; a timeout fails the test.
            assertTrue(failed.await(10, java.util.concurrent.TimeUnit.SECONDS))
            assertEquals(emptyList<Throwable>(), thrown.toList())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            BackendStandIn.start()
        }
    }

    @Test
    fun joiningAPaidTournamentTakesTheFeeAndARefusalShowsTheCrownBalance() {
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        val before = arena.crowns()
        details.joinTournament(502)
        assertTrue(ArenaStandIn.await(details.joinResponseLive) { it !is ApiResult.Loading } is ApiResult.Success)
        assertEquals(before - 10, arena.crowns())
        // Tournament 504 is refused. The balance check below shows no fee was taken for it.
        details.joinTournament(504)
        val refused = ArenaStandIn.await(details.joinResponseLive) { it is ApiResult.Error }
        // EventDetailPage reads 500 as "not enough crowns" and opens JoinNoCrownsDialog
        assertEquals(500, refused.responseCode)
        assertEquals(before - 10, arena.crowns())
    }

    @Test
    fun aGameLiveTournamentsAndTheAllGamesList() {
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        // The request body filters by game name and type; only tournament 501 matches.
        details.getAllLiveTournaments(JsonObject().apply { addProperty("game_name", "Block Drop"); addProperty("type", "LIVE") })
        val live = ArenaStandIn.await(details.gameDataLive) { it !is ApiResult.Loading }
        assertEquals(listOf(501), live.data!!.map { it.tournamentId })
        val games = ArenaGameListViewModel(arena.details)
        games.fetchGameList()
        assertEquals(3, ArenaStandIn.await(games.response) { it !is ApiResult.Loading }.data!!.size)
    }

    @Test
    fun aPlayedScoreShowsOnTheLeaderboardAndTheTournamentUnderMyTournaments() {
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        details.joinTournament(501)
        ArenaStandIn.await(details.joinResponseLive) { it !is ApiResult.Loading }
        // The join is awaited before the score is posted, in the order the pages use.
        details.postScoreTournament(501, 4321)
        ArenaStandIn.await(details.scoreListLive) { it !is ApiResult.Loading }
        details.getLeaderBoardDetail(501)
        val board = ArenaStandIn.await(details.leaderboardLive) { it !is ApiResult.Loading }
        assertEquals(4321, board.data!!.selfResult!!.score)
        val mine = MyTournamentsViewModel(arena.userTournaments)
        mine.getTournamentList("LIVE")
        assertEquals(listOf(501), ArenaStandIn.await(mine.liveTournamentsResponseData) { it !is ApiResult.Loading }.data!!.map { it.tournamentId })
    }

    @Test
    fun aChallengeTaskScoreReachingItsTargetPaysItsPrizeOnce() {
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        details.getAllChallenges(601)
        val before = arena.crowns()
        val score = JsonObject().apply { addProperty("task_id", 3); addProperty("score", 350) }
        details.postChallengesScore(601, score)
        val first = ArenaStandIn.await(details.challengeDetailLive) { it !is ApiResult.Loading }
        assertTrue(first.data!!.completed!!)
        val paid = arena.crowns()
        assertTrue(paid > before)
        details.postChallengesScore(601, score)
        // Since the LiveData still holds first, the identity check makes await wait for the answer
        // to the second post.
        ArenaStandIn.await(details.challengeDetailLive) { it !is ApiResult.Loading && it !== first }
        // The repeated score pays nothing more: the balance stays at paid.
        assertEquals(paid, arena.crowns())
        assertEquals(601, ArenaStandIn.await(details.challenges) { it !is ApiResult.Loading }.data!!.challengeId)
    }

    @Test
    fun walletListsTheLedgerAndFiltersOutflow() {
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        details.joinTournament(502)
        ArenaStandIn.await(details.joinResponseLive) { it !is ApiResult.Loading }
        val wallet = MyWalletViewModel(arena.economy)
        wallet.loadUserTransaction()
        ArenaStandIn.await(wallet.walletState) { it !is ApiResult.Loading }
        // The only ledger entry is the join fee: one debit ("Dr") and no credit ("Cr").
        assertEquals(1, wallet.filterByWalletType("Dr")!!.size)
        assertEquals(0, wallet.filterByWalletType("Cr")!!.size)
        // the leanback wallet's row dates the join today (its parser reads .SSS, the server's milliseconds)
        val row = WalletLedgerPresenter(ApplicationProvider.getApplicationContext())
        // Both sides format a date through the app's own helpers, so the check holds only if the
        // entry's timestamp falls on today's date.
        assertEquals(AppUtils.formatDate(System.currentTimeMillis()), row.formatDate(wallet.filterByWalletType("Dr")!!.single().timestamp!!))
    }

    @Test
    fun earningCrownsWithTheDailyScratchCardRaisesTheBalanceOnceADay() {
        val earn = EarnCrownsViewModel(arena.economy)
        val before = arena.crowns()
        earn.swipeScratchCard()
        val first = ArenaStandIn.await(earn.swipeCard) { it !is ApiResult.Loading }
        assertTrue(first.data!!.responseBuffer!!.swipeCard!!.isRewardSuccess)
        // The daily scratch card adds 5 crowns on its first use.
        assertEquals(before + 5, arena.crowns())
        earn.swipeScratchCard()
        val again = ArenaStandIn.await(earn.swipeCard) { it !is ApiResult.Loading && it !== first }
        // The second swipe on the same day reports no reward, and the balance check below shows
        // nothing was added.
        assertFalse(again.data!!.responseBuffer!!.swipeCard!!.isRewardSuccess)
        assertEquals(before + 5, arena.crowns())
    }
}
