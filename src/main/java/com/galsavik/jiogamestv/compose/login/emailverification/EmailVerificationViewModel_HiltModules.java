/*
 * Gives Hilt two pieces for EmailVerificationViewModel: a key that is the view model's fully
 * qualified class name, and an abstract method that binds the view model to the ViewModel
 * supertype.
 */
package com.galsavik.jiogamestv.compose.login.emailverification;

import androidx.lifecycle.ViewModel;

public final class EmailVerificationViewModel_HiltModules {
  private EmailVerificationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EmailVerificationViewModel vm);
  }
}
