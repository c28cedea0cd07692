package com.galsavik.jiogamestv.compose.profile

import android.os.Looper
import androidx.lifecycle.LiveData
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendStandIn
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI

/**
 * Test helper for the account tests: the app's Retrofit set-up (base https://backend.example/, Gson,
 * a cookie jar holding a logged-in session) against a freshly reset back-end stand-in.
 */
object StandInApi {
    fun <T> create(service: Class<T>): T = retrofit().create(service)

    /** One logged-in session for several services (the stand-in is reset first unless [reset] is false). */
    fun retrofit(reset: Boolean = true): Retrofit {
        if (reset) BackendStandIn.reset()
        val cookies = CookieManager()
        val session = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 }
        cookies.cookieStore.add(URI("https://backend.example/"), session)
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(cookies)).build()
        return Retrofit.Builder().baseUrl("https://backend.example/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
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
