/*
 * Forwards each call to the given owner producer and returns its result directly, without caching
 * it.
 */
package com.galsavik.jiogamestv.jiogamesnow

import androidx.lifecycle.ViewModelStoreOwner

public class StoreOwnerProvider2(
    public val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    public override operator fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
