/*
 * Binds simple_item. inflate builds the tree and hands it to bind, which finds four children by id
 * in order and keeps them in final fields. The first missing id aborts with a NullPointerException
 * naming that id. The layout root must be a ConstraintLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;

public final class SimpleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView caption;

  /**
   * Private, so a SimpleItemBinding can only come from bind with all four views present.
   */
  private SimpleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView icon, @NonNull TextView value, @NonNull TextView caption) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.value = value;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. The parent only provides
    // LayoutParams, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.simple_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup so the message names the exact view missing. If
      // simpleItemIcon is absent, the error reports that id.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.simpleItemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The value field is found by R.id.valueText, and caption below by R.id.captionText, the
      // ids CardItemBinding uses for duration and count.
      id = R.id.valueText;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SimpleItemBinding((ConstraintLayout) rootView, label, icon, value, caption);
    }
    // Converts the last id tried to its package:type/name string. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
