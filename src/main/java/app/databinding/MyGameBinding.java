/*
 * Gives typed access to the views of mygame_layout: an image view, several frame containers, and
 * two nested bindings of no_internet_layout. Callers reach it through static factories that either
 * inflate the layout or attach to a view already inflated from it. Overloads without a component
 * fill in DataBindingUtil's default one and delegate to overloads that pass the mygame_layout id
 * to ViewDataBinding. MyGamesBindingImpl supplies every field through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class MyGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout fifthContainer;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * navigationBar and noInternet share the same binding type, so each is a separate included copy
   * of no_internet_layout.
   */
  @NonNull
  public final NoInternetLayoutBinding navigationBar;

  @NonNull
  public final NoInternetLayoutBinding noInternet;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final FrameLayout thirdContainer;


  protected MyGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      FrameLayout fifthContainer,
      FrameLayout firstContainer,
      FrameLayout headerContainer,
      NoInternetLayoutBinding navigationBar,
      NoInternetLayoutBinding noInternet,
      FrameLayout secondContainer,
      FrameLayout thirdContainer) {
    // MyGamesBindingImpl passes 0 as the field count because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.fifthContainer = fifthContainer;
    this.firstContainer = firstContainer;
    this.headerContainer = headerContainer;
    this.navigationBar = navigationBar;
    this.noInternet = noInternet;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
  }

  @NonNull
  public static MyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters to the inflated view.
    return ViewDataBinding.<MyGameBinding>inflateInternal(inflater, R.layout.mygame_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached view.
    return ViewDataBinding.<MyGameBinding>inflateInternal(inflater, R.layout.mygame_layout, null, false, component);
  }

  public static MyGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from mygame_layout.
    return (MyGameBinding)bind(component, view, R.layout.mygame_layout);
  }
}
