package app.videos;

/**
 * Fully qualified class name of the following view-all model.
 */
public final class FollowingViewAllModelName {
  /**
   * Returned verbatim; FollowingViewAllModelKey builds its key from this value.
   */
  public static String getFollowingViewAllModelName() {
    return "com.example.jiolivsample.ui.following.FollowingViewAllModel";
  }
}
