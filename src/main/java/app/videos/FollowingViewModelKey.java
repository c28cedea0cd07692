package app.videos;

import dagger.internal.Preconditions;

/**
 * Key for the following view model, built from its class name.
 */
public final class FollowingViewModelKey {
  /**
   * Recomputed from the class name string on every call; nothing is cached.
   */
  public static String getFollowingViewModelKey() {
    return Preconditions.checkNotNullFromProvides(FollowingViewModelName.getFollowingViewModelName());
  }
}
