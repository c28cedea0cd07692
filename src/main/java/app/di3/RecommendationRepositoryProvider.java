/*
 * Builds the RedeemApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.redeem.RedeemApi;
import retrofit2.Retrofit;

public final class RecommendationRepositoryProvider {
  public static RedeemApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCouponApiService(retrofit));
  }
}
