/*
 * Binds a video player layout, with a PlayerView, transport buttons, a seek bar, a queue list, an
 * ad container and info texts, to typed fields. Only bind is declared here, so the caller supplies
 * an already inflated root, which must be a ConstraintLayout. bind does twenty-two id lookups in a
 * fixed order and takes overlayLayout directly from the root. The holder is built only after every
 * lookup succeeds. Otherwise a NullPointerException names the first id not found, so a caller
 * never receives a binding with null views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoPlayerBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlsLayout;

  /**
   * This is not found by id: bind stores the root view itself here, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  /**
   * CircleImageView comes from a third-party image library, and the layout must use that exact
   * class for this id, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton shuffleButton;

  @NonNull
  public final ImageButton repeatButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView queueList;

  @NonNull
  public final SeekBar progressSeek;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * This is the ExoPlayer UI view found in the layout. The binding only holds the reference and
   * attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView infoText;

  /**
   * The constructor is private, so bind is the only caller, and it passes non-null views for all
   * twenty-three fields.
   */
  private VideoPlayerBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout controlsLayout,
      @NonNull ConstraintLayout overlayLayout,
      @NonNull TextView titleText, @NonNull TextView durationText, @NonNull CircleImageView avatarImage,
      @NonNull ImageButton playButton, @NonNull TextView elapsedText,
      @NonNull ImageButton nextButton, @NonNull ImageButton previousButton,
      @NonNull ImageButton rewindButton, @NonNull ImageButton forwardButton,
      @NonNull ImageButton shuffleButton, @NonNull ImageButton repeatButton,
      @NonNull ImageButton favoriteButton, @NonNull ImageButton shareButton,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView queueList, @NonNull SeekBar progressSeek,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.durationText = durationText;
    this.avatarImage = avatarImage;
    this.playButton = playButton;
    this.elapsedText = elapsedText;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.adContainer = adContainer;
    this.bottomLayout = bottomLayout;
    this.queueList = queueList;
    this.progressSeek = progressSeek;
    this.toolbarLayout = toolbarLayout;
    this.playerView = playerView;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must already have inflated the layout. This method only looks views up and does not
   * attach or inflate anything.
   */
  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, so the return inside is
    // reached only after all twenty-two lookups pass.
    missingId: {
      id = R.id.controlsLayout;
      // findChildViewById is generic and casts to the declared type, so a view with this id of
      // another class fails with ClassCastException rather than the missing-view message.
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      // This cast runs after only the controlsLayout lookup, so a root that is not a
      // ConstraintLayout fails here early with ClassCastException.
      ConstraintLayout overlayLayout = (ConstraintLayout) rootView;

      id = R.id.playerTitleText;
      // titleText and durationText are looked up under player-prefixed ids, so errors for them
      // name playerTitleText and playerDurationText.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.playerDurationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.elapsedText;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.shuffleButton;
      ImageButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.queueList;
      RecyclerView queueList = ViewBindings.findChildViewById(rootView, id);
      if (queueList == null) {
        break missingId;
      }

      id = R.id.progressSeek;
      SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
      if (progressSeek == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The lookup casts to the ExoPlayer PlayerView class, so the layout must declare that view
      // type under this id.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The first argument and overlayLayout are both the same root object, cast separately.
      return new VideoPlayerBinding2((ConstraintLayout) rootView, controlsLayout, overlayLayout,
          titleText, durationText, avatarImage, playButton, elapsedText, nextButton, previousButton,
          rewindButton, forwardButton, shuffleButton, repeatButton, favoriteButton, shareButton,
          adContainer, bottomLayout, queueList, progressSeek, toolbarLayout, playerView,
          infoLayout, infoText);
    }
    // Only the first failure in lookup order is reported. For example, with shuffleButton and
    // infoText both absent, the loop stops at shuffleButton, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
