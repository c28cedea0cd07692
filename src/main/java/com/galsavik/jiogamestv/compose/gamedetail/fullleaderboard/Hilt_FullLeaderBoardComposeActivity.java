/*
 * Base class for FullLeaderBoardComposeActivity that performs field injection from an activity
 * component created on demand. The constructors register a context-available listener that
 * triggers inject(). inject() looks up the component through getComponentManager(), casts it to
 * FullLeaderBoardComposeActivity_GeneratedInjector and injects the activity the first time only.
 * ViewModelHiltHelper builds the default view model factory from this activity and the factory the
 * superclass would return.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_FullLeaderBoardComposeActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
   /**
    * Written once under componentManagerLock; volatile lets the unlocked read in
    * getComponentManager see the finished object.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock;
   private boolean injected;

   Hilt_FullLeaderBoardComposeActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      // Injection is not done here; it waits for the listener that this call registers.
      this._initHiltInternal();
   }

   Hilt_FullLeaderBoardComposeActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_FullLeaderBoardComposeActivity.this.inject();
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
      // Whatever ViewModelHiltHelper returns replaces the superclass factory, which is passed to
      // it as an argument.
      return app.di.viewmodel.ViewModelHiltHelper.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before the injector is called, so it stays true even if injection
         // throws.
         this.injected = true;
         ((FullLeaderBoardComposeActivity_GeneratedInjector)this.generatedComponent()).injectFullLeaderBoardComposeActivity(
            (FullLeaderBoardComposeActivity)UnsafeCasts.unsafeCast(this)
         );
      }
   }

   public final ActivityComponentManager getComponentManager() {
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
