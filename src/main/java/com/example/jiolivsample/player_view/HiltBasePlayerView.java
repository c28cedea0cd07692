/*
 * Adds Hilt member injection to BaseBindingActivity subclasses despite its view-like name. The
 * constructor registers a context-available listener that calls inject. inject lazily creates one
 * ActivityComponentManager and casts its generated component to ExoPlayerViewInjector so it can
 * inject this instance as an ExoPlayerView. View models go through Hilt's activity factory.
 */
package com.example.jiolivsample.player_view;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.common.BaseBindingActivity;

public abstract class HiltBasePlayerView<Binding extends ViewBinding>
        extends BaseBindingActivity<Binding>
        implements GeneratedComponentManagerHolder {

    /**
     * Marked volatile so that readers outside the lock in componentManager see a completely built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Stops repeat injections if the context-available callback fires more than once.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only subclasses in this package can extend the class.
     * The listener is registered before the activity gets its context, so injection happens when
     * that context arrives.
     */
    HiltBasePlayerView() {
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
     * The first null check avoids locking once the manager is set. The second check, under the
     * lock, lets only one thread create it.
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
        // Hilt's activity factory wraps the superclass factory for view models requested here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injection, so a throwing injection does not run again.
            injected = true;
            // Hilt-generated entry-point interface
            ExoPlayerViewInjector entryPoint =
                    (ExoPlayerViewInjector) generatedComponent();
            // This explicit cast throws ClassCastException when the subclass is not an
            // ExoPlayerView.
            entryPoint.injectExoPlayerView((ExoPlayerView) UnsafeCasts.unsafeCast(this));
        }
    }
}
