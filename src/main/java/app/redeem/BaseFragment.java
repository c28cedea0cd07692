/*
 * Hilt base that wraps the fragment's context and layout inflater, so that injection and view
 * models resolve through a per-fragment component. The component manager is created lazily, once
 * per fragment. The context wrapper is built on the first attach or getContext call.
 * onAttach(Activity) checks that any later attach uses the same activity. Subclasses overriding
 * onAttach must call through, as @CallSuper marks, or the wrapper is never set up.
 */
package app.redeem;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the leanback redeem fragments: it attaches them to the activity's fragment
 * component, so their view models come from the application's view model map.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Volatile, together with componentLock, so the double-checked creation in componentManager
     * publishes a single instance to every thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Holds Hilt's FragmentGetContextFix flag. When true, getContext keeps returning the wrapper
     * even after the host context is gone.
     */
    private boolean hasHostContext;

    BaseFragment() {
    }

    BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            // Built only once. Later attaches reuse this wrapper, which is why onAttach(Activity)
            // rejects a different activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context, and the flag not set, null is returned, as a plain fragment would
        // do before attach or after detach.
        if (super.getContext() == null && !this.hasHostContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the normal fragment factory with Hilt's, so view models are created through the
        // injected factory with the default one as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a component wrapper gives every view this fragment inflates
        // the Hilt context too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Runs before ensureContext: a wrapper left from an earlier attach must belong to this
        // same activity, otherwise the state check throws.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
    }
}
