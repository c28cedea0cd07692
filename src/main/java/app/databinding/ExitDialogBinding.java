/*
 * Exposes the exit dialog layout's primary and secondary buttons as final fields. It also offers
 * static factories that inflate that layout or bind an existing view of it. The non-deprecated
 * overloads add DataBindingUtil's default component and delegate to the deprecated ones, which
 * call ViewDataBinding with the exit dialog layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class ExitDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;


  /**
   * Both arguments are Buttons, so a subclass passing them in the wrong order would compile but
   * swap the primary and secondary fields.
   */
  protected ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton,
      Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExitDialogBinding>inflateInternal(inflater, R.layout.exit_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns the root unattached, and the caller decides where it goes.
    return ViewDataBinding.<ExitDialogBinding>inflateInternal(inflater, R.layout.exit_dialog_layout, null, false, component);
  }

  public static ExitDialogBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExitDialogBinding)bind(component, view, R.layout.exit_dialog_layout);
  }
}
