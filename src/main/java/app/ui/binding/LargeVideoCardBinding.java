/*
 * Inflates or wraps a view tree whose root is a LargeVideoCardView and exposes only that root. No
 * child views are looked up, so bind cannot fail on a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.jiolivsample.R;
import com.example.jiolivsample.ui.views.LargeVideoCardView;

public final class LargeVideoCardBinding implements ViewBinding {
  @NonNull
  private final LargeVideoCardView rootView;

  private LargeVideoCardBinding(@NonNull LargeVideoCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LargeVideoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeVideoCardBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root of any other type fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LargeVideoCardBinding((LargeVideoCardView) rootView);
  }
}
