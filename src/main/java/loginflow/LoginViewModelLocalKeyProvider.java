package loginflow;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of LoginViewModelLocal: its class name.
 */
public final class LoginViewModelLocalKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.login.LoginViewModelLocal");
  }
}
