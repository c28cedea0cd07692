/*
 * Builds the EmailVerificationApiService from the supplied Retrofit through NetworkModule and
 * throws NullPointerException when that call returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationApiService;
import retrofit2.Retrofit;

public final class EmailVerificationApiServiceProvider {
  public static EmailVerificationApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideEmailVerificationApiService(retrofit));
  }
}
