/*
 * Performs Hilt field injection for the early access activity. The constructor registers a
 * context-available listener that calls inject. inject gets the generated component through a
 * lazily created ActivityComponentManager and injects the concrete subclass once. View models from
 * the default factory are built through ViewModelHiltHelper.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.ViewModelHiltHelper;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class JioGamesNowEarlyAccessActivityBase extends FragmentActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so later calls to inject, from the listener or a subclass, do nothing.
   */
  private boolean injected = false;

  JioGamesNowEarlyAccessActivityBase() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires once the activity has a context during creation, so injected fields are
    // ready after super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        JioGamesNowEarlyAccessActivityBase.this.inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager.
   * This can be overridden to create a custom version.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return ViewModelHiltHelper.createActivityFactory(this, defaultFactory);
  }


  protected void inject() {
    if (!injected) {
      injected = true;
      // Both casts assume the component implements JioGamesNowEarlyAccessActivityInjector and that
      // this object is a JioGamesNowEarlyAccessActivity; otherwise a ClassCastException is thrown.
      JioGamesNowEarlyAccessActivityInjector generatedComponent = (JioGamesNowEarlyAccessActivityInjector) generatedComponent();
      JioGamesNowEarlyAccessActivity activity = (JioGamesNowEarlyAccessActivity) UnsafeCasts.unsafeCast(this);
      generatedComponent.inject(activity);
    }
  }
}
