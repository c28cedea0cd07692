package com.galsavik.jiogamestv.home;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.ViewModelHiltHelper;
import app.home2.GamesHomeComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for GamesHomeFragment. It wraps the host context with the fragment's component and injects
 * the fragment once, on its first attach.
 */
public abstract class GamesHomeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  // Holds the ContextWrapper created by FragmentComponentManager.createContextWrapper
  private ContextWrapper componentContext;

  // When false, getContext() returns null while the fragment has no host context
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GamesHomeFragmentBase() {

  }

  /**
   * Builds the wrapper only once, so later calls keep the first wrapper. contextInjected records
   * whether the host context was valid at that moment.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  /** Gets the component managing injection for this Fragment. */
  public final FragmentComponentManager componentManager() {
    // Using a simple double-check locking implementation to get the component manager. The outer
    // null check avoids locking whenever possible; the inner null check ensures that only one
    // thread can create the component manager for this scope.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Runs at most once per fragment. The volatile field makes the finished manager visible
          // to threads that skip the lock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager.
   * This can be overridden to create a custom version.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so the second onAttach path does not inject again.
      injected = true;
      GamesHomeComponent generatedComponent = (GamesHomeComponent) generatedComponent();
      // The cast requires the unwrapped instance to be a GamesHomeFragment; any other type throws
      // ClassCastException here.
      GamesHomeFragment fragment = (GamesHomeFragment) UnsafeCasts.unsafeCast(this);
      generatedComponent.inject(fragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before attach. Once a valid host context has been recorded, it keeps returning
    // the wrapper even after super.getContext() becomes null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }

    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    // ViewModels are created through the component-aware factory, which is handed the default
    // factory.
    return ViewModelHiltHelper.createFragmentFactory(this, defaultFactory);
  }


  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach(context) also calls onAttach(Activity) when the host is an activity, so both
    // paths run. initContext and inject make the second pass a no-op.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component context.
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  // Fails when the fragment is attached again to a different activity
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to another activity would keep a wrapper around the old one, so that
    // case fails here.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
