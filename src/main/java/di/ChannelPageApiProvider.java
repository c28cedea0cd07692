/*
 * Builds the ChannelVideosApi from Retrofit through NetworkModule; a null result throws instead of
 * being returned.
 */
package di;

import app.network.ChannelVideosApi;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ChannelPageApiProvider {
  public static ChannelVideosApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideChannelPageService(retrofit));
  }
}
