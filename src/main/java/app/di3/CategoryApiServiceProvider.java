package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.category.CategoryApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class CategoryApiServiceProvider implements Provider {
  public static CategoryApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideCategoryApiService(retrofit));
  }
}
