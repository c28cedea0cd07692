package arenakeys;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of OtpLoginVerifyViewModel: its class name.
 */
public final class OtpLoginVerifyViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.arena.viewmodel.OtpLoginVerifyViewModel");
  }
}
