package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MobileVerificationApiServiceProvider implements Provider {
  public static MobileVerificationApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideMobileVerificationApiService(retrofit));
  }
}
