/*
 * Resolves the ViewModelProvider.Factory for a view model, preferring the lazily held owner's
 * default factory over the fragment's own.
 */
package com.galsavik.jiogamestv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default factory, falling back to the fragment's
class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Accessing value creates the Lazy owner on the first invoke if it does not exist yet.
        val owner = lazyOwner.value
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory?.let {
                return it
            }
        }

        // Used whenever the owner does not implement HasDefaultViewModelProviderFactory or yields
        // no factory.
        return fragment.defaultViewModelProviderFactory
    }
}
