/*
 * Supplies AppConfigViewModel's class name as a non-null string for its ViewModel map key.
 */
package appconfigkey;

import dagger.internal.Preconditions;

public final class AppConfigViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.example.jiolivsample.appconfig.AppConfigViewModel");
  }
}
