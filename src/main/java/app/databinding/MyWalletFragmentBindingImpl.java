/*
 * Builds MyWalletFragmentBinding from a tree with a root LinearLayout and nine id-marked views,
 * which mapBindings places in slots 1 to 9 of a ten-slot array. The constructor casts each slot to
 * the type the parent expects and passes them in parameter order. It then tags the root with this
 * binding and marks it dirty. The layout has no variables or observed fields, so a rebind pass
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class MyWalletFragmentBindingImpl extends MyWalletFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the parent constructor's parameter order, from allText in slot 1 to view in
    // slot 9; reordering either side would pass views to the wrong fields or fail a cast.
    sViewsWithIds.put(R.id.all_text, 1);
    sViewsWithIds.put(R.id.card_view1, 2);
    sViewsWithIds.put(R.id.crown_name, 3);
    sViewsWithIds.put(R.id.crown_num, 4);
    sViewsWithIds.put(R.id.earn_coins, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
    sViewsWithIds.put(R.id.inflow_text, 7);
    sViewsWithIds.put(R.id.outflow_text, 8);
    sViewsWithIds.put(R.id.view, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public MyWalletFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: slot 0 for the root and one slot for each of the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MyWalletFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag from the inflated layout before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value, whether the initial all-ones or this 1, makes hasPendingBindings return
      // true until executeBindings sets it to 0.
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
    // Returns true for any id and keeps nothing, because this class holds no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // The empty switch matches nothing, so no field change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing under the lock is the only effect of this pass; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
