/*
 * Adds Hilt member injection to BaseBindingActivity subclasses. The constructor registers a
 * context-available listener that calls inject. inject lazily creates one ActivityComponentManager
 * and casts its generated component to WatchLaterActivityInjector so it can inject this instance
 * as a WatchLaterActivity. View models are resolved through Hilt's activity factory.
 */
package com.example.jiolivsample.watchLater.ui.activity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.common.BaseBindingActivity;

public abstract class WatchLaterBaseActivity<Binding extends ViewBinding>
        extends BaseBindingActivity<Binding>
        implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so the lock-free read in componentManager never sees a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps injection to a single run per instance.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only subclasses in this package can extend the class.
     * The listener is registered here so it exists before the activity receives its context.
     */
    WatchLaterBaseActivity() {
        super();
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /**
     * The outer check avoids the lock on later calls. The inner check, under the lock, ensures
     * that racing threads create only one manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; componentManager calls it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory for view models requested
        // here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so an injection that throws is not repeated.
            injected = true;
            // Hilt-generated entry-point interface
            WatchLaterActivityInjector entryPoint =
                    (WatchLaterActivityInjector) generatedComponent();
            // This explicit cast throws ClassCastException if the subclass is not a
            // WatchLaterActivity.
            entryPoint.injectWatchLaterActivity((WatchLaterActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
