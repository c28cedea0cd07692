/*
 * Binds recycler_layout. inflate builds the tree, and bind finds each required child by id in a
 * fixed order, storing it in a final field. A missing id stops binding with a NullPointerException
 * that names it. Two fields are not looked up: rootView and contentRoot both refer to the root
 * itself, cast to ConstraintLayout. rootLayout is a separate child found by its own id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.jiolivsample.R;
import androidx.viewbinding.ViewBindings;


public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so any kind of view under R.id.emptyView is accepted.
   */
  @NonNull
  public final View emptyView;

  /**
   * Private, so instances exist only once bind has found every required view.
   */
  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView caption, @NonNull LinearLayoutCompat header,
      @NonNull RelativeLayout toolbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView statusText, @NonNull ImageView icon, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout rootLayout, @NonNull View emptyView) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.header = header;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.icon = icon;
    this.progressBar = progressBar;
    this.contentRoot = contentRoot;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent.
    // Attaching happens below instead.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before each lookup lets the exit path name the failing view. If listSubtitle is
      // missing, the message reports R.id.listSubtitle.
      id = R.id.listTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.listSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.listCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.listHeader;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.listIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The same R.id.progressBar id is also used by the video player layout.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Neither a lookup nor an id change happens here. A root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-id error.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point. The root cast is repeated for the private
      // rootView field.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, title, subtitle, caption,
          header, toolbarLayout, recyclerView, statusText, icon, progressBar, contentRoot, rootLayout, emptyView);
    }
    // Turns the last id tried into its resource name for the message. An id unknown to these
    // Resources throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
