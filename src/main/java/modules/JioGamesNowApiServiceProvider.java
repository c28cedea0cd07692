/*
 * Creates the HomeApiService from the given Retrofit through
 * NetworkModule.provideJioGamesNowApiService, and throws if that call returns null.
 */
package modules;

import app.di3.NetworkModule;

import homepage.repository.HomeApiService;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class JioGamesNowApiServiceProvider {
  public static HomeApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJioGamesNowApiService(retrofit));
  }
}
