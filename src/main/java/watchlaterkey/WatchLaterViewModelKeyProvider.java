package watchlaterkey;

import dagger.internal.Preconditions;

/**
 * Supplies the watch-later ViewModel's map key, a fully qualified class name string.
 */
public final class WatchLaterViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.watchLater.viewModel.WatchLaterViewModel");
  }
}
