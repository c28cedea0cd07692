/*
 * Holds typed references to the views of layout fragment_addpicture: three CardViews for files,
 * open camera and photos, each with a View named as its highlight and a TextView. A subclass
 * supplies them in constructor order. The static inflate overloads create and bind the layout
 * through ViewDataBinding.inflateInternal, the bind overloads wrap a view that already exists, and
 * the shorter forms use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galsavik.jiogamestv.R;

public abstract class FragmentAddpictureBinding extends ViewDataBinding {
  @NonNull
  public final CardView filesCard;

  /**
   * Typed as plain View, so whatever view class the layout uses for it fits here.
   */
  @NonNull
  public final View filesHighlight;

  @NonNull
  public final TextView filesText;

  @NonNull
  public final CardView openCameraCard;

  @NonNull
  public final View openCameraHighlight;

  @NonNull
  public final TextView openCameraText;

  @NonNull
  public final CardView photosCard;

  @NonNull
  public final View photosHighlight;

  @NonNull
  public final TextView photosText;


  /**
   * The three CardView, three View and three TextView arguments share types, so an out-of-order
   * call compiles but swaps the fields.
   */
  protected FragmentAddpictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView filesCard,
      View filesHighlight,
      TextView filesText,
      CardView openCameraCard,
      View openCameraHighlight,
      TextView openCameraText,
      CardView photosCard,
      View photosHighlight,
      TextView photosText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filesCard = filesCard;
    this.filesHighlight = filesHighlight;
    this.filesText = filesText;
    this.openCameraCard = openCameraCard;
    this.openCameraHighlight = openCameraHighlight;
    this.openCameraText = openCameraText;
    this.photosCard = photosCard;
    this.photosHighlight = photosHighlight;
    this.photosText = photosText;
  }

  @NonNull
  public static FragmentAddpictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddpictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false takes layout params from root without adding the view
    // to it.
    return ViewDataBinding.<FragmentAddpictureBinding>inflateInternal(inflater, R.layout.fragment_addpicture, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddpictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddpictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and a false attach, the inflated view is detached and gets no parent
    // layout params.
    return ViewDataBinding.<FragmentAddpictureBinding>inflateInternal(inflater, R.layout.fragment_addpicture, null, false, component);
  }

  public static FragmentAddpictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddpictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to fragment_addpicture for the cast to hold.
    return (FragmentAddpictureBinding)bind(component, view, R.layout.fragment_addpicture);
  }
}
