package settingsflow;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of SettingsViewModel: its class name.
 */
public final class SettingsViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.settings.SettingsViewModel");
  }
}
