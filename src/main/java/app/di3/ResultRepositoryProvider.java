/*
 * Builds the SettingsApiService from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import settings.SettingsApiService;

public final class ResultRepositoryProvider {
  public static SettingsApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSettingsApiService(retrofit));
  }
}
