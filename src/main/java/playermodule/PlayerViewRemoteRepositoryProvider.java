/*
 * Combines the context and ExoPlayerRemote into a PlayerViewRemoteRepository through
 * ApiModule.provideLocalRepository, and throws if that call returns null.
 */
package playermodule;

import android.content.Context;
import app.di.ApiModule;
import app.playerview.PlayerViewRemoteRepository;
import player.remote.ExoPlayerRemote;
import dagger.internal.Preconditions;

public final class PlayerViewRemoteRepositoryProvider {
  public static PlayerViewRemoteRepository provide(Context context, ExoPlayerRemote remote) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideLocalRepository(context, remote));
  }
}
