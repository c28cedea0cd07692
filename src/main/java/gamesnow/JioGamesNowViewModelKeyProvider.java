package gamesnow;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of JioGamesNowViewModel: its class name.
 */
public final class JioGamesNowViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.jiogamesnow.JioGamesNowViewModel");
  }
}
