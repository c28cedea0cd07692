package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of UserTournamentsViewModel: its class name.
 */
public final class UserTournamentsViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.UserTournamentsViewModel");
  }
}
