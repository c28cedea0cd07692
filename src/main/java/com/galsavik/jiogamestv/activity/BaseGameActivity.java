package com.galsavik.jiogamestv.activity;

import a7.b_2;
import a7.d_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import x6.a_2;

public abstract class BaseGameActivity extends AppCompatActivity implements b_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registered in the constructor, so injection runs inside super.onCreate(), before subclass code
   * that follows that call.
   */
  BaseGameActivity() {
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

  /**
   * Double-checked locking: componentManager is volatile and created at most once, even when first
   * requested from several threads.
   */
  public final a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w6.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The injected flag makes a repeated context callback a no-op. Only a GameViewActivity can be
    // injected; any other subclass fails the cast.
    if (!injected) {
      injected = true;
      ((GameViewActivityInjector)generatedComponent()).inject((GameViewActivity) d_2.a(this));
    }
  }
}
