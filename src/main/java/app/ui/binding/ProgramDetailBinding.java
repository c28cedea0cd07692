/*
 * Inflates or wraps the program detail layout and exposes thirteen typed references: twelve
 * children found by id plus the root itself as details. inflate builds the tree from
 * R.layout.program_detail and hands it to bind. bind searches the children in a fixed order, casts
 * the root midway, and passes the root in both the rootView and details slots. Ids such as
 * cardImage and itemText also appear in the banner binding, but lookups are scoped to this root,
 * so each layout resolves them separately.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;

public final class ProgramDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView duration;

  /**
   * Same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout details;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView year;

  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final ImageView badge;

  private ProgramDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView titleText, @NonNull TextView channel, @NonNull TextView time,
      @NonNull TextView duration, @NonNull ConstraintLayout details,
      @NonNull TextView description, @NonNull TextView genre, @NonNull ImageView logo,
      @NonNull TextView rating, @NonNull TextView year, @NonNull RelativeLayout badgeContainer,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.channel = channel;
    this.time = time;
    this.duration = duration;
    this.details = details;
    this.description = description;
    this.genre = genre;
    this.logo = logo;
    this.rating = rating;
    this.year = year;
    this.badgeContainer = badgeContainer;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout parameters. addView happens only
    // when attachToParent is true, and then bind runs on the same root.
    View root = inflater.inflate(R.layout.program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardImage;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.programChannel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.programTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.programDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The cast sits after the first five lookups. A non-ConstraintLayout root therefore fails
      // with ClassCastException only once cardImage through programDuration have been found.
      ConstraintLayout details = (ConstraintLayout) rootView;

      id = R.id.programDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.programGenre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      // This id feeds the logo field here but thumbnail in the banner binding, so field names do
      // not follow the id names. itemText likewise feeds rating here and duration there.
      id = R.id.itemImage;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.programYear;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.programBadgeContainer;
      RelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.programBadge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // details is the already cast root, so no second cast is needed. The argument order must
      // match the constructor, since many parameters share a type and a swap would compile.
      return new ProgramDetailBinding(details, thumbnail, titleText, channel,
          time, duration, details, description, genre, logo, rating, year, badgeContainer, badge);
    }
    // Example: if programYear is absent but the nine children before it exist, id still holds
    // programYear's id here. badgeContainer and badge are never searched, and the message names
    // programYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
