/*
 * Builds the ArenaApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.common.data.ArenaApi;
import retrofit2.Retrofit;

public final class ProgramRepositoryProvider {
  public static ArenaApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideArenaDetailsApiService(retrofit));
  }
}
