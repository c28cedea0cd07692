/*
 * Receives values as an androidx Observer<Any> and branches on the app.network3 Result type:
 * success, failure, or any other value.
 */
package com.example.jiolivsample.player_view

import androidx.lifecycle.Observer
import app.network3.Result

class PlaybackErrorObserver<out T> : Observer<Any> {

    override fun onChanged(value: Any) {
        when (value) {
            is Result.Success<*> -> {

            }
            is Result.Failure -> {

            }
            else -> {
            }
        }
            }

}
