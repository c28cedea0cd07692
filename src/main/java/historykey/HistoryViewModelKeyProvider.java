/*
 * Returns HistoryViewModel's fully qualified class name as a non-null string key.
 */
package historykey;

import dagger.internal.Preconditions;

public final class HistoryViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.history.viewModel.HistoryViewModel");
  }
}
