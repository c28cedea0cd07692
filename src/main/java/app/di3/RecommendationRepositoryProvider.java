package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.redeem.RedeemApi;
import retrofit2.Retrofit;

public final class RecommendationRepositoryProvider implements Provider {
  public static RedeemApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideRedeemApiService(retrofit));
  }
}
