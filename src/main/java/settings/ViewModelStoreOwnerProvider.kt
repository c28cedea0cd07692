/*
 * Wraps a function that returns a ViewModelStoreOwner and calls it again on every invoke, caching
 * nothing.
 */
package settings

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke()
    }
}
