package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of MyWalletViewModel: its class name.
 */
public final class MyWalletViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel");
  }
}
