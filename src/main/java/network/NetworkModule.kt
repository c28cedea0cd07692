/*
 * Builds the history data chain by hand, each step with the application context. Retrofit creates
 * the HistoryApi, the API goes into a DefaultHistoryRemote, and that remote goes into a
 * HistoryRemoteSource. Callers must create them in that order.
 */
package network

import android.content.Context
import app.history.api.HistoryApi
import history.data.HistoryRemoteSource
import app.history.remote.DefaultHistoryRemote
import app.history.remote.HistoryRemote
import retrofit2.Retrofit

object NetworkModule {

    // API Service
    fun provideApi(retrofit: Retrofit): HistoryApi {
        return retrofit.create(HistoryApi::class.java)
    }
    fun provideRemoteSource(
        applicationContext: Context,
        api: HistoryApi
    ): HistoryRemote = DefaultHistoryRemote(applicationContext, api)

    fun provideHistoryRepository(
        applicationContext: Context,
        remote: HistoryRemote
    ): HistoryRemoteSource =
        HistoryRemoteSource(applicationContext, remote)

}
