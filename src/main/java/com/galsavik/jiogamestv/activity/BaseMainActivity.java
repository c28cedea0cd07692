/*
 * Base FragmentActivity that acts as its own Dagger Hilt component manager. A listener registered
 * in the constructor calls inject once the activity has a context. The component is then cast to
 * MainActivityInjector and used to inject this activity as a MainActivity, once only. The
 * ActivityComponentManager behind generatedComponent is created on first use with double-checked
 * locking.
 */
package com.galsavik.jiogamestv.activity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseMainActivity extends FragmentActivity implements GeneratedComponentManager {
  /**
   * Declared volatile so a thread that skips the lock still reads a manager that was fully
   * constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so every subclass must live in this package.
   */
  BaseMainActivity() {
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
      synchronized (componentManagerLock) {
        // Rechecked under the lock so that only one manager is ever created, even when threads
        // race.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default view-model factory through the helper.
    return app.di.viewmodel.ViewModelHiltHelper.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Prevents repeated injection. The cast succeeds only when the subclass is a MainActivity; any
    // other subclass fails with a ClassCastException.
    if (!injected) {
      injected = true;
      ((MainActivityInjector)generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
