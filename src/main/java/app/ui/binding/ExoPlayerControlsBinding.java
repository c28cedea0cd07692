/*
 * Binds the player controls layout: a title, the included channel-info block, four buttons and two
 * RecyclerViews. inflate builds the view tree and hands it to bind, which looks up each child by
 * id in a fixed order, stops at the first one missing and names it in a NullPointerException. The
 * nested channel-info block is bound through ExoChannelInfoBinding, and this binding is itself
 * nested inside ExoPlayerViewBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.jiolivsample.R;

/**
 * View binding of res/layout/exo_player_controls.xml, in the form the view-binding generator writes.
 */
public final class ExoPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ExoChannelInfoBinding channelInfo;

  @NonNull
  public final Button likeButton;

  @NonNull
  public final Button watchLaterButton;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final Button qualityButton;

  @NonNull
  public final RecyclerView qualityList;

  @NonNull
  public final RecyclerView relatedList;

  private ExoPlayerControlsBinding(@NonNull LinearLayout rootView, @NonNull TextView videoTitle, @NonNull ExoChannelInfoBinding channelInfo, @NonNull Button likeButton, @NonNull Button watchLaterButton, @NonNull Button reportButton, @NonNull Button qualityButton, @NonNull RecyclerView qualityList, @NonNull RecyclerView relatedList) {
    this.rootView = rootView;
    this.videoTitle = videoTitle;
    this.channelInfo = channelInfo;
    this.likeButton = likeButton;
    this.watchLaterButton = watchLaterButton;
    this.reportButton = reportButton;
    this.qualityButton = qualityButton;
    this.qualityList = qualityList;
    this.relatedList = relatedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params on the root
    // while leaving attachment to the flag; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.exo_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: id always holds the last id tried, so the
    // exception message names the view that was missing.
    missingId: {
      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.channelInfo;
      // The included block is found as a plain View because its own binding class, not this one,
      // knows its children.
      View channelInfoView = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing channelName or
      // followButton throws from ExoChannelInfoBinding with that inner id, even if likeButton is
      // missing too.
      ExoChannelInfoBinding channelInfo = ExoChannelInfoBinding.bind(channelInfoView);

      id = R.id.likeButton;
      Button likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.watchLaterButton;
      Button watchLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (watchLaterButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      Button qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.qualityList;
      RecyclerView qualityList = ViewBindings.findChildViewById(rootView, id);
      if (qualityList == null) {
        break missingId;
      }

      id = R.id.relatedList;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than the missing-id error.
      return new ExoPlayerControlsBinding((LinearLayout) rootView, videoTitle, channelInfo, likeButton, watchLaterButton, reportButton, qualityButton, qualityList, relatedList);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
