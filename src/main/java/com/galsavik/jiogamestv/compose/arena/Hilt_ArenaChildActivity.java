/*
 * Gives ArenaChildActivity, a ComponentActivity, its Hilt field injection. Both constructors
 * register a context-available listener. Once the context exists, inject() asks the lazily created
 * ActivityComponentManager for the activity component, casts it to
 * ArenaChildActivity_GeneratedInjector and passes this activity, cast to the subclass.
 * generatedComponent() reads the same manager, and the default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package com.galsavik.jiogamestv.compose.arena;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ArenaChildActivity extends ComponentActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so that repeated context callbacks fill the fields once; it flips before
   * injection, so an exception there is not retried.
   */
  private boolean injected = false;

  Hilt_ArenaChildActivity() {
    _initHiltInternal();
  }

  Hilt_ArenaChildActivity(int contentLayoutId) {
    super(contentLayoutId);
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
    return activityComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that ViewModels Hilt knows for this activity come from its
    // component, while the default factory handles the rest.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      final ArenaChildActivity_GeneratedInjector injector = ((ArenaChildActivity_GeneratedInjector) (generatedComponent()));
      ArenaChildActivity_GeneratedInjector injector0 = injector;
      ArenaChildActivity injectArenaChildActivity_UnsafeCasted = UnsafeCasts.unsafeCast(this);
      injector0.injectArenaChildActivity(injectArenaChildActivity_UnsafeCasted);
    }
  }

  /**
   * Returns the ActivityComponentManager.
   */
  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // second check under the lock stops two threads from each creating one.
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
