package app.di3;

import checks.KeyEncoder;
import inject.Provider;
import account.session.LoginApiService;
import account.session.LoginRepository;

public final class DataMapperProvider implements Provider {
  public static LoginRepository provide(LoginApiService apiService) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideLoginWithMobileNumRepository(apiService));
  }
}
