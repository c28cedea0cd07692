/*
 * Empty final class with no fields or methods and no behavior.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui;

public final class EditProfileUiMarker {
}
