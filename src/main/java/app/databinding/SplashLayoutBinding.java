/*
 * Gives typed access to seven views of the activity_cloud_game_play layout: a container frame,
 * four images, a linear panel and a status text. Static overloads inflate that layout or bind an
 * existing view of it through ViewDataBinding helpers keyed by R.layout.activity_cloud_game_play.
 * SplashLayoutBindingImpl feeds the located views into the protected constructor in a fixed order,
 * and the constructor keeps them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class SplashLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final ImageView loadingBackground;

  @NonNull
  public final ImageView loadingGif;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout networkPanel;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;


  /**
   * The parameter order is the contract with SplashLayoutBindingImpl, which passes bindings[1]
   * through bindings[7] in this sequence. Four parameters are ImageViews, so reordering them would
   * still compile but change which image each field names.
   */
  protected SplashLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout gameContainer,
      ImageView loadingBackground,
      ImageView loadingGif,
      ImageView loadingImage,
      LinearLayout networkPanel,
      ImageView statusImage,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameContainer = gameContainer;
    this.loadingBackground = loadingBackground;
    this.loadingGif = loadingGif;
    this.loadingImage = loadingImage;
    this.networkPanel = networkPanel;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashLayoutBinding>inflateInternal(inflater, R.layout.activity_cloud_game_play, root, attachToRoot, component);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root because no parent is given; the caller has to attach it.
    return ViewDataBinding.<SplashLayoutBinding>inflateInternal(inflater, R.layout.activity_cloud_game_play, null, false, component);
  }

  public static SplashLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was created from activity_cloud_game_play.
    return (SplashLayoutBinding)bind(component, view, R.layout.activity_cloud_game_play);
  }
}
