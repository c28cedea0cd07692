/*
 * Exposes the ComposeView of the game exit confirmation layout and inflates that layout into a
 * binding. The three-argument inflate supplies the default binding component and delegates to the
 * four-argument form. That form inflates R.layout.game_exit_confirmation through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public abstract class GameExitConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  protected GameExitConfirmationBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static GameExitConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: when true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameExitConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameExitConfirmationBinding>inflateInternal(inflater, R.layout.game_exit_confirmation, root, attachToRoot, component);
  }
}
