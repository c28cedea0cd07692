package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class EmailVerificationApiServiceProvider implements Provider {
  public static EmailVerificationApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideEmailVerificationApiService(retrofit));
  }
}
