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

public abstract class ResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button changeSubmit;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final TextView currentLayout;

  @NonNull
  public final TextView oldPassTxt;

  @NonNull
  public final TextView passTxt;

  @NonNull
  public final EditText password;


  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeSubmit,
      EditText confirmPassword,
      TextView currentLayout,
      TextView oldPassTxt,
      TextView passTxt,
      EditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSubmit = changeSubmit;
    this.confirmPassword = confirmPassword;
    this.currentLayout = currentLayout;
    this.oldPassTxt = oldPassTxt;
    this.passTxt = passTxt;
    this.password = password;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
    return (ResetPasswordBinding)bind(component, view, R.layout.fragment_reset_password);
  }
}
