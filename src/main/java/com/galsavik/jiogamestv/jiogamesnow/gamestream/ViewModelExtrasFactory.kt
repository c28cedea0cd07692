/*
 * Supplies ViewModel creation extras on demand: the custom provider's extras when one is given,
 * otherwise the activity's default extras.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasFactory(
    private val customExtras: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() =
        customExtras?.invoke() ?: activity.defaultViewModelCreationExtras
}
