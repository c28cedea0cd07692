/*
 * Connects VideoPlayComposeActivity to Hilt member injection. Each constructor registers a context
 * listener whose callback calls inject() once. inject() asks a lazily created
 * ActivityComponentManager for the component and passes the activity to
 * VideoPlayComposeActivity_GeneratedInjector. The manager is shared by componentManager(),
 * generatedComponent() and inject(), and the default ViewModel factory is routed through Hilt.
 */
package com.galsavik.jiogamestv.compose.settings.subpages;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VideoPlayComposeActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first inject() so later context callbacks on the same instance do nothing.
   */
  private boolean injected = false;

  Hilt_VideoPlayComposeActivity() {
    _initHiltInternal();
  }

  Hilt_VideoPlayComposeActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection runs as soon as the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the same manager instance that generatedComponent() and inject() use, built on first
   * access.
   */
  public GeneratedComponentManager<?> componentManager() {
    return componentManagerInstance();
  }

  /**
   * Overridable hook; it is invoked only inside the locked section of componentManagerInstance(),
   * while the field is still null.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build view models that have bindings in the activity's component, and falls back
    // to the superclass factory for all others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first means that an exception from the injector call is not retried by a
      // later callback.
      injected = true;
      ((VideoPlayComposeActivity_GeneratedInjector) generatedComponent()).injectVideoPlayComposeActivity((VideoPlayComposeActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
