/*
 * Builds Retrofit in NetworkModule from the given OkHttpClient and Moshi, and rejects a null
 * result.
 */
package di;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class LiveRetrofitProvider {
  public static Retrofit provide(OkHttpClient client, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(client, moshi));
  }
}
