/*
 * Final class with no members; it carries no state or logic.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui;

public final class EditProfileUiPlaceholder {
}
