/*
 * Binds the progress_list layout: a recycler list, text views, an image, a constraint group, a
 * relative layout, a progress bar, an empty view and nested layouts. Both inflate overloads create
 * the tree unattached, optionally add it to the parent, and hand the root to bind. bind does
 * eleven id lookups in a fixed order and takes container directly from the root. The holder is
 * built only once every lookup succeeds, and otherwise a NullPointerException names the first id
 * not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.jiolivsample.R;
import androidx.viewbinding.ViewBindings;


public final class ProgressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Group group;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  /**
   * This is filled from the rootLayout id found among the root's children, not from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View emptyView;

  /**
   * The constructor is private, so every instance comes from bind with all twelve views already
   * found and non-null.
   */
  private ProgressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ImageView imageView, @NonNull Group group,
      @NonNull RelativeLayout layout, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout container, @NonNull TextView labelText,
      @NonNull TextView detailText, @NonNull ConstraintLayout rootLayout, @NonNull View emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.imageView = imageView;
    this.group = group;
    this.layout = layout;
    this.progressBar = progressBar;
    this.container = container;
    this.labelText = labelText;
    this.detailText = detailText;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for a tree with no parent and no attach. The inflated root then gets no
   * layout params from a parent.
   */
  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's root rather than the
    // parent. That root is what bind needs. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.progress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block to the throw, and a full pass reaches the
    // return inside it.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.group;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // fails with ClassCastException.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The field named layout is found under the headerLayout id, so a missing one is reported as
      // headerLayout.
      id = R.id.headerLayout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container is the root itself, cast. The cast follows seven lookups, so a wrong root type
      // surfaces only after those children are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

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

      // The first argument and container refer to the same root object.
      return new ProgressListBinding((ConstraintLayout) rootView, recyclerView, primaryText,
          secondaryText, imageView, group, layout, progressBar, container, labelText, detailText, rootLayout, emptyView);
    }
    // The id left in id is the first failure in lookup order. For example, if primaryText and
    // emptyView are both missing, the message names primaryText, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
