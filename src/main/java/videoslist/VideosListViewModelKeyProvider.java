package videoslist;

import dagger.internal.Preconditions;

/**
 * Supplies the videos list ViewModel's map key, a fully qualified class name string.
 */
public final class VideosListViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.ui.videoslist.VideosListViewModel");
  }
}
