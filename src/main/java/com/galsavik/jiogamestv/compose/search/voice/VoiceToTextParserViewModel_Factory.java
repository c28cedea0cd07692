/*
 * Dagger provider that builds a VoiceToTextParserViewModel from the Application. create() wraps
 * the Application provider and newInstance() performs the construction.
 */
package com.galsavik.jiogamestv.compose.search.voice;

import android.app.Application;

import javax.inject.Provider;

public final class VoiceToTextParserViewModel_Factory implements Provider<VoiceToTextParserViewModel> {
  private final Provider<Application> appProvider;

  public VoiceToTextParserViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public VoiceToTextParserViewModel get() {
    // A new view model is created on every call, with the Application fetched from the provider
    // each time.
    return newInstance(appProvider.get());
  }

  public static VoiceToTextParserViewModel_Factory create(Provider<Application> appProvider) {
    return new VoiceToTextParserViewModel_Factory(appProvider);
  }

  public static VoiceToTextParserViewModel newInstance(Application app) {
    return new VoiceToTextParserViewModel(app);
  }
}
