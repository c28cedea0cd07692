/*
 * Injects an ArenaFragmentSecondaryTarget subclass once through ArenaFragmentSecondaryInjector
 * when it first attaches, using a component manager built lazily under a lock. The host context is
 * wrapped once with this fragment; getContext returns that wrapper, the layout inflater is cloned
 * into a wrapped context, and ViewModels come from Hilt's fragment factory. Nothing resets the
 * kept state, so each later attach is checked against the first activity.
 */
package com.galsavik.jiogamestv.arena.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ScoreFragmentBase extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile so a manager stored by one thread under componentLock is seen fully built by
     * another reading it without the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean hasHostContext;
    private boolean injected = false;

    ScoreFragmentBase() {
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock: when two threads both saw null, only the first
                // builds the manager and the other reuses it.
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
            // Set ahead of the call so no later attach reinjects, even if this one threw; the cast
            // succeeds only when this object is an ArenaFragmentSecondaryTarget.
            this.injected = true;
            ((ArenaFragmentSecondaryInjector) generatedComponent()).injectFragment((ArenaFragmentSecondaryTarget) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Null only when detached and the flag is false; because the flag is set only after the
        // wrapper is built, the true branch always reuses that wrapper.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // Builds a new wrapper from the framework inflater and this fragment on every call, so
        // inflated views see that wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must resolve to this activity, or the check fails with
        // the message; the first attach passes since no wrapper exists yet.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
