/*
 * Holds typed references to the views of layout payment_list_layout: three cards named all,
 * completed and unsuccessful, each with a check image, a dot image and a TextView, plus a title,
 * an image, a container and a guideline. A subclass hands these views to the protected
 * constructor, which stores them unchanged in final fields. Every static inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with that one layout id, and the shorter forms
 * fill in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class FilterBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final ConstraintLayout allCard;

  @NonNull
  public final ImageView allCheck;

  @NonNull
  public final ImageView allDot;

  @NonNull
  public final ConstraintLayout completedCard;

  @NonNull
  public final ImageView completedCheck;

  @NonNull
  public final ImageView completedDot;

  @NonNull
  public final TextView completedText;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final ConstraintLayout unsuccessfulCard;

  @NonNull
  public final ImageView unsuccessfulCheck;

  @NonNull
  public final ImageView unsuccessfulDot;

  @NonNull
  public final TextView unsuccessfulTitle;

  /**
   * A Guideline only positions other children of a ConstraintLayout and draws nothing.
   */
  @NonNull
  public final Guideline verticalGuideline1;


  /**
   * Arguments are taken by position, so a subclass must pass them in this order; many share a
   * type, and a mix-up would compile but bind the wrong views.
   */
  protected FilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView all,
      ConstraintLayout allCard,
      ImageView allCheck,
      ImageView allDot,
      ConstraintLayout completedCard,
      ImageView completedCheck,
      ImageView completedDot,
      TextView completedText,
      ImageView filterImage,
      ConstraintLayout filterLayout,
      TextView textviewTitle,
      ConstraintLayout unsuccessfulCard,
      ImageView unsuccessfulCheck,
      ImageView unsuccessfulDot,
      TextView unsuccessfulTitle,
      Guideline verticalGuideline1) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.allCard = allCard;
    this.allCheck = allCheck;
    this.allDot = allDot;
    this.completedCard = completedCard;
    this.completedCheck = completedCheck;
    this.completedDot = completedDot;
    this.completedText = completedText;
    this.filterImage = filterImage;
    this.filterLayout = filterLayout;
    this.textviewTitle = textviewTitle;
    this.unsuccessfulCard = unsuccessfulCard;
    this.unsuccessfulCheck = unsuccessfulCheck;
    this.unsuccessfulDot = unsuccessfulDot;
    this.unsuccessfulTitle = unsuccessfulTitle;
    this.verticalGuideline1 = verticalGuideline1;
  }

  @NonNull
  public static FilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was set, and the four-argument form accepts
    // that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params, but the new view is not added to
    // it.
    return ViewDataBinding.<FilterBindingBase>inflateInternal(inflater, R.layout.payment_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FilterBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach give a detached view with no parent layout params.
    return ViewDataBinding.<FilterBindingBase>inflateInternal(inflater, R.layout.payment_list_layout, null, false, component);
  }

  public static FilterBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for payment_list_layout is a FilterBindingBase.
    return (FilterBindingBase)bind(component, view, R.layout.payment_list_layout);
  }
}
