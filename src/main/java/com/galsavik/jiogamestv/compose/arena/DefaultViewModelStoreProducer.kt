/*
 * Returns the activity's ViewModelStore on each call, so ViewModels kept there live as long as
 * that store.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class DefaultViewModelStoreProducer(
    private val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
