/*
 * Creates the SearchApiService from the given Retrofit through NetworkModule and throws
 * NullPointerException if the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService;
import retrofit2.Retrofit;

public final class SearchApiServiceProvider {
  public static SearchApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSearchApiService(retrofit));
  }
}
