/*
 * Returns the ViewModelStore of the lazily resolved owner, creating that owner on first call if
 * needed.
 */
package com.galsavik.jiogamestv.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelStoreProducer(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return lazyOwner.value.viewModelStore
    }
}
