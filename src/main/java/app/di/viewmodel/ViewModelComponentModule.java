package app.di.viewmodel;

import java.util.Set;

import inject.Provider;
import owners.ViewModelOwner;

public final class ViewModelComponentModule implements Provider {
    public static ViewModelHiltHelper.ViewModelFactoryComponent createComponent(Set<String> viewModelKeys, ViewModelOwner savedStateOwner) {
        return new ViewModelHiltHelper.ViewModelFactoryComponent(viewModelKeys, savedStateOwner);
    }
}
