/*
 * Holds Hilt's key and binding for MobileVerificationViewModel. KeyModule returns the view model's
 * fully qualified class name, and BindsModule declares the view model as a ViewModel under that
 * key.
 */
package com.galsavik.jiogamestv.compose.login.mobileverification;

import androidx.lifecycle.ViewModel;

public final class MobileVerificationViewModel_HiltModules {
  private MobileVerificationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MobileVerificationViewModel vm);
  }
}
