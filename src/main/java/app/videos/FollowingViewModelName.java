package app.videos;

/**
 * Fully qualified class name of the following view model.
 */
public final class FollowingViewModelName {
  /**
   * Returned verbatim; FollowingViewModelKey builds its key from this value.
   */
  public static String getFollowingViewModelName() {
    return "com.example.jiolivsample.ui.following.FollowingViewModel";
  }
}
