/*
 * Base class for SearchFragment that performs dependency injection on attach: it wraps the host
 * context in a component context, then asks SearchFragmentComponent to inject the fragment once.
 * getContext and the layout inflater hand out that wrapped context, and the component manager
 * behind generatedComponent is created lazily under a lock.
 */
package com.galsavik.jiogamestv.search;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SearchFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

	private ContextWrapper componentContext;

	/**
	 * When the flag check sets this true, getContext builds and returns the wrapper even after the
	 * base context is gone.
	 */
	private boolean contextChecked;

	private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Guards injection so the two onAttach overloads, which can both run for one attach, inject
	 * only once.
	 */
	private boolean injected = false;

	Hilt_SearchFragment() {
	}

	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	// Lazily creates the component manager once and reuses it afterwards.
	public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
		// The field is volatile so the unlocked first check sees a fully built manager; the second
		// check inside the lock stops two threads from each creating one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	@Override
	public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
		return getComponentManager();
	}

	protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
		return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
	}

	protected void injectOnce() {
		if (!injected) {
			injected = true;
			((SearchFragmentComponent) generatedComponent()).inject((SearchFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// With no base context and the flag unset, callers get null instead of a wrapper over
		// nothing.
		if (super.getContext() == null && !contextChecked) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return app.di.viewmodel.ViewModelHiltHelper.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		injectOnce();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with a wrapped context lets views inflated for this fragment reach
		// the same component.
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@MainThread
	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// Fails if a wrapper already exists whose activity differs from this one, since that
		// wrapper and the injected objects belong to the old activity.
		dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");
		initializeComponentContext();
		injectOnce();
	}
}
