/*
 * Builds a Retrofit through NetworkModule.createRetrofit from the auth interceptor and Moshi, and
 * throws if that call returns null.
 */
package retrofitmodule;

import app.common.AuthInterceptor;
import app.network2.NetworkModule;
import com.squareup.moshi.Moshi;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class PlayerRetrofitProvider {
  public static Retrofit provide(AuthInterceptor authInterceptor, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRetrofit(authInterceptor, moshi));
  }
}
