/*
 * Base activity that wires LoginActivity into Hilt field injection. Each constructor registers a
 * context-available listener that calls inject(), which runs the LoginActivity_GeneratedInjector
 * once, using the component from a lazily built ActivityComponentManager. View models requested
 * through the default factory go through Hilt's activity factory, which wraps the factory the
 * superclass would supply.
 */
package com.galsavik.jiogamestv.compose.login.views;

public abstract class Hilt_LoginActivity extends androidx.fragment.app.FragmentActivity implements dagger.hilt.internal.GeneratedComponentManager {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final java.lang.Object componentManagerLock = new java.lang.Object();

  /**
   * Guards inject() so the injector runs at most once per activity instance, even if the listener
   * fires and a subclass also calls inject().
   */
  private boolean injected = false;

  Hilt_LoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Because injection waits for the context-available callback, fields are not yet populated
    // while constructors run, so subclasses must not read injected fields in their own
    // constructors.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @java.lang.Override
      public void onContextAvailable(android.content.Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @java.lang.Override
  public final java.lang.Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @java.lang.Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, 
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((com.galsavik.jiogamestv.compose.login.views.LoginActivity_GeneratedInjector) generatedComponent()).injectLoginActivity(
          (com.galsavik.jiogamestv.compose.login.views.LoginActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  // Created lazily with double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_LoginActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
