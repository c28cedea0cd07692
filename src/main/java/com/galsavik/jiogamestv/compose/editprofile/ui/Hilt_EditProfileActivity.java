package com.galsavik.jiogamestv.compose.editprofile.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import a7.b_2;
import a7.d_2;

import x6.a_2;

/**
 * Base for EditProfileActivity. inject() casts this to that type, so any other subclass fails at
 * injection.
 */
public abstract class Hilt_EditProfileActivity extends FragmentActivity implements b_2 {
   /**
    * Volatile, so a manager created on one thread is seen fully built by other threads.
    */
   private volatile a_2 componentManager;
   private final Object componentManagerLock;
   private boolean injected;

   Hilt_EditProfileActivity() {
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

   /**
    * Injection waits for the context, so injected fields are usable after super.onCreate()
    * returns.
    */
   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_EditProfileActivity.this.inject();
         }
      });
   }

   public b_2 componentManager() {
      return this.getComponentManager();
   }

   protected a_2 createComponentManager() {
      return new a_2(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return w6.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The flag is set first, so a second or re-entrant call does not inject twice.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((EditProfileActivity_GeneratedInjector)this.generatedComponent()).injectEditProfileActivity(
            (EditProfileActivity)d_2.a(this)
         );
      }
   }

   /**
    * Checked again under the lock, so only one manager is ever created.
    */
   public final a_2 getComponentManager() {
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
