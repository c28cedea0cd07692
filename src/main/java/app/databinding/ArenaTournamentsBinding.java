/*
 * View binding for arena_tournaments: a LinearLayout root holding an events count, a game title, a
 * how-to-play text and a RecyclerView. Both inflate overloads end in bind. bind looks up the four
 * children and throws if any is absent, so every public field of a returned binding is non-null.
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

public final class ArenaTournamentsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView eventsCount;

  @NonNull
  public final android.widget.TextView gameTitle;

  @NonNull
  public final android.widget.TextView howPlay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ArenaTournamentsBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView eventsCount,
      @NonNull android.widget.TextView gameTitle,
      @NonNull android.widget.TextView howPlay,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.eventsCount = eventsCount;
    this.gameTitle = gameTitle;
    this.howPlay = howPlay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArenaTournamentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArenaTournamentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so layout params are built, but attaches only through the explicit addView
    // below. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.arena_tournaments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArenaTournamentsBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was not found.
    int id;
    // Checks run in the order events_count, game_title, how_play, recycler_view. When several
    // views are missing, only the first one in that order is reported.
    missingId: {
      id = R.id.events_count;
      android.widget.TextView eventsCount = ViewBindings.findChildViewById(rootView, id);
      if (eventsCount == null) {
        break missingId;
      }

      id = R.id.game_title;
      android.widget.TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.how_play;
      android.widget.TextView howPlay = ViewBindings.findChildViewById(rootView, id);
      if (howPlay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ArenaTournamentsBinding((android.widget.LinearLayout) rootView, eventsCount, gameTitle, howPlay, recyclerView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
