/*
 * Builds the ComposeLoginWithMobileNumApiService from a Retrofit using NetworkModule and passes
 * the result through a null check that throws NullPointerException.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileNumApiService;
import retrofit2.Retrofit;

public final class ComposeLoginWithMobileNumApiServiceProvider {
  public static ComposeLoginWithMobileNumApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideComposeLoginWithMobileNumApiService(retrofit));
  }
}
