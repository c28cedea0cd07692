/*
 * Picks the view model factory: the owner's default factory when the lazily resolved owner
 * supplies one, otherwise the fragment's own default factory.
 */
package settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val theOwner = owner.value
        val factoryOwner = theOwner as? HasDefaultViewModelProviderFactory
        // This is null when the owner does not implement HasDefaultViewModelProviderFactory.
        val ownerFactory = factoryOwner?.defaultViewModelProviderFactory
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
