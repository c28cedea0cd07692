/*
 * Creates the ElementDataService from Retrofit through NetworkModule; a null result raises an
 * exception.
 */
package di;

import api.ElementDataService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ListingApiProvider {
  public static ElementDataService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUriListService(retrofit));
  }
}
