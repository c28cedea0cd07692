package com.galsavik.jiogamestv.compose.editprofile.viewmodel;

import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import account.session.LoginWithMobileRepository;

import t7.a_2;

/**
 * Builds EditProfileViewModel from three providers, passed in constructor order.
 */
public final class EditProfileViewModel_Factory implements a_2 {
   private final a_2<ProfileRepository> profileRepositoryProvider;
   private final a_2<LoginWithMobileRepository> mLoginWithMobileRepositoryProvider;
   private final a_2<MyPreferenceManager> mMyPreferenceManagerProvider;

   /**
    * Only stores the providers. Nothing is fetched from them until get().
    */
   public EditProfileViewModel_Factory(
      a_2<ProfileRepository> profileRepository,
      a_2<LoginWithMobileRepository> mLoginWithMobileRepository,
      a_2<MyPreferenceManager> mMyPreferenceManager
   ) {
      this.profileRepositoryProvider = profileRepository;
      this.mLoginWithMobileRepositoryProvider = mLoginWithMobileRepository;
      this.mMyPreferenceManagerProvider = mMyPreferenceManager;
   }

   public static EditProfileViewModel_Factory create(
      a_2<ProfileRepository> profileRepository,
      a_2<LoginWithMobileRepository> mLoginWithMobileRepository,
      a_2<MyPreferenceManager> mMyPreferenceManager
   ) {
      return new EditProfileViewModel_Factory(profileRepository, mLoginWithMobileRepository, mMyPreferenceManager);
   }

   /**
    * Builds from the given instances directly, bypassing the providers.
    */
   public static EditProfileViewModel newInstance(
      ProfileRepository profileRepository, LoginWithMobileRepository mLoginWithMobileRepository, MyPreferenceManager mMyPreferenceManager
   ) {
      return new EditProfileViewModel(profileRepository, mLoginWithMobileRepository, mMyPreferenceManager);
   }

   /**
    * Every call reads all three providers again and returns a new view model.
    */
   @Override
   public EditProfileViewModel get() {
      return newInstance(
         this.profileRepositoryProvider.get(), this.mLoginWithMobileRepositoryProvider.get(), this.mMyPreferenceManagerProvider.get()
      );
   }
}
