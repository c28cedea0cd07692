/*
 * Declares the abstract binding for the layout fragment_gender and keeps final references to 12
 * views. There is a card, check image, dot image and text label for each of the female, male and
 * other choices. A subclass passes the views to the constructor in fixed order, and the
 * constructor stores each one under its field. The static inflate and bind methods load or attach
 * fragment_gender through ViewDataBinding and return the result typed as this class.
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

/**
 * Abstract, so the objects returned by inflate and bind are concrete subclasses created through
 * ViewDataBinding.
 */
public abstract class GenderSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout femaleCard;

  @NonNull
  public final ImageView femaleCheck;

  @NonNull
  public final ImageView femaleDot;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final LinearLayout maleCard;

  @NonNull
  public final ImageView maleCheck;

  @NonNull
  public final ImageView maleDot;

  @NonNull
  public final TextView maleText;

  @NonNull
  public final LinearLayout otherCard;

  @NonNull
  public final ImageView otherCheck;

  @NonNull
  public final ImageView otherDot;

  @NonNull
  public final TextView otherText;


  /**
   * Arguments are stored by position, so a subclass must pass the views in this order; views of
   * the same type in the wrong order would still compile but swap the fields.
   */
  protected GenderSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout femaleCard,
      ImageView femaleCheck,
      ImageView femaleDot,
      TextView femaleText,
      LinearLayout maleCard,
      ImageView maleCheck,
      ImageView maleDot,
      TextView maleText,
      LinearLayout otherCard,
      ImageView otherCheck,
      ImageView otherDot,
      TextView otherText) {
    // Passes the local field count to the base class before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.femaleCard = femaleCard;
    this.femaleCheck = femaleCheck;
    this.femaleDot = femaleDot;
    this.femaleText = femaleText;
    this.maleCard = maleCard;
    this.maleCheck = maleCheck;
    this.maleDot = maleDot;
    this.maleText = maleText;
    this.otherCard = otherCard;
    this.otherCheck = otherCheck;
    this.otherDot = otherDot;
    this.otherText = otherText;
  }

  @NonNull
  public static GenderSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenderSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_gender; with attachToRoot false the view takes root's layout params but is
    // not added.
    return ViewDataBinding.<GenderSelectionBinding>inflateInternal(inflater, R.layout.fragment_gender, root, attachToRoot, component);
  }

  @NonNull
  public static GenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenderSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach the returned root view.
    return ViewDataBinding.<GenderSelectionBinding>inflateInternal(inflater, R.layout.fragment_gender, null, false, component);
  }

  public static GenderSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenderSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding for the view's layout does not extend this
    // class.
    return (GenderSelectionBinding)bind(component, view, R.layout.fragment_gender);
  }
}
