/*
 * Creates the ProfileApiService from the supplied Retrofit through NetworkModule and throws
 * NullPointerException if the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import retrofit2.Retrofit;

public final class ProfileApiServiceProvider {
  public static ProfileApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideProfileUserApiService(retrofit));
  }
}
