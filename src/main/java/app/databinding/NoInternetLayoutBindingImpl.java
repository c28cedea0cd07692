/*
 * Binds the no-internet layout, whose root ConstraintLayout and four id-mapped views fill a
 * five-slot array from mapBindings. The views go to NoInternetLayoutBinding in its parameter
 * order, and the root is reached through the inherited rootLayout. GameDetailBindingImpl2 embeds
 * this binding as an include and calls its invalidateAll and runs its executeBindings from there.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class NoInternetLayoutBindingImpl extends NoInternetLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4; slot 0, the root, needs no id entry.
    sViewsWithIds.put(R.id.tvinterneterrormessage, 1);
    sViewsWithIds.put(R.id.ivnointernet, 2);
    sViewsWithIds.put(R.id.iv_refresh, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
  }
  private long mDirtyFlags = -1;

  public NoInternetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NoInternetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments run bindings[4], [3], [2], [0], [1] to match the superclass parameters, so the
    // root is the fourth argument.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // rootLayout holds bindings[0] through the superclass; its tag is cleared after mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x1 is needed; with no observed fields, nothing else marks this binding dirty.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
