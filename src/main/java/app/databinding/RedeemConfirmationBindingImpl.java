/*
 * Supplies the sixteen RedeemConfirmationBinding views by mapping the layout into a 17-slot array
 * and passing slots 1 to 16 to the parent constructor in order. Slot 0 holds the root
 * LinearLayout, which is kept privately and tagged with this binding. The layout declares no
 * variables or observed fields, so the only state is a dirty flag guarded by the instance lock.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class RedeemConfirmationBindingImpl extends RedeemConfirmationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers follow the parent constructor's parameter order, from btn_back at 1 to
    // yes_button at 16; renumbering here means reordering the casts below as well.
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.congratulations, 2);
    sViewsWithIds.put(R.id.coupon_description, 3);
    sViewsWithIds.put(R.id.coupon_name, 4);
    sViewsWithIds.put(R.id.couponcode, 5);
    sViewsWithIds.put(R.id.exp_date, 6);
    sViewsWithIds.put(R.id.image, 7);
    sViewsWithIds.put(R.id.iv_coupon_image, 8);
    sViewsWithIds.put(R.id.msg, 9);
    sViewsWithIds.put(R.id.msg1, 10);
    sViewsWithIds.put(R.id.my_rewards, 11);
    sViewsWithIds.put(R.id.no_button, 12);
    sViewsWithIds.put(R.id.tv_coupon_code, 13);
    sViewsWithIds.put(R.id.tv_coupon_desc, 14);
    sViewsWithIds.put(R.id.tv_coupon_expires_on_date, 15);
    sViewsWithIds.put(R.id.yes_button, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public RedeemConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots hold the root at index 0 plus the sixteen id-bearing views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private RedeemConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the widget type in the layout for that id, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.Button) bindings[11]
        , (android.widget.Button) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.Button) bindings[16]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so later binding lookups through that view return it.
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting the flag to 1 marks a pass as pending until executeBindings next runs.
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
    // The layout declares no variables, so any id is reported as set and the value is discarded.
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
      // Zeroing the flag before any view work lets an invalidateAll that arrives after this point
      // schedule a fresh pass.
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
