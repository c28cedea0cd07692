/*
 * Builds the ConfigApi from the given Retrofit through NetworkModule and throws if the result is
 * null.
 */
package app.config.di;

import app.config3.ConfigApi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class RetrofitClientProvider {

    public static ConfigApi provide(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createAppConfigApi(retrofit));
    }

}
