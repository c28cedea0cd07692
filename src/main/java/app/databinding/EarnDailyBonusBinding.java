/*
 * Holds the daily bonus layout's views as final fields set once by the protected constructor: the
 * claim and skip buttons, an image, and the day and crowns-earned texts. Callers get an instance
 * through static inflate methods, which create the view tree from the daily bonus layout, or bind
 * methods, which attach to an already inflated tree. Each short overload adds the default binding
 * component and forwards to a deprecated one that calls ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class EarnDailyBonusBinding extends ViewDataBinding {
  @NonNull
  public final Button claimRewardsButton;

  @NonNull
  public final TextView crownEarnedText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView imgDaily;

  @NonNull
  public final Button skipRewardsButton;


  /**
   * Arguments follow the field order, with the buttons first and last. Two are Buttons and two are
   * TextViews, so a swap in a subclass would still compile but wire the wrong views.
   */
  protected EarnDailyBonusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button claimRewardsButton,
      TextView crownEarnedText,
      TextView dayText,
      ImageView imgDaily,
      Button skipRewardsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.claimRewardsButton = claimRewardsButton;
    this.crownEarnedText = crownEarnedText;
    this.dayText = dayText;
    this.imgDaily = imgDaily;
    this.skipRewardsButton = skipRewardsButton;
  }

  @NonNull
  public static EarnDailyBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarnDailyBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EarnDailyBonusBinding>inflateInternal(inflater, R.layout.earn_daily_bonus, root, attachToRoot, component);
  }

  @NonNull
  public static EarnDailyBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EarnDailyBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the returned root has no parent.
    return ViewDataBinding.<EarnDailyBonusBinding>inflateInternal(inflater, R.layout.earn_daily_bonus, null, false, component);
  }

  public static EarnDailyBonusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EarnDailyBonusBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from the binding that ViewDataBinding finds or creates for the view.
    return (EarnDailyBonusBinding)bind(component, view, R.layout.earn_daily_bonus);
  }
}
