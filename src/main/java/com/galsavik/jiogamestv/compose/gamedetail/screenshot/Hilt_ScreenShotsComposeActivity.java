package com.galsavik.jiogamestv.compose.gamedetail.screenshot;

import a7.b_2;
import a7.d_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import x6.a_2;

/**
 * Base class for ScreenShotsComposeActivity. It injects dependencies once, when the first context
 * becomes available.
 */
public abstract class Hilt_ScreenShotsComposeActivity extends FragmentActivity implements b_2 {
  /**
   * Volatile so the unlocked null check in componentManagerInternal sees a fully built manager.
   */
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures a repeated context-available callback does not inject a second time.
   */
  private boolean injected = false;

  Hilt_ScreenShotsComposeActivity() {
    super();
    // Both constructors register the listener, so injection happens whichever one a subclass
    // calls.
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

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  /**
   * Protected so a subclass can supply another manager. componentManagerInternal calls it at most
   * once.
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return w6.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ScreenShotsComposeActivity_GeneratedInjector injector = ((ScreenShotsComposeActivity_GeneratedInjector) generatedComponent());
      // d_2.a(this) must yield a ScreenShotsComposeActivity, or this cast throws
      // ClassCastException.
      injector.injectScreenShotsComposeActivity(((ScreenShotsComposeActivity) d_2.a(this)));
    }
  }

  public final a_2 componentManagerInternal() {
    // Double-checked locking: only the first caller creates the manager, and later calls skip the
    // lock.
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
