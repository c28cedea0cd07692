/*
 * Holds typed references to the channel-info layout's root row, name label and follow button.
 * Either inflate the layout, which then calls bind, or call bind on a view already inflated, such
 * as the included block that ExoPlayerControlsBinding binds. bind resolves each required view by
 * id once and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.jiolivsample.R;

/**
 * View binding of res/layout/exo_channel_info.xml, in the form the view-binding generator writes.
 */
public final class ExoChannelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final Button followButton;

  private ExoChannelInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView channelName, @NonNull Button followButton) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoChannelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so the parent only supplies layout params and attaching
    // is done by hand below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.exo_channel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoChannelInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // first view not found, e.g. followButton when channelName was present.
    missingId: {
      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.followButton;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      return new ExoChannelInfoBinding((LinearLayout) rootView, channelName, followButton);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
