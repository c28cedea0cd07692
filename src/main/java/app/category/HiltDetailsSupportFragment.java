/*
 * Base for a leanback details fragment that gets its dependencies from a Hilt-generated component.
 * On attach, initializeContext wraps the host context once, then injectIfNeeded fetches the
 * component through the lazily built FragmentComponentManager and injects the fragment as a
 * CategoryPageFragment. getContext and onGetLayoutInflater hand out component-aware wrapped
 * contexts, and view models come from Hilt's fragment factory.
 */
package app.category;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDetailsSupportFragment extends DetailsSupportFragment implements GeneratedComponentManager<Object> {

	private ContextWrapper contextWrapper;
	private boolean disableContextRetrieval;
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	@Override
	public Context getContext() {
		// When detached this returns null, unless initializeContext recorded that the platform
		// context fix is disabled; then the old wrapper is still returned.
		if (super.getContext() == null && !disableContextRetrieval) {
			return null;
		}
		initializeContext();
		return contextWrapper;
	}

	private void initializeContext() {
		// Builds the wrapper only on first attach and never rebuilds it, which is why
		// onAttach(Activity) rejects a later attach to another activity.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableContextRetrieval = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		// The volatile field lets the unlocked read skip locking once set; the second check inside
		// the lock stops two threads each creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectIfNeeded() {
		if (!injected) {
			// Set before injecting so that both onAttach overloads cannot inject twice; the cast
			// below throws ClassCastException if the subclass is not a CategoryPageFragment.
			injected = true;
			HiltDetailsComponent hiltDetailsComponent = (HiltDetailsComponent) this.generatedComponent();
			HiltDetailsComponent componentCasted = hiltDetailsComponent;
			CategoryPageFragment unwrappedFragment = (CategoryPageFragment) UnsafeCasts.unsafeCast(this);
			componentCasted.injectFragment(unwrappedFragment);
		}
	}

	@Override
	public final Object generatedComponent() {
		return (this.getComponentManager()).generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	@CallSuper
	@MainThread
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = this.contextWrapper;
		// An existing wrapper must resolve to this same activity, otherwise checkState throws,
		// because the first wrapper is kept for good.
		Preconditions.checkState(wrapper == null || (FragmentComponentManager.findActivity(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initializeContext();
		this.injectIfNeeded();
	}

	@Override
	@CallSuper
	public void onAttach(Context context) {
		super.onAttach(context);
		this.initializeContext();
		this.injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// Wraps the inflater's context too, so views inflated here see the fragment's component.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
	}
}
