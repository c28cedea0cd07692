/*
 * Gives typed access to sixteen views of the redeem_confirmation layout: four buttons, ten text
 * views and two image views. It also provides static factories that inflate that layout or wrap an
 * existing view from it. A subclass passes the views through the protected constructor, which
 * stores each one in a final public field. Every inflate and bind overload resolves to a
 * ViewDataBinding helper with R.layout.redeem_confirmation, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class RedeemConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView congratulations;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponcode;

  @NonNull
  public final TextView expDate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCouponImage;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg1;

  @NonNull
  public final Button myRewards;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponExpiresOnDate;

  @NonNull
  public final Button yesButton;


  /**
   * The sixteen view arguments must arrive in exactly this order. RedeemConfirmationBindingImpl
   * supplies them from array slots 1 to 16, so btnBack takes slot 1 and yesButton takes slot 16.
   */
  protected RedeemConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack,
      TextView congratulations,
      TextView couponDescription,
      TextView couponName,
      TextView couponcode,
      TextView expDate,
      ImageView image,
      ImageView ivCouponImage,
      TextView msg,
      TextView msg1,
      Button myRewards,
      Button noButton,
      TextView tvCouponCode,
      TextView tvCouponDesc,
      TextView tvCouponExpiresOnDate,
      Button yesButton) {
    // Only the component, root and local field count go to ViewDataBinding; the views are kept in
    // this class alone.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.congratulations = congratulations;
    this.couponDescription = couponDescription;
    this.couponName = couponName;
    this.couponcode = couponcode;
    this.expDate = expDate;
    this.image = image;
    this.ivCouponImage = ivCouponImage;
    this.msg = msg;
    this.msg1 = msg1;
    this.myRewards = myRewards;
    this.noButton = noButton;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponExpiresOnDate = tvCouponExpiresOnDate;
    this.yesButton = yesButton;
  }

  @NonNull
  public static RedeemConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and hands back the detached root
    // view.
    return ViewDataBinding.<RedeemConfirmationBinding>inflateInternal(inflater, R.layout.redeem_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static RedeemConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params apply and the
    // caller must add the root to a hierarchy.
    return ViewDataBinding.<RedeemConfirmationBinding>inflateInternal(inflater, R.layout.redeem_confirmation, null, false, component);
  }

  public static RedeemConfirmationBinding bind(@NonNull View view) {
    // Delegates with the default component, so this is equivalent to calling the two-argument form
    // with DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedeemConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding created for this view under redeem_confirmation is a
    // RedeemConfirmationBinding subclass.
    return (RedeemConfirmationBinding)bind(component, view, R.layout.redeem_confirmation);
  }
}
