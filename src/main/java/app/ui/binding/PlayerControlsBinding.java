/*
 * Binds the player_controls layout to twenty typed view fields. inflate creates the tree
 * unattached, adds it to the parent only on request, and then calls bind. bind does nineteen id
 * lookups in a fixed order, and footerLayout is not looked up: it is the root view itself, cast to
 * ConstraintLayout. Construction happens only after every lookup succeeds. Otherwise a
 * NullPointerException names the first id not found, so callers either get a fully populated
 * holder or nothing.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.jiolivsample.R;
import androidx.viewbinding.ViewBindings;


public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * This holds the root view itself rather than a child found by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayoutCompat actionBar;

  @NonNull
  public final Button channelFollowButton;

  @NonNull
  public final Button channelReportButton;

  @NonNull
  public final TextView txtErrorMsg;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The constructor is private, so bind is the only way in, and it passes only non-null views.
   * That is what the NonNull annotations on the public fields rely on.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView nameText,
      @NonNull ImageView thumbnailImage, @NonNull TextView durationText,
      @NonNull TextView subtitleText, @NonNull ImageView badgeImage,
      @NonNull Button secondaryButton, @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView coverImage,
      @NonNull LinearLayoutCompat actionBar, @NonNull Button channelFollowButton, @NonNull Button channelReportButton, @NonNull TextView txtErrorMsg, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.nameText = nameText;
    this.thumbnailImage = thumbnailImage;
    this.durationText = durationText;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
    this.timeText = timeText;
    this.countText = countText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.coverImage = coverImage;
    this.actionBar = actionBar;
    this.channelFollowButton = channelFollowButton;
    this.channelReportButton = channelReportButton;
    this.txtErrorMsg = txtErrorMsg;
    this.ivAvatar = ivAvatar;
  }

  /**
   * This returns the view handed to bind, cast to ConstraintLayout, and not a freshly inflated
   * one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent shape layout params while still
    // returning the layout's root for bind. The add below is done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this labelled block, and the id variable then
    // still holds the id that failed.
    missingId: {
      // primaryButton is found under the browseBtn id, so a missing one is reported as
      // browseBtn.
      id = R.id.browseBtn;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.controlsDurationText;
      // durationText and subtitleText are looked up under controls-prefixed ids, so errors for
      // them name controlsDurationText and controlsSubtitleText.
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.controlsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // The generic lookup casts to ConstraintLayout, so a view with this id of another type fails
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The cast comes after thirteen lookups, so a missing earlier view is reported before a
      // wrong root type is. If the root is not a ConstraintLayout and all thirteen are present,
      // this line throws ClassCastException.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.actionBar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.channelFollowButton;
      Button channelFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (channelFollowButton == null) {
        break missingId;
      }

      id = R.id.channelReportButton;
      Button channelReportButton = ViewBindings.findChildViewById(rootView, id);
      if (channelReportButton == null) {
        break missingId;
      }

      id = R.id.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The first argument and footerLayout are both the same root object, cast twice.
      return new PlayerControlsBinding((ConstraintLayout) rootView, primaryButton, leftIcon,
          rightIcon, nameText, thumbnailImage, durationText, subtitleText, badgeImage,
          secondaryButton, statusText, timeText, countText, headerLayout, footerLayout, coverImage,
          actionBar, channelFollowButton, channelReportButton, txtErrorMsg, ivAvatar);
    }
    // Only the first failure in lookup order is named. For example, with coverImage and ivAvatar
    // both absent, the loop breaks at coverImage, and ivAvatar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
