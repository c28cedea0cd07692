package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of ArenaHomeViewModel: its class name.
 */
public final class ArenaHomeViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel");
  }
}
