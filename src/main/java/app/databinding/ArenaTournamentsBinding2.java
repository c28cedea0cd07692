/*
 * View binding for arena_tournaments2: a LinearLayout root with completed and ongoing text views
 * above a RecyclerView. inflate hands the inflated root to bind, and bind either returns a binding
 * with all three views found or throws naming the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.jiogamestv.R;

public final class ArenaTournamentsBinding2 implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView completed;

  @NonNull
  public final android.widget.TextView ongoing;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ArenaTournamentsBinding2(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView completed,
      @NonNull android.widget.TextView ongoing,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.completed = completed;
    this.ongoing = ongoing;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArenaTournamentsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArenaTournamentsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens separately, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.arena_tournaments2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArenaTournamentsBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception reports exactly the view that failed.
    int id;
    // Lookup order is completed, ongoing, recycler_view, and the first missing view in that order
    // is the one reported.
    missingId: {
      id = R.id.completed;
      android.widget.TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.ongoing;
      android.widget.TextView ongoing = ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ArenaTournamentsBinding2((android.widget.LinearLayout) rootView, completed, ongoing, recyclerView);
    }
    // The numeric id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
