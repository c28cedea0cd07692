package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class SearchApiServiceProvider implements Provider {
  public static SearchApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideSearchApiService(retrofit));
  }
}
