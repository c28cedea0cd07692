/*
 * Inflates or wraps the banner layout and gives typed references to its ten named child views.
 * inflate builds the view tree from R.layout.banner and hands it to bind. bind looks up each child
 * by id in a fixed order, then passes them all to the private constructor along with the root cast
 * to ConstraintLayout. Every field is final and set once, so a binding stays tied to the one view
 * tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView heading;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView duration;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView heading, @NonNull Guideline guideStart, @NonNull Guideline guideEnd,
      @NonNull Guideline guideTop, @NonNull Guideline guideBottom, @NonNull View divider,
      @NonNull TextView caption, @NonNull ImageView thumbnail, @NonNull TextView duration) {
    this.rootView = rootView;
    this.icon = icon;
    this.heading = heading;
    this.guideStart = guideStart;
    this.guideEnd = guideEnd;
    this.guideTop = guideTop;
    this.guideBottom = guideBottom;
    this.divider = divider;
    this.caption = caption;
    this.thumbnail = thumbnail;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters. The root
   * is added by hand when attachToParent is true, and bind runs after that step either way. With
   * attachToParent false, parent may be null.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the same error path, with id still
    // holding the id that failed. Reaching the return inside the block means all ten views were
    // found.
    missingId: {
      // Lookups run in declaration order, so the exception names the first absent view in this
      // sequence. For example, a layout lacking both cardTitle and itemText reports cardTitle.
      id = R.id.cardImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.bannerDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bannerCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // after every child was found.
      return new BannerBinding((ConstraintLayout) rootView, icon, heading, guideStart, guideEnd,
          guideTop, guideBottom, divider, caption, thumbnail, duration);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
