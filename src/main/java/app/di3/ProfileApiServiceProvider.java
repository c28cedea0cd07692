package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class ProfileApiServiceProvider implements Provider {
  public static ProfileApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideProfileApiService(retrofit));
  }
}
