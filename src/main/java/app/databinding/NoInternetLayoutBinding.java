/*
 * Gives typed access to the no_internet_layout views: a retry button, two images, a text message
 * and their ConstraintLayout container. MyGamesBindingImpl places two instances of this type into
 * its slots 5 and 6, one for each include. Standalone instances come from the static factories.
 * Overloads without a component use DataBindingUtil's default one and delegate to overloads that
 * pass the no_internet_layout id to ViewDataBinding. Subclasses fill the five fields through the
 * protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class NoInternetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  /**
   * rootLayout is a named field of its own, so callers can reach the container directly, for
   * example to change its visibility.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView message;


  protected NoInternetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button retryButton,
      ImageView icon,
      ImageView image,
      ConstraintLayout rootLayout,
      TextView message) {
    // _localFieldCount tells ViewDataBinding how many observable fields a subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.icon = icon;
    this.image = image;
    this.rootLayout = rootLayout;
    this.message = message;
  }

  @NonNull
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters to the new view.
    return ViewDataBinding.<NoInternetLayoutBinding>inflateInternal(inflater, R.layout.no_internet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoInternetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached view.
    return ViewDataBinding.<NoInternetLayoutBinding>inflateInternal(inflater, R.layout.no_internet_layout, null, false, component);
  }

  public static NoInternetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoInternetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from no_internet_layout.
    return (NoInternetLayoutBinding)bind(component, view, R.layout.no_internet_layout);
  }
}
