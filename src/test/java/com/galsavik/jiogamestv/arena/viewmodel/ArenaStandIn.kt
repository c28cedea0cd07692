package com.galsavik.jiogamestv.arena.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di3.NetworkModule
import app.redeem.RedeemRepository
import arena.repo.AppEconomyRepository
import arena.repo.ArenaAuthRepository
import arena.repo.ArenaDetailsRepository
import arena.repo.ArenaHomeRepository
import arena.repo.UserTournamentsRepository
import com.galsavik.jiogamestv.models.db.AppDatabase
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI

/**
 * Test wiring for the arena tests: the repositories on the app's own clients and services
 * (NetworkModule, as AppComponent builds them: the esports, main and coupon Retrofits), a fresh
 * in-memory AppDatabase and a logged-in session cookie, against a freshly reset back-end stand-in.
 */
class ArenaStandIn {
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cookies = CookieManager(null, CookiePolicy.ACCEPT_ALL)

    init {
        BackendStandIn.start()
        BackendStandIn.reset()
        val session = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 }
        cookies.cookieStore.add(URI("https://backend.example/"), session)
        CookieHandler.setDefault(cookies)
    }

    private val client = NetworkModule.provideInterceptedHttpClient(NetworkModule.provideLoggingInterceptor(), null, cookies)
    private val esports: Retrofit = NetworkModule.provideCompositeRetrofit(client)
    private val main: Retrofit = NetworkModule.provideLoggingBaseRetrofit(client)

    val auth = ArenaAuthRepository(db, NetworkModule.provideArenaAuthApiService(esports))
    val home = ArenaHomeRepository(db, NetworkModule.provideArenaHomeApiService(esports))
    val details = ArenaDetailsRepository(db, NetworkModule.provideArenaDetailsApiService(esports))
    val userTournaments = UserTournamentsRepository(db, NetworkModule.provideTournamentApiService(esports))
    val economy = AppEconomyRepository(NetworkModule.provideAppEconomyApiService(main), db)
    val redeem = RedeemRepository(db, NetworkModule.provideCouponApiService(NetworkModule.provideCdsRetrofit(client)))

    /** The esports token, as ArenaPage gets it (jg/validate) before it opens the arena home. */
    fun validate(): Int? = runBlocking { home.validateToken() }

    /** The crowns the user holds, as the earn-crowns and redeem pages read them. */
    fun crowns(): Int = runBlocking {
        var n = -1
        economy.getAccountBalance().collect { r -> r.data?.let { n = it.responseBuffer!!.body!!.first().currencyValue!! } }
        n
    }

    companion object {
        /** Waits until the StateFlow holds a value accepted by [done] (10 s at most). */
        fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                flow.value.let { if (done(it)) return it }
                Thread.sleep(20)
            }
            error("no value in time: ${flow.value}")
        }

        /** Runs the main looper until the LiveData holds a value accepted by [done] (10 s at most). */
        fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                live.value?.let { if (done(it)) return it }
                Thread.sleep(20)
            }
            error("no value in time: ${live.value}")
        }
    }
}
