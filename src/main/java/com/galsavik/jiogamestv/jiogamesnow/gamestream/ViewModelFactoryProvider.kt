/*
 * Wraps an activity so its default ViewModel factory is fetched only when this function object is
 * invoked.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
