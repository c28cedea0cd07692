/*
 * Provides the API service by passing the Retrofit instance to ApiProviders, rejecting a null
 * result.
 */
package app.di.providers;

import app.watchlater.api.WatchLaterApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiServiceModule {
    public static WatchLaterApi provideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiProviders.INSTANCE.apiService(retrofit));
    }
}
