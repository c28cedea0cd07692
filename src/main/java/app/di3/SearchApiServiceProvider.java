package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SearchApiServiceProvider implements Provider {
  public static SearchApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideSearchApiService(retrofit));
  }
}
