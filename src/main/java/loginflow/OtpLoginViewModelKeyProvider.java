package loginflow;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of OtpLoginViewModel: its class name.
 */
public final class OtpLoginViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.login.OtpLoginViewModel");
  }
}
