/*
 * Exposes the loading_dialog layout's image view as loadingImage and offers static factories that
 * inflate the layout or attach to a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil's default component and delegates to the overload
 * that takes one, which calls into ViewDataBinding with the layout id. LoadingBindingImpl supplies
 * the image through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class LoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingImage;


  protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingImage) {
    // _localFieldCount is the number of observable fields the binding watches; LoadingBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingImage = loadingImage;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, LayoutInflater uses root only to build layout parameters and
    // leaves the new view unattached.
    return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.loading_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false yield a detached view with no layout parameters from a parent.
    return ViewDataBinding.<LoadingDialogBinding>inflateInternal(inflater, R.layout.loading_dialog, null, false, component);
  }

  public static LoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the loading_dialog layout.
    return (LoadingDialogBinding)bind(component, view, R.layout.loading_dialog);
  }
}
