/*
 * Gives ChannelPageFragment, a BrowseSupportFragment, its Hilt wiring. The first attach wraps the
 * host context and injects the subclass through ViewAllFragmentInjector, using a
 * FragmentComponentManager that is created lazily and only once. getContext, onGetLayoutInflater
 * and the default ViewModel factory hand out objects backed by that same component. The attach
 * order matters: super.onAttach first, then the wrapper, then injection.
 */
package channel.viewall;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import viewall.ViewAllFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ChannelPageFragment, written out as Hilt generates it.
 */
public abstract class BrowseBaseFragment extends BrowseSupportFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled, not by injection. It decides whether getContext
     * may return the wrapper once the fragment is detached.
     */
    private boolean injected;
    /**
     * Marked volatile so that a thread skipping the lock still reads a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injectionDone = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The lock and the inner recheck ensure that only one manager is created when threads
            // race.
            synchronized (this.componentManagerLock) {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the host context is gone and the flag is false, this returns null, as an unwrapped
        // fragment would.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory so Hilt-annotated ViewModels get their dependencies
        // from this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The wrapped inflater context lets views created here resolve Hilt bindings through this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // Rejects reattachment to another activity with IllegalStateException, since
        // contextWrapper still points at the first one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        // The guard makes repeated attach calls inject only once. The cast to ChannelPageFragment
        // throws if the subclass is some other type.
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((ViewAllFragmentInjector) generatedComponent()).injectChannelPageFragment((ChannelPageFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
