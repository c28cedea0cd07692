package di

import api.AuthService
import api.ClaimService
import api.MediaService
import api.ShowcaseService
import api.UriListService
import categorypage.CategoryPageService
import channelpage.ChannelPageService
import com.example.jiolivsample.BuildConfig
import com.squareup.moshi.Moshi
import app.common.AppConfig
import app.common.AuthInterceptor
import app.envelope.ResponseEnvelopeConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import subscriptionapi.SubscriptionService

object NetworkModule {

    /**
     * No custom adapters are added, so only Moshi's built-in adapters apply.
     */
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .build()
    }

    /**
     * Application interceptors run in the order added, so logging sees the request after
     * authInterceptor has changed it.
     */
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)

        // Add logging interceptor in debug builds
        if (BuildConfig.DEBUG) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                // BODY logs full request and response bodies, including any auth headers and
                // tokens; it is only added in debug builds.
                level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(loggingInterceptor)
        }

        return builder.build()
    }

    fun provideRetrofit(client: OkHttpClient, moshi: Moshi): Retrofit {
        // Retrofit tries converter factories in the order added, so the envelope factory gets
        // first claim on a type and Moshi handles the rest.
        return Retrofit.Builder()
            .addConverterFactory(ResponseEnvelopeConverterFactory.instance)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl(AppConfig.baseUrl)
            .build()
    }

    /**
     * create throws if the class given is not an interface; each call builds a new proxy.
     */
    fun provideAuthService(retrofit: Retrofit): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    fun provideCategoryPageService(retrofit: Retrofit): CategoryPageService {
        return retrofit.create(CategoryPageService::class.java)
    }

    fun provideChannelPageService(retrofit: Retrofit): ChannelPageService {
        return retrofit.create(ChannelPageService::class.java)
    }

    fun provideUriListService(retrofit: Retrofit): UriListService {
        return retrofit.create(UriListService::class.java)
    }

    fun provideClaimService(retrofit: Retrofit): ClaimService {
        return retrofit.create(ClaimService::class.java)
    }

    fun provideMediaService(retrofit: Retrofit): MediaService {
        return retrofit.create(MediaService::class.java)
    }

    fun provideShowcaseService(retrofit: Retrofit): ShowcaseService {
        return retrofit.create(ShowcaseService::class.java)
    }
    fun provideSubscriptionService(retrofit: Retrofit): SubscriptionService {
        return retrofit.create(SubscriptionService::class.java)
    }
}
