/*
 * Returns the ViewModelStore of a lazily resolved owner; the first call forces the Lazy, and later
 * calls reuse that owner.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider(
    public val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    public override operator fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
