package gameshome;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of GamesHomeViewModel: its class name.
 */
public final class GamesHomeViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.home.GamesHomeViewModel");
  }
}
