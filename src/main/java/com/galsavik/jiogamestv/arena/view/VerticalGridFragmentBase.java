/*
 * Gives a leanback vertical grid fragment its Hilt dependencies, injecting it once through
 * GridInjector as a LeaderBoardListFragment on first attach. The component manager is created
 * lazily under componentLock and reached through generatedComponent. Attaching wraps the host
 * context once; getContext, the cloned layout inflater and the ViewModel factory then hand out
 * Hilt-aware objects. The kept wrapper ties every later attach to the first activity.
 */
package com.galsavik.jiogamestv.arena.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class VerticalGridFragmentBase extends VerticalGridSupportFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to readers outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean hasHostContext;
    private boolean injected = false;

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Only set here, right after the wrapper is assigned; getContext reads it to keep
            // returning the wrapper once the host context is null.
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Flipped before the component call, so a failing injection is not retried on
            // reattach; the cast holds only for a LeaderBoardListFragment at runtime.
            this.injected = true;
            ((GridInjector) generatedComponent()).injectGrid((LeaderBoardListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Example: detached with the flag false gives null; with the flag true the wrapper from
        // the first attach is returned unchanged.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory, which Hilt's factory keeps as the delegate for
        // ViewModels it does not create itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // The first attach passes with no wrapper; any later one must come from the activity the
        // stored wrapper leads to, or the check fails.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
