/*
 * Creates the MobileVerificationApiService from the supplied Retrofit through NetworkModule and
 * throws NullPointerException when the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationApiService;
import retrofit2.Retrofit;

public final class MobileVerificationApiServiceProvider {
  public static MobileVerificationApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideMobileVerificationApiService(retrofit));
  }
}
