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

import t6.a_2;
import x6.f_2;

/**
 * Base for fragments that get field injection on attach. The injection target is cast to
 * ChannelsCategoriesDialogFragment, so only that subclass matches the entry point.
 */
public abstract class HiltBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements a7.b_2 {

    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Runs its body once per instance: after the first call the wrapper and contextReady are kept,
     * even across a later attach.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            contextReady = a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field publishes the manager to other threads, and the
     * lock keeps createComponentManager to one call.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects at most once per instance. The flag is set before the entry point call, so a
     * throwing injection is not retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Hilt-generated entry-point interface
            FragmentBuilderEntryPoint entryPoint =
                    (FragmentBuilderEntryPoint) generatedComponent();
            entryPoint.injectFragmentBuilder((ChannelsCategoriesDialogFragment) a7.d_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and contextReady is false. Otherwise it
        // returns the wrapper from initContext.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w6.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(f_2.c(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeat attach passes only when there was no earlier wrapper or f_2.d(wrapper) is this
        // same activity.
        a7.c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }
}
