/*
 * Builds the networking stack in dependency order. A Moshi instance, and an OkHttp client that
 * carries the auth interceptor, feed one Retrofit instance. Every service provider then asks that
 * Retrofit instance for an API implementation. The object holds no state, so each call constructs
 * new instances.
 */
package di

import api.UserService
import api.ClaimsResolver
import api.RelayerService
import api.ShowcaseConfigService
import api.ElementDataService
import app.category.remote.CategoryApi
import app.network.ChannelVideosApi
import com.example.jiolivsample.BuildConfig
import com.squareup.moshi.Moshi
import app.common.AppConfig
import app.common.AuthInterceptor
import app.envelope.ResponseEnvelopeConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import subscription.api.SubscriptionApi

object NetworkModule {

    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .build()
    }

    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        // The auth interceptor is added first, so the logging interceptor added after it sees
        // requests with the auth changes already applied.
        val builder = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)

        // Add logging interceptor in debug builds
        if (BuildConfig.DEBUG) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                // BODY logs headers and full bodies of both requests and responses.
                level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(loggingInterceptor)
        }

        return builder.build()
    }

    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit {
        // Retrofit consults converter factories in the order they are added. The envelope factory
        // therefore gets the first chance at each type, and Moshi handles whatever it declines.
        return Retrofit.Builder()
            .addConverterFactory(ResponseEnvelopeConverterFactory.instance)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl(AppConfig.baseUrl)
            .build()
    }

    /**
     * Each provider below returns a Retrofit-generated implementation of the named interface. Its
     * calls go through the client and converters configured above.
     */
    fun provideAuthService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    fun provideCategoryPageService(retrofit: Retrofit): CategoryApi {
        return retrofit.create(CategoryApi::class.java)
    }

    fun provideChannelPageService(retrofit: Retrofit): ChannelVideosApi {
        return retrofit.create(ChannelVideosApi::class.java)
    }

    fun provideUriListService(retrofit: Retrofit): ElementDataService {
        return retrofit.create(ElementDataService::class.java)
    }

    fun provideClaimService(retrofit: Retrofit): ClaimsResolver {
        return retrofit.create(ClaimsResolver::class.java)
    }

    fun provideMediaService(retrofit: Retrofit): RelayerService {
        return retrofit.create(RelayerService::class.java)
    }

    fun provideShowcaseService(retrofit: Retrofit): ShowcaseConfigService {
        return retrofit.create(ShowcaseConfigService::class.java)
    }
    fun provideSubscriptionService(retrofit: Retrofit): SubscriptionApi {
        return retrofit.create(SubscriptionApi::class.java)
    }
}
