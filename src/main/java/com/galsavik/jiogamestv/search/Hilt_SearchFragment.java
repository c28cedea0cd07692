package com.galsavik.jiogamestv.search;

import a7.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SearchFragment extends Fragment implements a7.b_2 {

	private ContextWrapper componentContext;

	private boolean contextChecked;

	private volatile x6.f_2 componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	Hilt_SearchFragment() {
	}

	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = x6.f_2.b(super.getContext(), this);
			contextChecked = t6.a_2.a(super.getContext());
		}
	}

	// Lazily creates the component manager once and reuses it afterwards.
	public final x6.f_2 getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected x6.f_2 createComponentManager() {
		return new x6.f_2(this);
	}

	/**
	 * Both onAttach overloads call this, and the flag keeps injection to the first call.
	 */
	protected void injectOnce() {
		if (!injected) {
			injected = true;
			((SearchFragmentComponent) generatedComponent()).inject((SearchFragment) d_2.a(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Before attach this returns null unless the check has already been made. After that, the
		// same wrapper is built once and reused.
		if (super.getContext() == null && !contextChecked) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return w6.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
		// The returned inflater is a clone bound to another context, so the original inflater
		// stays unchanged.
		return inflater.cloneInContext(x6.f_2.c(inflater, this));
	}

	@MainThread
	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// The wrapper is built only once, so a later attach must be to the same Activity it was
		// built from. Otherwise this check fails.
		a7.c_2.c(wrapper == null || x6.f_2.d(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");
		initializeComponentContext();
		injectOnce();
	}
}
