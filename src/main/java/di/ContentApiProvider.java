/*
 * Produces the ClaimsResolver service from Retrofit through NetworkModule, and rejects a null
 * result with an exception.
 */
package di;

import api.ClaimsResolver;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ContentApiProvider {
  public static ClaimsResolver provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideClaimService(retrofit));
  }
}
