/*
 * Base Fragment that connects Hilt injection to ArenaNavigatorFragment. Either onAttach overload
 * wraps the host context on first use and then calls inject(). inject() casts the component from
 * the lazily created FragmentComponentManager to TabInjector and hands it this fragment.
 * getContext() returns the cached wrapper. onGetLayoutInflater() clones the inflater into a
 * wrapper tied to this fragment, so inflated views do not see the raw host context. Caching the
 * wrapper and the injected flag make repeat attaches reuse earlier work, while a reattach to
 * another activity fails the state check.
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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import app.di.viewmodel.ViewModelHiltHelper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseArenaNavigatorFragment extends Fragment implements
    GeneratedComponentManagerHolder {

  /**
   * Created once, on first attach, and kept for the fragment's lifetime; it is used by
   * getContext() and the reattach check.
   */
  private ContextWrapper componentContext;

  /**
   * isFragmentGetContextFixDisabled, captured when the wrapper is built. If true, getContext()
   * keeps returning the wrapper once the host is gone.
   */
  private boolean contextInspected;

  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses have to be in this package.
   */
  BaseArenaNavigatorFragment() {
    super();
  }

  /**
   * The null guard means the wrapper and flag are computed on the first call only.
   */
  private void injectContextIfNeeded() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      contextInspected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The outer null check avoids locking after creation. The inner one, under componentManagerLock,
   * keeps concurrent first calls from creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The injected flag prevents a second injection. The cast throws ClassCastException unless this
   * is an ArenaNavigatorFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TabInjector) generatedComponent())
          .injectTab((ArenaNavigatorFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Unattached: returns null, since the super context is null and the flag is false. Attached:
   * returns the wrapper. Detached: returns null if the flag was false, or the stale wrapper if it
   * was true, because the wrapper is not rebuilt.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInspected) {
      return null;
    }
    injectContextIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelHiltHelper.createFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * In androidx, super.onAttach(context) invokes onAttach(Activity) when there is a host activity.
   * That overload generally wraps and injects first, and the calls here are then no-ops.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextIfNeeded();
    inject();
  }

  /**
   * The wrapper is built around the inflater, so views inflated from this fragment's layouts get a
   * context tied to the fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Checking before injectContextIfNeeded lets the first attach pass with a null wrapper. A later
   * attach whose wrapper points at another activity throws IllegalStateException.
   */
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment must not be reattached to a different activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextIfNeeded();
    inject();
  }
}
