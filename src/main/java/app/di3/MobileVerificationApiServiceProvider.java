package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class MobileVerificationApiServiceProvider implements Provider {
  public static MobileVerificationApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideMobileVerificationApiService(retrofit));
  }
}
