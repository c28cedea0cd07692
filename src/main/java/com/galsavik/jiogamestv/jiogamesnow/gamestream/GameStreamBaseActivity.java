/*
 * Base activity that wires up Hilt injection. The constructor registers a listener so that inject
 * runs as soon as the activity's context becomes available. The component manager is created
 * lazily, at most once, and generatedComponent goes through it. inject casts that component to
 * GameStreamActivityInjector and applies it to this activity.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.ViewModelHiltHelper;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Handles injection for the {@code GameStreamActivity} class.
 */
public abstract class GameStreamBaseActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, together with the lock, supports the double check in componentManager. The first
   * test skips locking once a manager exists, and the second test inside the lock keeps two
   * threads from each creating one.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before the injector runs, so any later call to inject does nothing.
   */
  private boolean injected = false;

  GameStreamBaseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager each time it is called.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Replaces the default ViewModel factory with one built by ViewModelHiltHelper from this
   * activity and the superclass default.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelHiltHelper.createActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The casts require that this object is a GameStreamActivity and that the component
      // implements GameStreamActivityInjector.
      injected = true;
      ((GameStreamActivityInjector) generatedComponent()).injectGameStreamActivity((GameStreamActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
