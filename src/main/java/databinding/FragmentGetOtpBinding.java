/*
 * Declares typed handles for the fragment_get_otp layout: a continue button, a message TextView
 * and a phone EditText, each non-null and fixed at construction. A concrete subclass passes these
 * views in, and the static inflate and bind methods send the layout id to ViewDataBinding and cast
 * whatever it returns to this type.
 */
package databinding;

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

public abstract class FragmentGetOtpBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView invalidMsg;

  @NonNull
  public final EditText phoneEditText;


  /**
   * Views arrive in the order the subclass's bindings array holds them; _localFieldCount sets how
   * many observable fields the base class may track.
   */
  protected FragmentGetOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton,
      TextView invalidMsg,
      EditText phoneEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.invalidMsg = invalidMsg;
    this.phoneEditText = phoneEditText;
  }

  @NonNull
  public static FragmentGetOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, which may be null, to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGetOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout parameters and the caller adds the returned
    // root itself.
    return ViewDataBinding.<FragmentGetOtpBinding>inflateInternal(inflater, R.layout.fragment_get_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGetOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters.
    return ViewDataBinding.<FragmentGetOtpBinding>inflateInternal(inflater, R.layout.fragment_get_otp, null, false, component);
  }

  public static FragmentGetOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_get_otp, so the library returns a
    // subclass of this type.
    return (FragmentGetOtpBinding)bind(component, view, R.layout.fragment_get_otp);
  }
}
