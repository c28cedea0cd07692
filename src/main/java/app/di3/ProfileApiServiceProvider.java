package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProfileApiServiceProvider implements Provider {
  public static ProfileApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideProfileApiService(retrofit));
  }
}
