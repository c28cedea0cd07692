/*
 * Base activity for GameDetailsActivity that connects it to Hilt. A context-available listener
 * registered in the constructor calls inject(), which casts the activity component to
 * GameDetailsActivityInjector and injects the subclass's members. The component comes from an
 * ActivityComponentManager created lazily on first use. getDefaultViewModelProviderFactory passes
 * the framework's default factory to ViewModelHiltHelper and returns the factory it builds.
 */
package com.galsavik.jiogamestv.detailsactivity;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.ViewModelHiltHelper;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class GameDetailsHiltActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  GameDetailsHiltActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires once the activity has a Context, during super.onCreate, so injected
    // fields are set before the subclass's code that follows that call.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock stops two threads from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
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
    return ViewModelHiltHelper.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects {@link GameDetailsActivity} members only once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context-available callback cannot inject
      // the same activity twice.
      injected = true;
      ((GameDetailsActivityInjector) generatedComponent()).injectGameDetailsActivity((GameDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
