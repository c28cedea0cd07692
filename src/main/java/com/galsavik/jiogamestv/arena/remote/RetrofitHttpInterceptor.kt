/*
 * Rebuilds each outgoing request with an added "sf" header plus, when the cookie store holds a
 * sessionid cookie, a Cookie header with only that name=value pair, then sends it down the chain.
 */
package com.galsavik.jiogamestv.arena.remote

import androidx.annotation.Keep
import java.net.CookieManager
import okhttp3.Interceptor
import okhttp3.Response

@Keep
class RetrofitHttpInterceptor( var cookieManager: CookieManager):Interceptor {

    override fun intercept(chain: Interceptor.Chain):Response{
        val original = chain.request();
        val requestBuilder = original.newBuilder()
            .addHeader("sf", "15");

        cookieManager?.let {
            for (cookie in it.cookieStore.cookies) {
                if (cookie.name.contentEquals("sessionid")) {
                    requestBuilder.addHeader("Cookie",cookie.name+"="+ cookie.value)
                    // Only the first sessionid cookie found is sent.
                    break
                }

            }
        }

        val request = requestBuilder.build()

        return chain.proceed(request);
    }
}
