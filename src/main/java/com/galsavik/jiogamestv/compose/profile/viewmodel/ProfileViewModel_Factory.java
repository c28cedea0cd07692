/*
 * Constructs ProfileViewModel objects from four providers: the profile repository, the email
 * verification repository, the mobile login session repository and the preference manager. The
 * constructor and create only store the providers; get() resolves all four in field order and
 * forwards them to newInstance, which calls the view model constructor in that same order.
 * Changing the view model constructor requires matching edits to the fields, both factory
 * constructors and newInstance.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel;

import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationRepository;
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import account.session.LoginWithMobileRepository;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Provider<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<EmailVerificationRepository> emailVerificationRepositoryProvider;

  /**
   * Refers to account.session.LoginWithMobileRepository, a different type from the
   * ComposeLoginWithMobileRepository that OtpLoginViewModel_Factory supplies.
   */
  private final Provider<LoginWithMobileRepository> mLoginWithMobileRepositoryProvider;

  private final Provider<MyPreferenceManager> mMyPreferenceManagerProvider;

  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EmailVerificationRepository> emailVerificationRepositoryProvider,
      Provider<LoginWithMobileRepository> mLoginWithMobileRepositoryProvider,
      Provider<MyPreferenceManager> mMyPreferenceManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.emailVerificationRepositoryProvider = emailVerificationRepositoryProvider;
    this.mLoginWithMobileRepositoryProvider = mLoginWithMobileRepositoryProvider;
    this.mMyPreferenceManagerProvider = mMyPreferenceManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Java evaluates the four provider calls left to right on every call; if any provider throws,
    // no view model is built and the exception reaches the caller.
    return newInstance(profileRepositoryProvider.get(), emailVerificationRepositoryProvider.get(), mLoginWithMobileRepositoryProvider.get(), mMyPreferenceManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EmailVerificationRepository> emailVerificationRepositoryProvider,
      Provider<LoginWithMobileRepository> mLoginWithMobileRepositoryProvider,
      Provider<MyPreferenceManager> mMyPreferenceManagerProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, emailVerificationRepositoryProvider, mLoginWithMobileRepositoryProvider, mMyPreferenceManagerProvider);
  }

  public static ProfileViewModel newInstance(ProfileRepository profileRepository,
      EmailVerificationRepository emailVerificationRepository,
      LoginWithMobileRepository mLoginWithMobileRepository,
      MyPreferenceManager mMyPreferenceManager) {
    return new ProfileViewModel(profileRepository, emailVerificationRepository, mLoginWithMobileRepository, mMyPreferenceManager);
  }
}
