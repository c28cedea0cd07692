package com.example.jiolivsample.watchLater.ui.activity;

import a7.b_2;
import a7.d_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.common.BaseBindingActivity;

/**
 * Activity base that injects once its context is available. The target is cast to
 * WatchLaterActivity.
 */
public abstract class WatchLaterBaseActivity<Binding extends ViewBinding>
        extends BaseBindingActivity<Binding>
        implements b_2 {
    private volatile x6.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so subclasses must share this package. The listener added here injects when
     * the context becomes available, before onCreate code that follows super.onCreate.
     */
    WatchLaterBaseActivity() {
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
     * Double-checked locking. The volatile field and inner check give exactly one manager per
     * activity, even with racing threads.
     */
    public final x6.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected x6.a_2 createComponentManager() {
        return new x6.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w6.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * One-shot injection. Setting the flag before the call means a throwing entry point is never
     * retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Hilt-generated entry-point interface
            WatchLaterActivityInjector entryPoint =
                    (WatchLaterActivityInjector) generatedComponent();
            entryPoint.injectWatchLaterActivity((WatchLaterActivity) d_2.a(this));
        }
    }
}
