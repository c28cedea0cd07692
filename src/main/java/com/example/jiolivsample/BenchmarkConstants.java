/*
 * Gives MyWatchActivity its Hilt wiring. The constructor registers a context-available listener,
 * and when the activity's context arrives, that listener injects the subclass through an
 * ActivityComponentManager that is built lazily. generatedComponent and the default ViewModel
 * factory both draw on that one manager.
 */
package com.example.jiolivsample;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentActivity;

/**
 * Hilt base of MyWatchActivity, written out as Hilt generates it: injects once its context is available.
 */
public abstract class BenchmarkConstants
        extends FragmentActivity
        implements GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so that a repeated context-available callback does not inject twice.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. The listener is added here
     * so it is registered before the context becomes available.
     */
    BenchmarkConstants() {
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
     * Uses double-checked locking. The volatile field lets reads skip the lock once the manager
     * exists, and the locked recheck keeps racing threads from each making a manager.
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-annotated ViewModels get their dependencies from this
        // activity's component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Hilt-generated entry-point interface
            MyWatchActivityInjector entryPoint =
                    (MyWatchActivityInjector) generatedComponent();
            // Throws ClassCastException unless this object is a MyWatchActivity.
            entryPoint.injectMyWatchActivity((MyWatchActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
