/*
 * Makes MainActivity injectable by Hilt. The constructor registers a listener that calls inject as
 * soon as a context exists. inject fetches the activity component through the lazily built
 * component manager and hands the activity to MainActivityInjector.
 * getDefaultViewModelProviderFactory wraps the default factory so view models can be supplied by
 * Hilt. componentLock guards the manager's creation, so it is built at most once. The injected
 * flag limits injection to a single run.
 */
package com.example.jiolivsample;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentActivity;

/**
 * Hilt base of MainActivity, written out as Hilt generates it: injects once its context is available.
 */
public abstract class Hilt_MainActivity
        extends FragmentActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread skipping the lock in componentManager sees a fully constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Registering in the constructor means the listener fires during super.onCreate, so injected
     * fields are ready for any MainActivity code that follows that call.
     */
    Hilt_MainActivity() {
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

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check stops a thread that waited on the lock from replacing
                    // a manager another thread just created.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can supply a different manager; componentManager calls it only once.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so a throwing injection is not attempted
            // again on a later context callback.
            injected = true;
            // Hilt-generated entry-point interface
            MainActivityInjector entryPoint =
                    (MainActivityInjector) generatedComponent();
            entryPoint.injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
