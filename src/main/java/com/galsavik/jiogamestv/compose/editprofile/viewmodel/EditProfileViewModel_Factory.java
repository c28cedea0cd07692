/*
 * Builds EditProfileViewModel instances from three providers. The static create() wraps the
 * providers in a factory. get() pulls one value from each provider and passes them to
 * newInstance(), which calls the view model constructor. The providers are stored and read only in
 * get(), so each get() call builds a new view model.
 */
package com.galsavik.jiogamestv.compose.editprofile.viewmodel;

import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import account.session.LoginWithMobileRepository;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Provider<EditProfileViewModel> {
   private final Provider<ProfileRepository> profileRepositoryProvider;
   private final Provider<LoginWithMobileRepository> mLoginWithMobileRepositoryProvider;
   private final Provider<MyPreferenceManager> mMyPreferenceManagerProvider;

   public EditProfileViewModel_Factory(
      Provider<ProfileRepository> profileRepository,
      Provider<LoginWithMobileRepository> mLoginWithMobileRepository,
      Provider<MyPreferenceManager> mMyPreferenceManager
   ) {
      // Only stores the providers; nothing is resolved until get().
      this.profileRepositoryProvider = profileRepository;
      this.mLoginWithMobileRepositoryProvider = mLoginWithMobileRepository;
      this.mMyPreferenceManagerProvider = mMyPreferenceManager;
   }

   public static EditProfileViewModel_Factory create(
      Provider<ProfileRepository> profileRepository,
      Provider<LoginWithMobileRepository> mLoginWithMobileRepository,
      Provider<MyPreferenceManager> mMyPreferenceManager
   ) {
      return new EditProfileViewModel_Factory(profileRepository, mLoginWithMobileRepository, mMyPreferenceManager);
   }

   public static EditProfileViewModel newInstance(
      ProfileRepository profileRepository, LoginWithMobileRepository mLoginWithMobileRepository, MyPreferenceManager mMyPreferenceManager
   ) {
      // Usable without providers, by callers that already hold the three dependencies.
      return new EditProfileViewModel(profileRepository, mLoginWithMobileRepository, mMyPreferenceManager);
   }

   @Override
   public EditProfileViewModel get() {
      // Each provider's get() runs on every call, so the providers, not this class, decide whether
      // dependencies are shared.
      return newInstance(
         this.profileRepositoryProvider.get(), this.mLoginWithMobileRepositoryProvider.get(), this.mMyPreferenceManagerProvider.get()
      );
   }
}
