/*
 * Base FragmentActivity that hooks ScreenShotsComposeActivity into Hilt. Each constructor
 * registers a context-available listener that calls inject. inject casts the activity component to
 * the injector interface and hands it this activity, once per instance because of the injected
 * flag. The component is read from an ActivityComponentManager that componentManagerInternal
 * creates lazily under a lock. getDefaultViewModelProviderFactory returns what ViewModelHiltHelper
 * builds from this activity and the superclass factory.
 */
package com.galsavik.jiogamestv.compose.gamedetail.screenshot;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ScreenShotsComposeActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManagerInternal sees a fully constructed
   * manager once another thread has set it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so a second context-available callback or a nested call to inject
   * skips injection.
   */
  private boolean injected = false;

  Hilt_ScreenShotsComposeActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_ScreenShotsComposeActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  // Injects the activity as soon as a context becomes available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener(){
    @Override
    public void onContextAvailable(Context context) {
      inject();
    }
  });
  }

  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInternal();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return app.di.viewmodel.ViewModelHiltHelper.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ScreenShotsComposeActivity_GeneratedInjector injector = ((ScreenShotsComposeActivity_GeneratedInjector) generatedComponent());
      // UnsafeCasts.unsafeCast(this) must yield a ScreenShotsComposeActivity, or this cast throws
      // ClassCastException.
      injector.injectScreenShotsComposeActivity(((ScreenShotsComposeActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Checked outside the lock to avoid locking once the manager is set, and checked again inside
    // so that two racing threads still create only one manager.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
