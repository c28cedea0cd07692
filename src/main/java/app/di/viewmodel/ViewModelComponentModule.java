/*
 * Creates the factory-building handle from the injectable ViewModel names and the ViewModel
 * component builder, passing both through as given.
 */
package app.di.viewmodel;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentModule {
    public static ViewModelHiltHelper.ViewModelFactoryComponent createComponent(Set<String> viewModelKeys, ViewModelComponentBuilder savedStateOwner) {
        return new ViewModelHiltHelper.ViewModelFactoryComponent(viewModelKeys, savedStateOwner);
    }
}
