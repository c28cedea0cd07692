/*
 * Holds typed references to four views of layout fragment_favourite: two TextViews named empMsg
 * and title, a LinearLayout emptyView and a FrameLayout fragmentContainer. A subclass passes them
 * to the protected constructor, which stores them in final fields. The static inflate and bind
 * overloads return a binding for this layout id through ViewDataBinding and use DataBindingUtil's
 * default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class FragmentFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView empMsg;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView title;


  /**
   * empMsg and title are both TextView, so passing them swapped compiles but crosses the fields.
   */
  protected FragmentFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empMsg,
      LinearLayout emptyView,
      FrameLayout fragmentContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empMsg = empMsg;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentFavouriteBinding>inflateInternal(inflater, R.layout.fragment_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach yield a detached view.
    return ViewDataBinding.<FragmentFavouriteBinding>inflateInternal(inflater, R.layout.fragment_favourite, null, false, component);
  }

  public static FragmentFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for fragment_favourite is a
    // FragmentFavouriteBinding.
    return (FragmentFavouriteBinding)bind(component, view, R.layout.fragment_favourite);
  }
}
