/*
 * Holds typed references to twelve views in three matching groups named female, male and other,
 * each made of a LinearLayout card, two ImageViews and a TextView. A subclass passes the views to
 * the protected constructor in that grouped order. The static inflate and bind overloads return a
 * binding for the one layout id they all share and fill in DataBindingUtil's default component
 * when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class FragmentGenderSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout femaleCard;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final ImageView femaleSelected;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final LinearLayout maleCard;

  @NonNull
  public final ImageView maleImage;

  @NonNull
  public final ImageView maleSelected;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final LinearLayout otherCard;

  @NonNull
  public final ImageView otherImage;

  @NonNull
  public final ImageView otherSelected;

  @NonNull
  public final TextView otherText;


  /**
   * Within each group the two ImageView arguments come in image, then selected, order; swapping
   * them, or swapping two groups, compiles but binds the wrong views.
   */
  protected FragmentGenderSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout femaleCard,
      ImageView femaleImage,
      ImageView femaleSelected,
      TextView femaleText,
      LinearLayout maleCard,
      ImageView maleImage,
      ImageView maleSelected,
      TextView maleText,
      LinearLayout otherCard,
      ImageView otherImage,
      ImageView otherSelected,
      TextView otherText) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.femaleCard = femaleCard;
    this.femaleImage = femaleImage;
    this.femaleSelected = femaleSelected;
    this.femaleText = femaleText;
    this.maleCard = maleCard;
    this.maleImage = maleImage;
    this.maleSelected = maleSelected;
    this.maleText = maleText;
    this.otherCard = otherCard;
    this.otherImage = otherImage;
    this.otherSelected = otherSelected;
    this.otherText = otherText;
  }

  @NonNull
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the four-argument form accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the view stays out of root while root is still used for layout
    // params.
    return ViewDataBinding.<FragmentGenderSelectBinding>inflateInternal(inflater, R.layout.fragment_jiogamesnow_eralyaccess_gender_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, which gives a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGenderSelectBinding>inflateInternal(inflater, R.layout.fragment_jiogamesnow_eralyaccess_gender_select, null, false, component);
  }

  public static FragmentGenderSelectBinding bind(@NonNull View view) {
    // Wraps a view that was inflated from this layout elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGenderSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding for this layout id is a FragmentGenderSelectBinding.
    return (FragmentGenderSelectBinding)bind(component, view, R.layout.fragment_jiogamesnow_eralyaccess_gender_select);
  }
}
