/*
 * Supplies CreationExtras for view model creation on demand; the owner is read from its Lazy only
 * when the explicit producer is absent or returns null.
 */
package com.galsavik.jiogamestv.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras, else the owner's defaults, else empty extras
class CreationExtrasProducer(
    private val extrasProducer: Function0<*>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A non-null producer result that is not CreationExtras makes this cast throw
        // ClassCastException instead of falling back to the owner.
        return extrasProducer?.invoke() as CreationExtras?
            ?: when (val owner = lazyOwner.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
    }
}
