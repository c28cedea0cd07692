/*
 * Holds typed references to the two buttons, two linear layouts and message text of the controller
 * selection screen layout. It also supplies static factories that either inflate that layout or
 * attach to an already inflated view. Each non-deprecated factory only adds the default binding
 * component and forwards to its deprecated twin, which hands the layout id to ViewDataBinding. The
 * concrete subclass that comes back fills these fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class ConnectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnHow;

  @NonNull
  public final LinearLayout buyControllerLayout;

  @NonNull
  public final LinearLayout controllerLayout;

  @NonNull
  public final TextView messageText;


  /**
   * Subclasses pass the views in this fixed order. The fields are final, so they are set once here
   * and never reassigned.
   */
  protected ConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect,
      Button btnHow,
      LinearLayout buyControllerLayout,
      LinearLayout controllerLayout,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.btnHow = btnHow;
    this.buyControllerLayout = buyControllerLayout;
    this.controllerLayout = controllerLayout;
    this.messageText = messageText;
  }

  @NonNull
  public static ConnectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConnectDeviceBinding>inflateInternal(inflater, R.layout.controller_selection_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view tree comes back unattached and the caller
    // must add it to a parent itself.
    return ViewDataBinding.<ConnectDeviceBinding>inflateInternal(inflater, R.layout.controller_selection_screen, null, false, component);
  }

  public static ConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConnectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the controller selection screen layout instead of
    // inflating a new one, using the given component.
    return (ConnectDeviceBinding)bind(component, view, R.layout.controller_selection_screen);
  }
}
