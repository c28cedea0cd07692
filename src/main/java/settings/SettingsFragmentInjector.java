package settings;

/**
 * Implemented by the fragment component; AppComponent's injectSettingsFragment has nothing to inject.
 */
public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
