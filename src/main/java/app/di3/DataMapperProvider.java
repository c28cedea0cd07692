/*
 * Wraps a LoginApiService into a LoginRepository through NetworkModule and throws
 * NullPointerException if the repository comes back null.
 */
package app.di3;

import dagger.internal.Preconditions;
import account.session.LoginApiService;
import account.session.LoginRepository;

public final class DataMapperProvider {
  public static LoginRepository provide(LoginApiService apiService) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLoginWithMobileNumRepository(apiService));
  }
}
