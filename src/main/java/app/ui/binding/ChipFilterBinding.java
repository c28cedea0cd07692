/*
 * Binds the chip_filter layout to typed fields: a title, value, subtitle, caption and footer text,
 * three icons, a chip group and an action button. inflate creates the view tree without attaching
 * it, optionally adds it to the parent itself, and then calls bind. bind runs ten id lookups in a
 * fixed order and builds the holder only after all of them succeed. Otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;
import com.google.android.material.chip.ChipGroup;

public final class ChipFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconTrailing;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Button actionButton;

  /**
   * The constructor is private, so instances come only from bind after every lookup has passed,
   * and that keeps every field non-null.
   */
  private ChipFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconStart, @NonNull ImageView iconEnd, @NonNull TextView valueText,
      @NonNull TextView subtitleText, @NonNull ImageView iconTrailing, @NonNull TextView captionText,
      @NonNull TextView footerText, @NonNull ChipGroup chipGroup, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.iconTrailing = iconTrailing;
    this.captionText = captionText;
    this.footerText = footerText;
    this.chipGroup = chipGroup;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent, so
    // bind receives the view it expects. The parent is still used for layout params. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labelled block and falls through to the
    // throw, so the return statement inside runs only when every view was found.
    missingId: {
      id = R.id.filterTitleText;
      // findChildViewById is generic, so the result is cast to the declared type. A view with this
      // id but of another class fails here with ClassCastException, not with the missing-view
      // error.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.filterSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconTrailing;
      ImageView iconTrailing = ViewBindings.findChildViewById(rootView, id);
      if (iconTrailing == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The action button is found under the browseBtn id, so a missing one is reported as
      // browseBtn.
      id = R.id.browseBtn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a root of the wrong type is detected
      // only once every child has been found.
      return new ChipFilterBinding((ConstraintLayout) rootView, titleText, iconStart, iconEnd,
          valueText, subtitleText, iconTrailing, captionText, footerText, chipGroup, actionButton);
    }
    // getResourceName gives the full resource name of the id last assigned. For example, if
    // valueText and chipGroup are both absent, the loop stops at valueText, and only that id is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
