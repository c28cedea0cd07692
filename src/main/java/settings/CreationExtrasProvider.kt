/*
 * Supplies CreationExtras for view model creation. It tries the optional provider first, then the
 * owner's default extras, and finally CreationExtras.Empty.
 */
package settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Both a null provider and a provider that returns null fall through to the owner.
        if (provider != null) {
            val extras = provider.invoke()
            if (extras != null) {
                return extras
            }
        }

        // The lazy owner is resolved only when the provider gives no extras.
        val theOwner = owner.value
        val lastResort = theOwner as? HasDefaultViewModelProviderFactory
        return if (lastResort != null) {
            lastResort.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
