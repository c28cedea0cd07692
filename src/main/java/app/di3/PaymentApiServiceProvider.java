/*
 * Creates the PaymentApiService from the given Retrofit through NetworkModule and throws
 * NullPointerException if that result is null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService;
import retrofit2.Retrofit;

public final class PaymentApiServiceProvider {
  public static PaymentApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.providePaymentApiService(retrofit));
  }
}
