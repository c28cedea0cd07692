package app.videos;

import b7.b_2;

/**
 * Key for the following view model, built from its class name.
 */
public final class FollowingViewModelKey implements t7.a_2 {
  /**
   * Recomputed from the class name string on every call; nothing is cached.
   */
  public static String getFollowingViewModelKey() {
    return b_2.c(FollowingViewModelName.getFollowingViewModelName());
  }
}
