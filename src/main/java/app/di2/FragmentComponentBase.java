package app.di2;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Combines the fragment component with the fragment injectors and view-model entry points that
 * ArenaViewComponentBase lists, and with Hilt's own FragmentEntryPoint, which
 * DefaultViewModelFactories.getFragmentFactory looks up.
 */
public abstract class FragmentComponentBase extends ArenaViewComponentBase implements
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponent().toHiltFactoryFactory();
    }
}
