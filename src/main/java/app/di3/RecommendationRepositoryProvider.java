package app.di3;

import checks.KeyEncoder;
import inject.Provider;
import app.redeem.RedeemApi;
import retrofit2.Retrofit;

public final class RecommendationRepositoryProvider implements Provider {
  public static RedeemApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideRedeemApiService(retrofit));
  }
}
