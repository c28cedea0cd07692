/*
 * Injection hook that Hilt_LoginActivity.inject casts its component to and calls.
 */
package com.galsavik.jiogamestv.compose.login.views;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
