/*
 * Gives typed access to six widgets of the fragment_reset_password layout: two buttons, two text
 * views and two edit fields. Every static inflate or bind overload ends in a ViewDataBinding
 * helper keyed by R.layout.fragment_reset_password. A subclass supplies the found widgets through
 * the protected constructor, which keeps them in final fields that callers read directly once the
 * binding exists. No bindable variables are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText usernameField;


  /**
   * Each widget is stored exactly as passed, so a subclass must keep this parameter order. The two
   * Buttons, two TextViews and two EditTexts share types, so passing a pair out of order would
   * still compile but tie the wrong widget to a field.
   */
  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton,
      TextView messageText,
      EditText passwordField,
      Button submitButton,
      TextView titleText,
      EditText usernameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.passwordField = passwordField;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.usernameField = usernameField;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the app-wide default component so callers need not pass one, and then runs the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_password, null, false, component);
  }

  public static ResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was created from fragment_reset_password.
    return (ResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
