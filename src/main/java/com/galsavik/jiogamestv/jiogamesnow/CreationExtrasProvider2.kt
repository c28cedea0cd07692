/*
 * Function object that yields CreationExtras for a ViewModel lookup, built from an optional
 * producer and a lazily resolved ViewModelStoreOwner.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider2(
    public val producer: (() -> CreationExtras?)?,
    public val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    // the producer's extras, else the owner's defaults, else empty extras
    public override operator fun invoke(): CreationExtras {
        // lazy.value is read only after the producer gives nothing; an owner that is not a
        // HasDefaultViewModelProviderFactory ends in CreationExtras.Empty.
        return producer?.invoke() ?:
                (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
                CreationExtras.Empty
    }
}
