/*
 * Binds the player screen's root FrameLayout, its ExoPlayer PlayerView and the controls block,
 * which ExoPlayerControlsBinding binds in turn. One bind call walks three layouts in order: this
 * root, then the controls, then the channel info inside them. A missing required view anywhere
 * along that chain throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.jiolivsample.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of the player activity's layout, in the form the view-binding generator writes. The layout is
 * res/layout/watch_exo_player_view.xml: named exo_player_view it replaced ExoPlayer's own PlayerView layout, so the
 * PlayerView in it inflated itself again and again (StackOverflowError when the player opened).
 */
public final class ExoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ExoPlayerControlsBinding playerControls;

  private ExoPlayerViewBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView, @NonNull ExoPlayerControlsBinding playerControls) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.playerControls = playerControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the flag below alone decides attachment; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.watch_exo_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerControls;
      View playerControlsView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsView == null) {
        break missingId;
      }
      // Controls are bound only after playerView is found, so a missing playerView is reported
      // first; failures inside the controls surface with the inner layout's id.
      ExoPlayerControlsBinding playerControls = ExoPlayerControlsBinding.bind(playerControlsView);

      // A root that is not a FrameLayout makes this cast throw.
      return new ExoPlayerViewBinding((FrameLayout) rootView, playerView, playerControls);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
