/*
 * Concrete SearchLayoutBinding that maps a root ConstraintLayout and seven child views by id, then
 * passes the children to the base constructor in slot order. No variables or fields are observed,
 * so its flag methods only mark, test and clear pending work in mDirtyFlags under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class FragmentSearchKeyboardImpl extends SearchLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers set the argument order below: end_guideline takes 6 and start_guideline
    // takes 7.
    sViewsWithIds.put(R.id.bottom_guideline, 1);
    sViewsWithIds.put(R.id.results_frame, 2);
    sViewsWithIds.put(R.id.search_box, 3);
    sViewsWithIds.put(R.id.search_container, 4);
    sViewsWithIds.put(R.id.search_text, 5);
    sViewsWithIds.put(R.id.end_guideline, 6);
    sViewsWithIds.put(R.id.start_guideline, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public FragmentSearchKeyboardImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the root slot plus seven id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSearchKeyboardImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view in its slot, for example search_box at 3 as a
    // ConstraintLayout. Slots 1, 6 and 7 are all Guideline, and slots 3 and 4 are both
    // ConstraintLayout, so swapping any of those would compile and run but cross the fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        );
    // Index 0 holds the root ConstraintLayout, which is kept privately.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flags are nonzero from construction, as invalidateAll leaves 1, until executeBindings
      // resets them.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // No bound expressions exist, so resetting the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
