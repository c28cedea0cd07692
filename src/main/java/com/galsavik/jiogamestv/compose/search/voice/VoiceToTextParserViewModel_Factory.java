package com.galsavik.jiogamestv.compose.search.voice;

import android.app.Application;

import t7.a_2;

/**
 * Creates a new VoiceToTextParserViewModel per get(), built only from the Application.
 */
public final class VoiceToTextParserViewModel_Factory implements a_2<VoiceToTextParserViewModel> {
  private final a_2<Application> appProvider;

  public VoiceToTextParserViewModel_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public VoiceToTextParserViewModel get() {
    // The Application is requested from its provider on each call.
    return newInstance(appProvider.get());
  }

  public static VoiceToTextParserViewModel_Factory create(a_2<Application> appProvider) {
    return new VoiceToTextParserViewModel_Factory(appProvider);
  }

  public static VoiceToTextParserViewModel newInstance(Application app) {
    return new VoiceToTextParserViewModel(app);
  }
}
