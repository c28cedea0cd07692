/*
 * Wraps an already inflated list screen and exposes the root as container, a nested binding for
 * the header, an empty-state layout, a title and the RecyclerView. bind first takes the root as
 * container, then finds the header view and wraps it with VideoPlayerBinding2.bind, storing that
 * nested binding instead of the raw view. It then finds the remaining three children in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jiolivsample.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VideoPlayerBinding2 header;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  private ListScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull VideoPlayerBinding2 header, @NonNull RelativeLayout emptyState,
      @NonNull TextView title, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.emptyState = emptyState;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.listHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before emptyState, title and list are searched, so anything it throws
      // comes ahead of a check on those ids.
      VideoPlayerBinding2 bindingHeader = VideoPlayerBinding2.bind(header);

      id = R.id.listEmptyState;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.listItems;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // container is passed twice because it fills both the private root and the public container
      // field.
      return new ListScreenBinding(container, container, bindingHeader, emptyState, title, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
