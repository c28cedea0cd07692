/*
 * Declares typed handles for the fragment_verify_otp layout: an error TextView and a submit
 * button, both non-null and set once at construction. A concrete subclass supplies the views, and
 * the static inflate and bind methods route that layout id through ViewDataBinding and cast the
 * result to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class FragmentOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextView invalidOtpTxtView;

  @NonNull
  public final Button submitOtpBtn;


  /**
   * The subclass passes views in its bindings-array order; _localFieldCount tells the base how
   * many observable fields to track.
   */
  protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView invalidOtpTxtView,
      Button submitOtpBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invalidOtpTxtView = invalidOtpTxtView;
    this.submitOtpBtn = submitOtpBtn;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<FragmentOtpBinding>inflateInternal(inflater, R.layout.fragment_verify_otp, null, false, component);
  }

  public static FragmentOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view of fragment_verify_otp, since the result is cast to this type.
    return (FragmentOtpBinding)bind(component, view, R.layout.fragment_verify_otp);
  }
}
