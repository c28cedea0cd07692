/*
 * Fills the mPref field of a ComposeMainActivity with a MyPreferenceManager. The provider is
 * stored at construction and is asked again on each injectMembers call, so which instance each
 * activity gets depends on that provider's scope.
 */
package com.galsavik.jiogamestv.compose;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeMainActivity_MembersInjector implements MembersInjector<ComposeMainActivity> {
  private final Provider<MyPreferenceManager> mPrefProvider;

  public ComposeMainActivity_MembersInjector(Provider<MyPreferenceManager> mPrefProvider) {
    this.mPrefProvider = mPrefProvider;
  }

  public static MembersInjector<ComposeMainActivity> create(
      Provider<MyPreferenceManager> mPrefProvider) {
    return new ComposeMainActivity_MembersInjector(mPrefProvider);
  }

  @Override
  public void injectMembers(ComposeMainActivity instance) {
    injectMPref(instance, mPrefProvider.get());
  }

  /**
   * Assigns the field directly, so mPref must be visible from this package. It needs no provider
   * when the value is already at hand.
   */
  public static void injectMPref(ComposeMainActivity instance, MyPreferenceManager mPref) {
    instance.mPref = mPref;
  }
}
