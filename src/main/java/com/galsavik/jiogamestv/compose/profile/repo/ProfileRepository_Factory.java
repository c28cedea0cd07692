/*
 * Builds ProfileRepository objects from a ProfileApiService provider and an android Context
 * provider. Neither provider is called until get(), which resolves both and passes them to
 * newInstance, where the repository constructor receives the service first and the context second.
 */
package com.galsavik.jiogamestv.compose.profile.repo;

import android.content.Context;

import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Provider<ProfileRepository> {
  private final Provider<ProfileApiService> profileApiServiceProvider;

  private final Provider<Context> contextProvider;

  public ProfileRepository_Factory(Provider<ProfileApiService> profileApiServiceProvider,
      Provider<Context> contextProvider) {
    this.profileApiServiceProvider = profileApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileRepository get() {
    // Both providers are invoked on every call, so each repository gets whatever Context the
    // context provider returns at that moment.
    return newInstance(profileApiServiceProvider.get(), contextProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<ProfileApiService> profileApiServiceProvider,
      Provider<Context> contextProvider) {
    return new ProfileRepository_Factory(profileApiServiceProvider, contextProvider);
  }

  public static ProfileRepository newInstance(ProfileApiService profileApiService,
      Context context) {
    return new ProfileRepository(profileApiService, context);
  }
}
