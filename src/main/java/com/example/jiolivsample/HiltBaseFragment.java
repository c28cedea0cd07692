/*
 * Adds Hilt member injection to BaseFragment subclasses. When the fragment attaches, it wraps the
 * host context, lazily creates one FragmentComponentManager, and casts its generated component to
 * FragmentBuilderEntryPoint so it can inject this instance as a ChannelsCategoriesDialogFragment.
 * getContext and the layout inflater both return the wrapped context, and view models are resolved
 * through Hilt's fragment factory. The two onAttach overloads share the cached wrapper, the
 * manager and the injected flag, so repeated attaches reuse the same setup.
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

public abstract class HiltBaseFragment<Binding extends ViewBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {

    /**
     * Wrapped host context; created once by initContext and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds Hilt's getContext-fix flag. When true, a fragment that has lost its host context still
     * returns the old wrapper.
     */
    private boolean contextReady;
    /**
     * Marked volatile so that threads reading it without the lock see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes inject a one-shot, because Android can call it from both onAttach overloads.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper; the host context captured then stays for the life of
     * the instance.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unlocked check keeps later calls lock-free. The check repeated under the lock makes sure
     * only one thread creates the manager.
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
            // The flag flips before the component call, so a failed injection is not attempted a
            // second time.
            injected = true;
            // Hilt-generated entry-point interface
            FragmentBuilderEntryPoint entryPoint =
                    (FragmentBuilderEntryPoint) generatedComponent();
            // This explicit cast throws ClassCastException when the subclass is not a
            // ChannelsCategoriesDialogFragment.
            entryPoint.injectFragmentBuilder((ChannelsCategoriesDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, while neither a host context nor the flag is set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt's fragment factory, which wraps the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The superclass attach comes first so the host context is available when the wrapper is
        // built. Injection follows once the wrapper exists.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context as well, so views inflated here resolve against the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeat attach passes only when there was no earlier wrapper or FragmentComponentManager.findActivity(wrapper) is this
        // same activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // If attach already ran through the Context overload, both calls return at once.
        initContext();
        inject();
    }
}
