/*
 * Holds the Hilt module pair for VoiceToTextParserViewModel. KeyModule returns the class's fully
 * qualified name as its map key, and BindsModule exposes the concrete view model as a plain
 * ViewModel binding.
 */
package com.galsavik.jiogamestv.compose.search.voice;

import androidx.lifecycle.ViewModel;

public final class VoiceToTextParserViewModel_HiltModules {
  private VoiceToTextParserViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.search.voice.VoiceToTextParserViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VoiceToTextParserViewModel vm);
  }
}
