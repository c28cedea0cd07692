/*
 * Base activity that injects TemplateActivity's dependencies from a lazily created
 * ActivityComponentManager. Both constructors register a context-available listener, so inject()
 * runs once the activity has a context. inject() casts the component to
 * TemplateActivity_GeneratedInjector and passes it this activity. inject(), generatedComponent()
 * and componentManager() all share one manager, which is created on first use.
 */
package com.galsavik.jiogamestv.compose.home;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_TemplateActivity extends FragmentActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /**
   * Lets inject() run its body at most once, even if the listener fires again or a subclass calls
   * inject() itself.
   */
  private boolean injected = false;

  Hilt_TemplateActivity() {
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

  public GeneratedComponentManager componentManager() {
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
    // Routes view model creation for this activity through Hilt's activity factory and passes the
    // superclass's default factory along with it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TemplateActivity_GeneratedInjector) generatedComponent()).injectTemplateActivity((TemplateActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Double-checked locking. The volatile field lets later reads skip the lock once the manager
    // is set, and the second check stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_TemplateActivity(int layoutId) {
    super(layoutId);
    _initHiltInternal();
  }
}
