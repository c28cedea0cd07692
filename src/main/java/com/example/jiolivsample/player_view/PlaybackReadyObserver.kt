/*
 * Receives values as an androidx Observer<Any> and branches on the app.network3 Result type:
 * success, empty, failure, or any other value.
 */
package com.example.jiolivsample.player_view

import androidx.lifecycle.Observer
import app.network3.Result

class PlaybackReadyObserver<T> : Observer<Any> {

    override fun onChanged(value: Any) {
        when (value) {
            is Result.Success<*> -> {

            }
            is Result.Empty -> {

            }
            is Result.Failure -> {

            }
            else -> {
            }
        }

    }

}
