package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileNumApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class ComposeLoginWithMobileNumApiServiceProvider implements Provider {
  public static ComposeLoginWithMobileNumApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideComposeLoginApiService(retrofit));
  }
}
