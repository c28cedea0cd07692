/*
 * Gives typed access to the card and image of the slider_view_pager_item layout, either by
 * inflating that layout or by binding an existing view of it. All static overloads route to
 * ViewDataBinding helpers keyed by R.layout.slider_view_pager_item. The protected constructor
 * keeps the two views in final fields that callers read once the binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class SliderItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView sliderCard;

  @NonNull
  public final ImageView sliderImage;


  /**
   * Stores the card and the image exactly as a subclass passes them; no view lookup happens here.
   */
  protected SliderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView sliderCard, ImageView sliderImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sliderCard = sliderCard;
    this.sliderImage = sliderImage;
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and then runs the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SliderItemBinding>inflateInternal(inflater, R.layout.slider_view_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the root is returned detached and the caller must place
    // it in a container.
    return ViewDataBinding.<SliderItemBinding>inflateInternal(inflater, R.layout.slider_view_pager_item, null, false, component);
  }

  public static SliderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SliderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to slider_view_pager_item.
    return (SliderItemBinding)bind(component, view, R.layout.slider_view_pager_item);
  }
}
