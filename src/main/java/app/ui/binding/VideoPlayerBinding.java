/*
 * Binds the video player layout, whose root is a RelativeLayout. Most fields are single views
 * found by id in a fixed order. For four ids, bind finds the child and then passes it to that
 * sub-layout's own bind, and any failure there surfaces before later ids are checked. container is
 * the root itself, and the layout comes from LayoutRes.videoPlayer rather than R.layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;
import com.example.jiolivsample.LayoutRes;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding made from the child at R.id.controls, not the child view itself.
   */
  @NonNull
  public final ListScreenBinding controls;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final ImageTextBinding overlay;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DetailCardBinding errorPanel;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final PanelBinding panel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final PlayerView playerView;

  /**
   * Private, so instances come only from bind once every view and sub-binding exists.
   */
  private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ListScreenBinding controls,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull LinearLayoutCompat bottomBar,
      @NonNull ImageTextBinding overlay, @NonNull RelativeLayout container,
      @NonNull DetailCardBinding errorPanel, @NonNull ProgressBar loadingBar,
      @NonNull PanelBinding panel, @NonNull View divider, @NonNull TextView subtitle,
      @NonNull TextView duration, @NonNull RelativeLayout adContainer,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.controls = controls;
    this.thumbnail = thumbnail;
    this.title = title;
    this.bottomBar = bottomBar;
    this.overlay = overlay;
    this.container = container;
    this.errorPanel = errorPanel;
    this.loadingBar = loadingBar;
    this.panel = panel;
    this.divider = divider;
    this.subtitle = subtitle;
    this.duration = duration;
    this.adContainer = adContainer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching is done by hand
    // below.
    View root = inflater.inflate(LayoutRes.videoPlayer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Only the presence of the child view is checked here. Its contents are bound by
      // ListScreenBinding.bind just below.
      id = R.id.controls;
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown here comes before a missing id
      // further down.
      ListScreenBinding controlsBinding = ListScreenBinding.bind(controls);

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayoutCompat bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Same pattern as controls: the child is found first, then bound by its own bind.
      ImageTextBinding overlayBinding = ImageTextBinding.bind(overlay);

      // No lookup and no id change here. A root that is not a RelativeLayout throws
      // ClassCastException, not the missing-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.errorPanel;
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // Bound right away, before the loadingBar lookup runs.
      DetailCardBinding errorPanelBinding = DetailCardBinding.bind(errorPanel);

      id = R.id.progressBar;
      // The field is named loadingBar but is found by the R.id.progressBar id.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The last sub-binding; the rest of the lookups are plain views.
      PanelBinding panelBinding = PanelBinding.bind(panel);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The ExoPlayer PlayerView is only found and held here; this class does not give it a
      // player.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast is repeated for the private rootView field; it matches container.
      return new VideoPlayerBinding((RelativeLayout) rootView, controlsBinding, thumbnail, title,
          bottomBar, overlayBinding, container, errorPanelBinding, loadingBar, panelBinding,
          divider, subtitle, duration, adContainer, playerView);
    }
    // Converts the last id tried to its resource name for the message. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
