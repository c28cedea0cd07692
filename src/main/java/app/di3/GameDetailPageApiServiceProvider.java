/*
 * Creates the GameDetailPageApiService from a Retrofit via NetworkModule and fails with
 * NullPointerException if the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;
import retrofit2.Retrofit;

public final class GameDetailPageApiServiceProvider {
  public static GameDetailPageApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGameDetailPageApiService(retrofit));
  }
}
