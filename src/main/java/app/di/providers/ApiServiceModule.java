package app.di.providers;

import app.watchlater.api.WatchLaterApi;
import checks.Preconditions;
import inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceModule implements Provider {
    /**
     * Static, so callers get the service without creating this module.
     */
    public static WatchLaterApi provideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiProviders.INSTANCE.apiService(retrofit));
    }
}
