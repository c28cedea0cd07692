/*
 * Creates the UserService from Retrofit through NetworkModule, and throws if that call returns
 * null.
 */
package di;

import api.UserService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ShowcaseApiProvider {
  public static UserService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthService(retrofit));
  }
}
