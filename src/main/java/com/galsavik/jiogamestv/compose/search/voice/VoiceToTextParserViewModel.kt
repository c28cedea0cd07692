package com.galsavik.jiogamestv.compose.search.voice

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Voice input for the search field, on Android's SpeechRecognizer: startListening asks the
 * recognizer for free-form speech, and state reports whether it is listening, the recognised text
 * and any error.
 */
class VoiceToTextParserViewModel(private val app: Application) : AndroidViewModel(app),
    RecognitionListener {

    private val _state = MutableStateFlow(VoiceToTextParserState())
    val state: StateFlow<VoiceToTextParserState> = _state.asStateFlow()

    private var recognizer: SpeechRecognizer? = null

    fun startListening(languageCode: String = "en-IN") {
        _state.update { VoiceToTextParserState() }
        if (!SpeechRecognizer.isRecognitionAvailable(app)) {
            _state.update { it.copy(error = "Speech recognition is not available") }
            return
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
        }
        val speechRecognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(app).also {
            it.setRecognitionListener(this)
            recognizer = it
        }
        speechRecognizer.startListening(intent)
        _state.update { it.copy(isSpeaking = true) }
    }

    fun stopListening() {
        recognizer?.stopListening()
        _state.update { it.copy(isSpeaking = false) }
    }

    override fun onReadyForSpeech(params: Bundle?) {
        _state.update { it.copy(error = null) }
    }

    override fun onBeginningOfSpeech() = Unit

    override fun onRmsChanged(rmsdB: Float) = Unit

    override fun onBufferReceived(buffer: ByteArray?) = Unit

    override fun onEndOfSpeech() {
        _state.update { it.copy(isSpeaking = false) }
    }

    override fun onError(error: Int) {
        // The client-side error only means listening was stopped on request.
        if (error == SpeechRecognizer.ERROR_CLIENT) return
        _state.update { it.copy(isSpeaking = false, error = "Error: $error") }
    }

    override fun onResults(results: Bundle?) {
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.getOrNull(0)?.let { text ->
            _state.update { it.copy(spokenText = text) }
        }
    }

    override fun onPartialResults(partialResults: Bundle?) = Unit

    override fun onEvent(eventType: Int, params: Bundle?) = Unit

    override fun onCleared() {
        recognizer?.destroy()
        recognizer = null
    }
}
