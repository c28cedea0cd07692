/*
 * Supplies the showcase ViewModel's map key, a fully qualified class name string.
 */
package showcase;

import dagger.internal.Preconditions;

public final class ShowcaseViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.ui.showcase.ShowcaseViewModel");
  }
}
