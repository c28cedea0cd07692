/*
 * Abstract binding for the activity_otp_login_screen layout that exposes no views as fields, only
 * the root ViewDataBinding keeps. The inflate overloads end in inflateInternal and the bind
 * overloads in ViewDataBinding.bind, both with that layout and the default component when none is
 * given. The overloads that take a component are deprecated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class ActivityOtpLoginScreenBinding extends ViewDataBinding {

  protected ActivityOtpLoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // With no fields, everything goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOtpLoginScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpLoginScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtpLoginScreenBinding>inflateInternal(inflater, R.layout.activity_otp_login_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpLoginScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view is not attached.
    return ViewDataBinding.<ActivityOtpLoginScreenBinding>inflateInternal(inflater, R.layout.activity_otp_login_screen, null, false, component);
  }

  public static ActivityOtpLoginScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtpLoginScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view, looked up by this layout id, as this type.
    return (ActivityOtpLoginScreenBinding)bind(component, view, R.layout.activity_otp_login_screen);
  }
}
