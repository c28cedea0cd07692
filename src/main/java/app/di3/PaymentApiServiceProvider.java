package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PaymentApiServiceProvider implements Provider {
  public static PaymentApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.providePaymentApiService(retrofit));
  }
}
