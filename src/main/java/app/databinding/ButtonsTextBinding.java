/*
 * Abstract data-binding type for select_profile_layout that exposes btnAddpic, btnRemovepic and
 * textView3. All overloads pass that layout id to ViewDataBinding's helpers, so the returned
 * object is the library's binding for that layout, cast to this type.
 */
package app.databinding;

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

public abstract class ButtonsTextBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddpic;

  @NonNull
  public final Button btnRemovepic;

  @NonNull
  public final TextView textView3;


  /**
   * Takes the views already found by a subclass; the first three arguments go straight to
   * ViewDataBinding.
   */
  protected ButtonsTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddpic,
      Button btnRemovepic,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddpic = btnAddpic;
    this.btnRemovepic = btnRemovepic;
    this.textView3 = textView3;
  }

  @NonNull
  public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root gives layout params, and the view is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonsTextBinding>inflateInternal(inflater, R.layout.select_profile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ButtonsTextBinding>inflateInternal(inflater, R.layout.select_profile_layout, null, false, component);
  }

  /**
   * Wraps an existing view inflated from select_profile_layout instead of inflating again.
   */
  public static ButtonsTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonsTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonsTextBinding)bind(component, view, R.layout.select_profile_layout);
  }
}
