/*
 * Gives typed access to ten views of the card_layout_new layout, plus a bindable SingleItemModel
 * kept in the protected item field. Every static inflate or bind overload resolves to a
 * ViewDataBinding helper with R.layout.card_layout_new. A subclass passes the located views to the
 * protected constructor, which stores them in final fields that callers then read directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.SingleItemModel;

public abstract class SingleItemBinding extends ViewDataBinding {
  @Bindable
  protected SingleItemModel item;

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView imageOutside;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relLayout;

  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView selectedCard;


  /**
   * Each view is stored exactly as passed. Four ImageViews, two TextViews and two RelativeLayouts
   * share types, so a subclass passing two of them out of order would compile yet assign the wrong
   * view to a field.
   */
  protected SingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter,
      ImageView thumbnailImage,
      ImageView badgeImage,
      ImageView imageOutside,
      TextView titleText,
      ProgressBar progressBar,
      RelativeLayout relLayout,
      RelativeLayout relativeMain,
      TextView subtitleText,
      ImageView selectedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.imageOutside = imageOutside;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.relLayout = relLayout;
    this.relativeMain = relativeMain;
    this.subtitleText = subtitleText;
    this.selectedCard = selectedCard;
  }

  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers can inflate against a parent without naming one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleItemBinding>inflateInternal(inflater, R.layout.card_layout_new, root, attachToRoot, component);
  }

  @NonNull
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<SingleItemBinding>inflateInternal(inflater, R.layout.card_layout_new, null, false, component);
  }

  public static SingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was created from card_layout_new.
    return (SingleItemBinding)bind(component, view, R.layout.card_layout_new);
  }
}
