package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileNumApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ComposeLoginWithMobileNumApiServiceProvider implements Provider {
  public static ComposeLoginWithMobileNumApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideComposeLoginApiService(retrofit));
  }
}
