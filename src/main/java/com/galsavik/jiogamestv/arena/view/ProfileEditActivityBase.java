/*
 * Injects a ProfileEditCommanActivity subclass once through ProfileEditCommanActivityInjector,
 * triggered by a listener the constructor registers. The activity component manager is built
 * lazily under a lock, and ViewModels are created through Hilt's activity factory, which wraps the
 * default one.
 */
package com.galsavik.jiogamestv.arena.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ProfileEditActivityBase extends FragmentActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Volatile so that, with the recheck under componentLock, every caller gets the one manager
     * built on first use.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    ProfileEditActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so it is in place before creation starts; the listener
        // fires once the activity's context becomes available, and inject runs there.
        addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ProfileEditActivityBase.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag flips before the call, so repeated context-available events inject at most
            // once; the cast holds only for a ProfileEditCommanActivity.
            this.injected = true;
            ((ProfileEditCommanActivityInjector) generatedComponent()).injectProfileEditCommanActivity((ProfileEditCommanActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
