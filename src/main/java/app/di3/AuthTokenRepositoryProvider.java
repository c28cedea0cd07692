/*
 * Builds the AccountApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.common.data.AccountApi;
import retrofit2.Retrofit;

public final class AuthTokenRepositoryProvider {
  public static AccountApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideAppEconomyApiService(retrofit));
  }
}
