/*
 * Builds three layers, each wrapping the one before: apiService makes a WatchLaterApi from
 * Retrofit, localDataSource wraps it in a DefaultWatchLaterRemote, and repository wraps that
 * remote in a WatchLaterRepositoryImpl.
 */
package app.di.providers

import android.content.Context
import app.watchlater.DefaultWatchLaterRemote
import app.watchlater.WatchLaterRemote
import app.watchlater.api.WatchLaterApi
import retrofit2.Retrofit
import watchlater.WatchLaterDataSource
import watchlater.WatchLaterRepositoryImpl

/**
 * The watch-later stack: the Retrofit API, its remote and the repository over it.
 */
object ApiProviders {
    /**
     * Each call makes a new proxy and keeps nothing, so callers hold on to the result.
     */
    fun apiService(retrofit: Retrofit): WatchLaterApi = retrofit.create(WatchLaterApi::class.java)

    fun localDataSource(applicationContext: Context, api: WatchLaterApi): WatchLaterRemote =
        DefaultWatchLaterRemote(applicationContext, api)

    fun repository(applicationContext: Context, remote: WatchLaterRemote): WatchLaterDataSource =
        WatchLaterRepositoryImpl(applicationContext, remote)
}
