/*
 * Holds the search screen's views: three Guidelines, two ConstraintLayouts, the FrameLayout
 * resultsFrame and a TextView. It also inflates R.layout.search_layout into a binding. The
 * three-argument inflate supplies the default binding component. The deprecated four-argument form
 * passes the layout id to inflateInternal, which builds the subclass instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout resultsFrame;

  @NonNull
  public final ConstraintLayout searchBox;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final Guideline startGuideline;

  /**
   * A subclass must pass views in this parameter order, where endGuideline and startGuideline come
   * last after searchText, not in field order; a mismatched cast fails there with
   * ClassCastException.
   */
  protected SearchLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Guideline bottomGuideline,
      @NonNull FrameLayout resultsFrame, @NonNull ConstraintLayout searchBox,
      @NonNull ConstraintLayout searchContainer, @NonNull TextView searchText,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.resultsFrame = resultsFrame;
    this.searchBox = searchBox;
    this.searchContainer = searchContainer;
    this.searchText = searchText;
    this.startGuideline = startGuideline;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through DataBindingUtil, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.search_layout, root, attachToRoot, component);
  }
}
