/*
 * Holder for two nested modules: BindsModule maps EditProfileViewModel to ViewModel, and KeyModule
 * supplies a string key for it.
 */
package com.galsavik.jiogamestv.compose.editprofile.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EditProfileViewModel_HiltModules {
   private EditProfileViewModel_HiltModules() {
   }

   public abstract static class BindsModule {
      private BindsModule() {
      }

      public abstract ViewModel binds(EditProfileViewModel viewModel);
   }

   public static final class KeyModule {
      private KeyModule() {
      }

      public static String provide() {
         // The key is the view model's fully qualified class name.
         return "com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel";
      }
   }
}
