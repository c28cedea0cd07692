/*
 * Wraps an activity so its ViewModelStore is read only when this function object is invoked.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
