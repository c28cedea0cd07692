/*
 * Builds the SessionApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.cloud.config.SessionApi;
import retrofit2.Retrofit;

public final class PlaybackRepositoryProvider {
  public static SessionApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCloudApiService(retrofit));
  }
}
