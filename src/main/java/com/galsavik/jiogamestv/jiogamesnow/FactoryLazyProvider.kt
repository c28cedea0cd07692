/*
 * Function object that picks a ViewModelProvider.Factory from a lazily resolved owner, falling
 * back to the given fragment.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class FactoryLazyProvider(
    public val fragment: Fragment,
    public val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    // the owner's default factory, else the fragment's
    public override operator fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on each call through the Lazy, which yields the same instance
        // after the first; the fragment is consulted only when the cast fails.
        return (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
