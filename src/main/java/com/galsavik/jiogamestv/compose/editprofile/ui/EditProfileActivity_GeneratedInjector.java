/*
 * Declares the method a component uses to inject an EditProfileActivity.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui;

public interface EditProfileActivity_GeneratedInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
