/*
 * Superclass for EditProfileActivity that wires it into an activity-scoped component. Both
 * constructors register a listener so that inject() runs once the activity's context is available.
 * inject() obtains the component through generatedComponent(), which reads it from a lazily
 * created ActivityComponentManager, and hands the activity to
 * EditProfileActivity_GeneratedInjector. The injected flag and the manager are the only state
 * these steps share.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditProfileActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock;
   private boolean injected;

   Hilt_EditProfileActivity() {
      // The lock is assigned before _initHiltInternal and before any getComponentManager call,
      // since the double-checked block synchronizes on it.
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   Hilt_EditProfileActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_EditProfileActivity.this.inject();
         }
      });
   }

   public GeneratedComponentManager<?> componentManager() {
      return this.getComponentManager();
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory with Hilt's activity factory, passing the superclass factory
      // along as the delegate.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // Only the first call injects; later calls return at once because the flag is already set.
      if (!this.injected) {
         this.injected = true;
         ((EditProfileActivity_GeneratedInjector)this.generatedComponent()).injectEditProfileActivity(
            (EditProfileActivity)UnsafeCasts.<Object>unsafeCast(this)
         );
      }
   }

   public final ActivityComponentManager getComponentManager() {
      // The first null check skips locking once the manager exists; the second check, under the
      // lock, stops two threads from both creating one.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
