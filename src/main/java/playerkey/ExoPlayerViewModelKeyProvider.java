/*
 * Returns ExoPlayerViewModel's fully qualified class name as a non-null string key.
 */
package playerkey;

import dagger.internal.Preconditions;

public final class ExoPlayerViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.player_view.viewmodel.ExoPlayerViewModel");
  }
}
