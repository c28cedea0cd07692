/*
 * Plain factories that build the config stack in order: a Retrofit-created ConfigApi, a remote
 * data source that wraps it with the Context, and then the repository on top of that remote.
 */
package app.config.di

import android.content.Context
import app.appconfig.AppConfigRemoteDataSource
import app.config.AppConfigRepository
import app.config.AppConfigRepositoryImpl
import app.config2.ConfigRepository
import app.config3.ConfigApi
import retrofit2.Retrofit

object NetworkModule {

    fun createAppConfigApi(retrofit: Retrofit): ConfigApi =
        retrofit.create(ConfigApi::class.java)


    fun provideConfigRepository(
        applicationContext: Context,
        remote: ConfigRepository
    ): AppConfigRepository =
        AppConfigRepositoryImpl(remote, remote)

    fun provideConfigRemote(
        applicationContext: Context,
        api: ConfigApi
    ):ConfigRepository {
        return AppConfigRemoteDataSource(applicationContext, api)
    }
}
