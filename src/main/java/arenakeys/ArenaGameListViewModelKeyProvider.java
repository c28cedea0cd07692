package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of ArenaGameListViewModel: its class name.
 */
public final class ArenaGameListViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.ArenaGameListViewModel");
  }
}
