/*
 * Creates the ShowcaseConfigService from Retrofit through NetworkModule, and throws rather than
 * return null.
 */
package di;

import api.ShowcaseConfigService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ShowcaseConfigApiProvider {
  public static ShowcaseConfigService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideShowcaseService(retrofit));
  }
}
