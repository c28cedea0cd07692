/*
 * Declares typed handles for the fragment_otp_landing layout: three buttons, each non-null and
 * fixed at construction. A concrete subclass passes the buttons in, and callers get an instance
 * through the static inflate or bind methods, which give that layout id to ViewDataBinding and
 * cast the result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class FragmentOtpLandingBinding extends ViewDataBinding {
  @NonNull
  public final Button getOtpButton;

  @NonNull
  public final Button noOpButton;

  @NonNull
  public final Button usernameLoginButton;


  /**
   * Buttons arrive in the subclass's bindings-array order; _localFieldCount sets the number of
   * observable fields the base may track.
   */
  protected FragmentOtpLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button getOtpButton,
      Button noOpButton,
      Button usernameLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getOtpButton = getOtpButton;
    this.noOpButton = noOpButton;
    this.usernameLoginButton = usernameLoginButton;
  }

  @NonNull
  public static FragmentOtpLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which may be null, to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned root.
    return ViewDataBinding.<FragmentOtpLandingBinding>inflateInternal(inflater, R.layout.fragment_otp_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtpLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root receives no container layout parameters.
    return ViewDataBinding.<FragmentOtpLandingBinding>inflateInternal(inflater, R.layout.fragment_otp_landing, null, false, component);
  }

  public static FragmentOtpLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtpLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_otp_landing.
    return (FragmentOtpLandingBinding)bind(component, view, R.layout.fragment_otp_landing);
  }
}
