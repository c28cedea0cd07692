package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService;
import inject.Provider;
import retrofit2.Retrofit;

public final class PaymentApiServiceProvider implements Provider {
  public static PaymentApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.providePaymentApiService(retrofit));
  }
}
