/*
 * Base FragmentActivity that connects Hilt injection to SearchActivity. The constructor registers
 * a context-available listener, and ComponentActivity fires that listener inside onCreate. The
 * listener calls inject(), which casts the lazily built activity component to
 * SearchActivityInjector and passes this activity to it. componentManager() keeps a single
 * ActivityComponentManager per instance. The default ViewModel factory is handed to
 * ViewModelHiltHelper together with this activity.
 */
package com.galsavik.jiogamestv.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.ViewModelHiltHelper;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

abstract class BaseSearchActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

  /**
   * Read without the lock on the fast path; volatile lets a thread that sees it non-null also see
   * a fully constructed manager.
   */
  private volatile ActivityComponentManager cachedComponentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BaseSearchActivity() {
    super();

    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Double-checked locking: the second null test under componentLock means threads racing on first
   * use create exactly one manager.
   */
  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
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
    return ViewModelHiltHelper.createActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag makes every call after the first a no-op. This object must be a SearchActivity, or
   * the cast throws ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchActivityInjector) generatedComponent())
          .injectSearchActivity((SearchActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
