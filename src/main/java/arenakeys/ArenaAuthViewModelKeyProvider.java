package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of ArenaAuthViewModel: its class name.
 */
public final class ArenaAuthViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel");
  }
}
