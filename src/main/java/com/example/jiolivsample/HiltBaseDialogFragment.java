/*
 * Adds Hilt member injection to BaseFragment subclasses. On attach it wraps the host context for
 * this fragment, lazily creates one FragmentComponentManager, and casts that manager's generated
 * component to FilterDialogFragmentInjector so it can inject this instance as a
 * FilterDialogFragment. getContext and onGetLayoutInflater return contexts wrapped the same way.
 * View-model creation goes through Hilt's fragment factory. Both onAttach overloads share the
 * cached wrapper, the manager and the injected flag, so setup runs once however many times attach
 * is called.
 */
package com.example.jiolivsample;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseDialogFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {

    /**
     * Wraps the host context; it is built on the first initContext and reused after that.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set from Hilt's getContext-fix flag. When true, getContext keeps returning the cached
     * wrapper even after the host context is gone.
     */
    private boolean contextReady;
    /**
     * Marked volatile so that the double-checked lock in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so injection happens at most once per instance, even though both onAttach
     * overloads call it.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper; later calls, such as a repeated onAttach, keep it.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer null check skips the lock once the manager exists. The inner check stops two
     * racing threads from each creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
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
     * Overridable factory; getComponentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so if injection throws it is not tried
            // again.
            injected = true;
            // Hilt-generated entry-point interface
            FilterDialogFragmentInjector entryPoint =
                    (FilterDialogFragmentInjector) generatedComponent();
            // If the concrete subclass is not a FilterDialogFragment, this explicit cast throws
            // ClassCastException.
            entryPoint.injectFilterDialogFragment((FilterDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no host context and the flag is still false, so callers
        // get null instead of a wrapper around nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, so view models requested here
        // can be supplied by the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so the host context exists when initContext reads it. The
        // wrapper is then in place before inject runs.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so that views inflated for this fragment also see the
        // fragment-scoped wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Allows a second attach only if no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is the activity
        // passed in.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // If the Context overload has already run, these two calls do nothing.
        initContext();
        inject();
    }
}
