package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of StreakViewModel: its class name.
 */
public final class StreakViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel");
  }
}
