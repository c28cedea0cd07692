/*
 * Abstract data-binding type for arena_home_layout that exposes an empty-state LinearLayout and a
 * ComposeView. Every inflate and bind overload ends in a ViewDataBinding static helper called with
 * that layout id. The returned object is the binding the data-binding library creates for the
 * layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class ArenaHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ComposeView composeView;


  /**
   * Subclasses pass in views they have already found; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected ArenaHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.composeView = composeView;
  }

  @NonNull
  public static ArenaHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Unless attachToRoot is true, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArenaHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArenaHomeLayoutBinding>inflateInternal(inflater, R.layout.arena_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ArenaHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArenaHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArenaHomeLayoutBinding>inflateInternal(inflater, R.layout.arena_home_layout, null, false, component);
  }

  public static ArenaHomeLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from arena_home_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArenaHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArenaHomeLayoutBinding)bind(component, view, R.layout.arena_home_layout);
  }
}
