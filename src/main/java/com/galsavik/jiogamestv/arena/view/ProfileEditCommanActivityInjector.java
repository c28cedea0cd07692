/*
 * Declares injectProfileEditCommanActivity, which takes a ProfileEditCommanActivity instance.
 */
package com.galsavik.jiogamestv.arena.view;

public interface ProfileEditCommanActivityInjector {
  void injectProfileEditCommanActivity(ProfileEditCommanActivity arg0);
}
