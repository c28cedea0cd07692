/*
 * Gives the ViewModelStore of an owner held in a Lazy, resolving the owner on first use and
 * reading its store on every call.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider2(
    public val lazy: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    public override operator fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
