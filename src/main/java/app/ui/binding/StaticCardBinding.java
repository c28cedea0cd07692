/*
 * Inflates or wraps a view tree whose root is a StaticCardView and exposes only that root, with no
 * child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.jiolivsample.R;
import com.example.jiolivsample.ui.views.StaticCardView;

public final class StaticCardBinding implements ViewBinding {
  @NonNull
  private final StaticCardView rootView;

  private StaticCardBinding(@NonNull StaticCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StaticCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent may be null and the root is returned without a parent.
    // When true, it is added as the last child of parent before bind runs.
    View root = inflater.inflate(R.layout.static_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StaticCardBinding((StaticCardView) rootView);
  }
}
