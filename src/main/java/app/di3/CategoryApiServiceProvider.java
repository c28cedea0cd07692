/*
 * Creates the CategoryApiService from the supplied Retrofit through NetworkModule and throws
 * NullPointerException when the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.category.CategoryApiService;
import retrofit2.Retrofit;

public final class CategoryApiServiceProvider {
  public static CategoryApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCategoryApiService(retrofit));
  }
}
