/*
 * Builds an ExoPlayerRemote from the context and VideoApi through
 * ApiModule.provideRemoteRepository, and throws if that call returns null.
 */
package playermodule;

import android.content.Context;
import api2.VideoApi;
import app.di.ApiModule;
import player.remote.ExoPlayerRemote;
import dagger.internal.Preconditions;

public final class ExoPlayerRemoteProvider {
  public static ExoPlayerRemote provide(Context context, VideoApi api) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRemoteRepository(context, api));
  }
}
