/*
 * Exposes the views of the coupon redemption dialog layout as public final fields: two buttons, an
 * image and five text views. Static inflate and bind methods create or attach a binding for that
 * layout. The shorter overloads fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. Only a concrete subclass can
 * set the fields, through the protected constructor.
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

public abstract class CouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTnc;

  @NonNull
  public final TextView couponcode;

  @NonNull
  public final ImageView ivCouponImage;

  @NonNull
  public final Button spendCrowns;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponExpiresOnDate;

  @NonNull
  public final TextView tvCouponTitle;


  /**
   * The view parameters must arrive in this order, each already cast to its widget type.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected CouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTnc,
      TextView couponcode,
      ImageView ivCouponImage,
      Button spendCrowns,
      TextView tvCouponCode,
      TextView tvCouponDesc,
      TextView tvCouponExpiresOnDate,
      TextView tvCouponTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTnc = btnTnc;
    this.couponcode = couponcode;
    this.ivCouponImage = ivCouponImage;
    this.spendCrowns = spendCrowns;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponExpiresOnDate = tvCouponExpiresOnDate;
    this.tvCouponTitle = tvCouponTitle;
  }

  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<CouponDetailBinding>inflateInternal(inflater, R.layout.redeem_coupon_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CouponDetailBinding>inflateInternal(inflater, R.layout.redeem_coupon_dialog, null, false, component);
  }

  public static CouponDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from the coupon dialog layout instead of inflating a new
    // one.
    return (CouponDetailBinding)bind(component, view, R.layout.redeem_coupon_dialog);
  }
}
