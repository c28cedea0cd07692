/*
 * Builds the player data chain by hand. Retrofit creates the VideoApi, DefaultExoPlayerRemote
 * wraps it with a Context, and PlayerViewRepository wraps that remote, so callers must build them
 * in that order.
 */
package app.di

import android.content.Context
import api2.VideoApi
import app.playerview.PlayerViewRemoteRepository
import app.playerview.PlayerViewRepository
import player.remote.DefaultExoPlayerRemote
import player.remote.ExoPlayerRemote
import retrofit2.Retrofit

object ApiModule {
    fun provideApi(retrofit: Retrofit): VideoApi {
        return retrofit.create(VideoApi::class.java)
    }

    fun provideRemoteRepository(applicationContext: Context, api: VideoApi): ExoPlayerRemote {
        return DefaultExoPlayerRemote(applicationContext, api)
    }

    fun provideLocalRepository(applicationContext: Context, remote: ExoPlayerRemote): PlayerViewRemoteRepository {
        return PlayerViewRepository(applicationContext, remote)
    }
}
