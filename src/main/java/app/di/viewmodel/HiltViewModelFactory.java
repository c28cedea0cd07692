/*
 * Builds injected ViewModels through a separate ViewModel component for each instance and passes
 * every other class to a delegate. Both create overloads route on the class's getName(). Injected
 * classes go through an AbstractSavedStateViewModelFactory whose inner create receives a
 * SavedStateHandle. That inner create builds a component from the shared builder with the handle
 * and a new retained lifecycle, fetches the provider by name, and ties the lifecycle's clearing to
 * the ViewModel's own closing. createForActivity reads the key names and the builder from an entry
 * point on the activity.
 */
package app.di.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;
import java.util.Set;

import dagger.hilt.EntryPoints;
import javax.inject.Provider;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * {@link ViewModelProvider.Factory} that creates the ViewModels whose class names are in its key set
 * through injection and hands all other ViewModels to a delegate factory.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Gives the injectable ViewModel providers by class name.
     */
    public interface ViewModelMapProvider {
        /**
         * Keys are Class.getName() strings, the same form as viewModelKeys and the lookup inside
         * the inner create.
         */
        Map<String, Provider<ViewModel>> getViewModelMap();
    }

    // Entry point giving the injectable ViewModel keys and their owner.
    interface ViewModelOwnerEntryPoint {
        /**
         * Names must match Class.getName(); for example, a nested class Inner inside Outer in
         * package p must appear as p.Outer$Inner, not p.Outer.Inner.
         */
        Set<String> getViewModelKeyNames();
        ViewModelComponentBuilder getViewModelComponentBuilder();
    }

    private final Set<String> viewModelKeys;
    /**
     * Receives every class whose name is not in viewModelKeys, from both create overloads.
     */
    private final ViewModelProvider.Factory delegateFactory;
    /**
     * Used only for names found in viewModelKeys; the builder it captures is shared by every
     * create call.
     */
    private final AbstractSavedStateViewModelFactory savedStateFactory;

    /**
     * Creates the factory for an activity; the saved state owner and default arguments are not used.
     */
    public static ViewModelProvider.Factory createForActivityWithState(
            @NonNull Activity activity,
            @NonNull SavedStateRegistryOwner owner,
            @Nullable Bundle defaultArgs,
            @NonNull ViewModelProvider.Factory delegateFactory) {
        return createForActivity(activity, delegateFactory);
    }

    /**
     * Creates the factory for an activity.
     */
    public static ViewModelProvider.Factory createForActivity(
            @NonNull Activity activity,
            @NonNull ViewModelProvider.Factory delegateFactory) {
        // The activity's component must implement ViewModelOwnerEntryPoint, or this lookup cannot
        // return it.
        ViewModelOwnerEntryPoint entryPoint =
                EntryPoints.get(activity, ViewModelOwnerEntryPoint.class);
        return new HiltViewModelFactory(
                entryPoint.getViewModelKeyNames(),
                delegateFactory,
                entryPoint.getViewModelComponentBuilder());
    }

    public HiltViewModelFactory(
            @NonNull Set<String> viewModelKeys,
            @NonNull ViewModelProvider.Factory delegateFactory,
            @NonNull ViewModelComponentBuilder viewModelOwner) {
        this.viewModelKeys = viewModelKeys;
        this.delegateFactory = delegateFactory;
        // Built with the no-argument constructor, so the SavedStateHandle handed to the inner
        // create comes from the CreationExtras that create passes along.
        this.savedStateFactory = new AbstractSavedStateViewModelFactory() {
            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            protected <T extends ViewModel> T create(
                    @NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
                // One lifecycle per ViewModel instance, so clearing one ViewModel fires only the
                // callbacks registered on its own lifecycle.
                RetainedLifecycleImpl lifecycleTracker = new RetainedLifecycleImpl();
                // A separate component is built on each call with this handle and lifecycle, and
                // its map is then searched by the class's full name.
                Provider<ViewModel> provider =
                        EntryPoints.get(
                                        viewModelOwner.savedStateHandle(handle).viewModelLifecycle(lifecycleTracker).build(),
                                        ViewModelMapProvider.class)
                                .getViewModelMap()
                                .get(modelClass.getName());
                // A class listed in viewModelKeys but missing from this component's map ends here
                // with IllegalStateException rather than falling back to the delegate.
                if (provider == null) {
                    throw new IllegalStateException(
                            "Expected the @HiltViewModel-annotated class '"
                                    + modelClass.getName()
                                    + "' to be available in the multi-binding of @HiltViewModelMap"
                                    + " but none was found.");
                }
                ViewModel viewModel = provider.get();
                // addCloseable runs dispatchOnCleared when the ViewModel is cleared, which passes
                // the clear on to everything registered with this lifecycle.
                viewModel.addCloseable(lifecycleTracker::dispatchOnCleared);
                // The provider was chosen by modelClass's name, so the instance is returned as T
                // without a runtime check.
                return (T) viewModel;
            }
        };
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(
            @NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // If the name is in the set, the instance is built by injection with these extras; any
        // other class goes to the delegate.
        if (viewModelKeys.contains(modelClass.getName())) {
            return savedStateFactory.create(modelClass,
                    extras);
        } else {
            // The delegate receives the extras unchanged.
            return delegateFactory.create(modelClass, extras);
        }
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (viewModelKeys.contains(modelClass.getName())) {
            return savedStateFactory.create(modelClass);
        } else {
            return delegateFactory.create(modelClass);
        }
    }
}
