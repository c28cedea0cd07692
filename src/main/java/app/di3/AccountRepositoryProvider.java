/*
 * Builds the AuthOtpApi service from the given Retrofit through NetworkModule and throws
 * NullPointerException on null.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.common.data.AuthOtpApi;
import retrofit2.Retrofit;

public final class AccountRepositoryProvider {
  public static AuthOtpApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLoginWithMobileNumApiService(retrofit));
  }
}
