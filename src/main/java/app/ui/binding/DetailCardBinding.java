/*
 * Wraps an already inflated detail card view and gives typed references to its twelve named parts.
 * No inflate method is offered, so the caller must create the view tree first. bind looks up
 * eleven children by id in a fixed order, and once all are present passes them with the root to
 * the private constructor. The content field is not looked up; it is the root view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final AppCompatImageView badge;

  /**
   * Same object as the value returned by getRoot, so layout changes made through either reference
   * affect the one view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final AppCompatImageView footerIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayoutCompat infoRow;

  @NonNull
  public final AppCompatTextView infoText;

  private DetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ShapeableImageView poster, @NonNull RelativeLayout overlay,
      @NonNull AppCompatImageView badge, @NonNull ConstraintLayout content,
      @NonNull TextView subtitle, @NonNull AppCompatImageView actionIcon,
      @NonNull RelativeLayout footer, @NonNull AppCompatImageView footerIcon,
      @NonNull TextView footerText, @NonNull LinearLayoutCompat infoRow,
      @NonNull AppCompatTextView infoText) {
    this.rootView = rootView;
    this.label = label;
    this.poster = poster;
    this.overlay = overlay;
    this.badge = badge;
    this.content = content;
    this.subtitle = subtitle;
    this.actionIcon = actionIcon;
    this.footer = footer;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.infoRow = infoRow;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches only below rootView, so the root itself cannot be found by id and
   * content is taken by casting it instead.
   */
  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if detailLabel and detailFooter are both absent, this first check breaks out and
      // the message names detailLabel; detailFooter is never searched.
      id = R.id.detailLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.detailPoster;
      ShapeableImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.detailOverlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.detailBadge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast sits after four lookups but before the later ones. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, even if detailSubtitle or later
      // children are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.detailSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detailActionIcon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.detailFooter;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.detailFooterIcon;
      AppCompatImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.detailFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.detailInfoRow;
      LinearLayoutCompat infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.detailInfoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object that content already
      // holds.
      return new DetailCardBinding((ConstraintLayout) rootView, label, poster, overlay, badge,
          content, subtitle, actionIcon, footer, footerIcon, footerText, infoRow, infoText);
    }
    // id holds whichever lookup last failed, and getResourceName turns it into a full resource
    // name. The exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
