/*
 * Builds the LoginApiService from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import account.session.LoginApiService;

public final class RemoteDataSourceProvider {
  public static LoginApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLoginApiService(retrofit));
  }
}
