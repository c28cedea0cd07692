/*
 * Immutable snapshot of voice input: whether speaking, recognized text, and any error.
 */
package com.galsavik.jiogamestv.compose.search.voice

data class VoiceToTextParserState(
    val isSpeaking : Boolean = false,
    val spokenText : String = "",
    val error :String? = null
)
