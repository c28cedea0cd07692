package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of ArenaNavigatorViewModel: its class name.
 */
public final class ArenaNavigatorViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.ArenaNavigatorViewModel");
  }
}
