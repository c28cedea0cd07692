package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EmailVerificationApiServiceProvider implements Provider {
  public static EmailVerificationApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideEmailVerificationApiService(retrofit));
  }
}
