package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class GameDetailPageApiServiceProvider implements Provider {
  public static GameDetailPageApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideGameDetailPageApiService(retrofit));
  }
}
