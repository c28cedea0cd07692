package com.galsavik.jiogamestv.compose.search.voice;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of VoiceToTextParserViewModel: its class name.
 */
public final class VoiceToTextParserViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VoiceToTextParserViewModel_HiltModules.KeyModule.provide());
  }
}
