package app.di.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * Utility class for ViewModel creation in the Hilt context.
 */
public final class ViewModelHiltHelper {
    /**
     * Creates a {@link ViewModelProvider.Factory} for an activity.
     *
     * @param delegateFactory The factory used for ViewModels that are not injected.
     */
    public static ViewModelProvider.Factory createActivityFactory(
            ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        // The activity's component must implement ActivityEntryPoint. The delegate gets every
        // ViewModel whose class name is not in the key set.
        return EntryPoints.get(activity, ActivityEntryPoint.class)
                .getViewModelComponent()
                .createForActivity(activity, delegateFactory);
    }

    /**
     * Creates a {@link ViewModelProvider.Factory} for a fragment.
     *
     * @param delegateFactory The factory used for ViewModels that are not injected.
     */
    public static ViewModelProvider.Factory createFragmentFactory(
            Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        // The fragment's component must implement FragmentEntryPoint. Non-injected ViewModels go
        // to the delegate, as for activities.
        return EntryPoints.get(fragment, FragmentEntryPoint.class)
                .getViewModelComponent()
                .createForFragment(fragment, delegateFactory);
    }

    /**
     * The ViewModel class names as the Class keys that Hilt's own factories use.
     */
    public static Map<Class<?>, Boolean> classKeys(Set<String> names) {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (String name : names) {
            try {
                keys.put(Class.forName(name), true);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("ViewModel key " + name + " names no class", e);
            }
        }
        return keys;
    }

    /**
     * Handle that carries the ViewModel keys and their owner for building the factories.
     */
    public static final class ViewModelFactoryComponent {
        private final Set<String> viewModelKeys;
        private final ViewModelComponentBuilder savedStateOwner;

        /**
         * Package-private; ViewModelComponentModule.createComponent builds it.
         */
        ViewModelFactoryComponent(Set<String> viewModelKeys, ViewModelComponentBuilder savedStateOwner) {
            this.viewModelKeys = viewModelKeys;
            this.savedStateOwner = savedStateOwner;
        }

        /**
         * The same keys and owner for Hilt's own DefaultViewModelFactories and hiltViewModel(), which
         * look a ViewModel up by its Class rather than its name.
         */
        public DefaultViewModelFactories.InternalFactoryFactory toHiltFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    classKeys(viewModelKeys), savedStateOwner);
        }

        private ViewModelProvider.Factory wrapFactory(ViewModelProvider.Factory delegateFactory) {
            return new HiltViewModelFactory(viewModelKeys, Preconditions.checkNotNull(delegateFactory), savedStateOwner);
        }

        /**
         * The activity is not used; the factory depends only on the keys, the owner and the
         * delegate.
         */
        ViewModelProvider.Factory createForActivity(
                ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
            return wrapFactory(delegateFactory);
        }

        /**
         * The fragment is not used, so this yields the same kind of factory as createForActivity.
         */
        ViewModelProvider.Factory createForFragment(
                Fragment fragment, ViewModelProvider.Factory delegateFactory) {
            return wrapFactory(delegateFactory);
        }
    }

    /**
     * Entry point giving the {@link ViewModelFactoryComponent} for an activity.
     */
    public interface ActivityEntryPoint {
        /**
         * Returns the component that builds the ViewModel factories.
         */
        ViewModelFactoryComponent getViewModelComponent();
    }

    /**
     * Entry point giving the {@link ViewModelFactoryComponent} for a fragment.
     */
    public interface FragmentEntryPoint {
        /**
         * Returns the component that builds the ViewModel factories.
         */
        ViewModelFactoryComponent getViewModelComponent();
    }
}
