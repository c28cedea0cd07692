package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.category.CategoryApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class CategoryApiServiceProvider implements Provider {
  public static CategoryApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideCategoryApiService(retrofit));
  }
}
