/*
 * Builds the TokenApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.common.data.TokenApi;
import retrofit2.Retrofit;

public final class ContentRepositoryProvider {
  public static TokenApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideArenaAuthApiService(retrofit));
  }
}
