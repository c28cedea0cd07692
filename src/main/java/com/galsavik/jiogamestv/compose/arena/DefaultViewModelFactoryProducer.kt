/*
 * Returns the activity's default ViewModel factory on each call, for code that needs a factory
 * producer tied to that activity.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
