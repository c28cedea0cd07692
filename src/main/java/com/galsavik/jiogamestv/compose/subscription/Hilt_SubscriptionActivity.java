package com.galsavik.jiogamestv.compose.subscription;

import a7.b_2;
import a7.d_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import x6.a_2;

public abstract class Hilt_SubscriptionActivity extends FragmentActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run field injection at most once per instance, even if the context listener
   * fires again.
   */
  private boolean injected = false;

  Hilt_SubscriptionActivity() {
    // Registered in the constructor so the listener exists before any context is attached.
    _initHiltInternal();
  }

  Hilt_SubscriptionActivity(int contentLayoutId) {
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

  public b_2 componentManager() {
    return componentManagerInstance();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w6.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call during injection does nothing.
      injected = true;
      ((SubscriptionActivity_GeneratedInjector) generatedComponent()).injectSubscriptionActivity((SubscriptionActivity) d_2.a(this));
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final a_2 componentManagerInstance() {
    // The field is volatile, so a published manager is seen without taking the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
