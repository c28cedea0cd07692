/*
 * Holds a typed reference to the CardView of the banner_ads_view_pager_item layout and inflates
 * that layout through the AndroidX data binding library. Callers use inflate, which forwards to
 * inflateWithComponent with the default binding component, and inflateInternal returns the
 * concrete binding whose constructor fills cardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public abstract class BannerAdsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  protected BannerAdsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  @NonNull
  public static BannerAdsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerAdsItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding class registered for
    // banner_ads_view_pager_item.
    return (BannerAdsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.banner_ads_view_pager_item, root, attachToRoot, component);
  }
}
