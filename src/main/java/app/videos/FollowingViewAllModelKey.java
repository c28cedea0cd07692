package app.videos;

import dagger.internal.Preconditions;

/**
 * Key for the following view-all model, built from its class name.
 */
public final class FollowingViewAllModelKey {
  /**
   * Recomputed from the class name string on every call; nothing is cached.
   */
  public static String getFollowingViewAllModelKey() {
    return Preconditions.checkNotNullFromProvides(FollowingViewAllModelName.getFollowingViewAllModelName());
  }
}
