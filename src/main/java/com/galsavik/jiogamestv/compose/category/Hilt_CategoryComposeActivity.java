/*
 * Gives CategoryComposeActivity, a FragmentActivity, its Hilt field injection. Whichever
 * constructor runs registers a listener that calls inject() once the activity's context is
 * available. inject() takes the activity component from an ActivityComponentManager, created on
 * first use under a lock, casts it to CategoryComposeActivity_GeneratedInjector and lets it fill
 * the subclass's fields. generatedComponent() uses the same manager, and the default ViewModel
 * factory is wrapped so Hilt-bound ViewModels come from this activity's component.
 */
package com.galsavik.jiogamestv.compose.category;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CategoryComposeActivity extends FragmentActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CategoryComposeActivity() {
    _initHiltInternal();
  }

  Hilt_CategoryComposeActivity(int contentLayoutId) {
    // Passes the layout id up and still registers the injection listener, so either constructor
    // leads to inject().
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

  /**
   * Runs at most once per activity, from activityComponentManager; subclasses may override it to
   * provide a different manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  protected void inject() {
    // Makes injection happen once even if the context callback fires again; the flag is set first,
    // so an injection that throws is not repeated.
    if (!injected) {
      injected = true;
      // The cast fails with ClassCastException if the activity component does not implement this
      // injector interface.
      final CategoryComposeActivity_GeneratedInjector injector = ((CategoryComposeActivity_GeneratedInjector) (generatedComponent()));
      CategoryComposeActivity_GeneratedInjector injector0 = injector;
      CategoryComposeActivity injectCategoryComposeActivity_UnsafeCasted = UnsafeCasts.unsafeCast(this);
      injector0.injectCategoryComposeActivity(injectCategoryComposeActivity_UnsafeCasted);
    }
  }

  /**
   * Returns the ActivityComponentManager.
   */
  public final ActivityComponentManager activityComponentManager() {
    // The first null check avoids locking once the manager exists; the second, under the lock,
    // keeps two racing threads from both creating one.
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
