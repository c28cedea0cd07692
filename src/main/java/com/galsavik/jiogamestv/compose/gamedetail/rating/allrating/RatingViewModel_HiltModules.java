/*
 * Holder for two nested modules: BindsModule maps RatingViewModel to ViewModel, and KeyModule
 * supplies a string key for it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating;

import androidx.lifecycle.ViewModel;

public final class RatingViewModel_HiltModules {
   private RatingViewModel_HiltModules() {
   }

   public abstract static class BindsModule {
      private BindsModule() {
      }

      public abstract ViewModel binds(RatingViewModel viewModel);
   }

   public static final class KeyModule {
      private KeyModule() {
      }

      public static String provide() {
         // The key is the view model's fully qualified class name.
         return "com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.RatingViewModel";
      }
   }
}
