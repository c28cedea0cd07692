/*
 * Interface that BaseSearchActivity-style code casts the component to; InjectingFragmentActivity
 * uses it with ProfileEditActivity.
 */
package com.galsavik.jiogamestv.activity;

public interface ProfileEditActivityInjector {
  void injectProfileEditActivity(ProfileEditActivity arg0);
}
