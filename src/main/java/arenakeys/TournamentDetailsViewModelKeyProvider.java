package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of TournamentDetailsViewModel: its class name.
 */
public final class TournamentDetailsViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel");
  }
}
