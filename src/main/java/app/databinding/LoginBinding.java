/*
 * Holds final references to the nine views of the login layout, including two EditText inputs, two
 * error TextViews and two AppCompatButtons. A subclass finds the views and passes them to the
 * constructor. Nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final AppCompatButton forgetPassword;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ImageButton passwordEye;

  @NonNull
  public final LinearLayout paswordLayout;

  @NonNull
  public final TextView tvErrorPassword;

  @NonNull
  public final TextView tvErrorUsername;

  /**
   * Arguments are stored as given. The subclass must cast each bindings slot to the matching
   * parameter type, or a ClassCastException is thrown at that cast.
   */
  protected LoginBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatButton continueButton,
      @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull AppCompatButton forgetPassword, @NonNull TextView msg,
      @NonNull ImageButton passwordEye, @NonNull LinearLayout paswordLayout,
      @NonNull TextView tvErrorPassword, @NonNull TextView tvErrorUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.forgetPassword = forgetPassword;
    this.msg = msg;
    this.passwordEye = passwordEye;
    this.paswordLayout = paswordLayout;
    this.tvErrorPassword = tvErrorPassword;
    this.tvErrorUsername = tvErrorUsername;
  }
}
