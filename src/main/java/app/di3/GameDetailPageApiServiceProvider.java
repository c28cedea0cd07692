package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class GameDetailPageApiServiceProvider implements Provider {
  public static GameDetailPageApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideGameDetailPageApiService(retrofit));
  }
}
