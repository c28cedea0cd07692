/*
 * Receives values as an androidx Observer<Any> and branches on the app.network3 Result type:
 * success, failure, empty, or any other value.
 */
package com.example.jiolivsample.player_view

import androidx.lifecycle.Observer
import app.network3.Result

class PlaybackStateObserver<T>  : Observer<Any> {
    override fun onChanged(resp: Any) {
        when (resp) {
            is Result.Success<*> -> {

            }
            is Result.Failure -> {

            }
            is Result.Empty -> {

            }
            else -> {

            }
        }
    }

}
