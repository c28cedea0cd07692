package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import account.session.LoginApiService;
import account.session.LoginRepository;

public final class DataMapperProvider implements Provider {
  public static LoginRepository provide(LoginApiService apiService) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideLoginWithMobileNumRepository(apiService));
  }
}
