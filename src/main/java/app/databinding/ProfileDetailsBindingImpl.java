/*
 * Fills the twenty-one ProfileBinding fields from one indexed array and keeps the included
 * no_internet_layout binding in step with this one. mapBindings walks the root into a 22-slot
 * array: slot 0 is the root, the slots listed in sViewsWithIds hold id-bearing views, and slot 17
 * holds the binding made for the include. Invalidation, pending checks, the lifecycle owner and
 * binding passes are all passed on to that included binding, stored in q. A single dirty flag for
 * this binding is guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galsavik.jiogamestv.R;

public class ProfileDetailsBindingImpl extends ProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include table is sized 22 to match the binding array. setIncludes on index 0 declares
    // that the include sits under the root view, is inflated from no_internet_layout, and has its
    // binding placed at index 17.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0,
        new String[] {"no_internet_layout"},
        new int[] {17},
        new int[] {R.layout.no_internet_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dob_label, 1);
    sViewsWithIds.put(R.id.age_card, 2);
    sViewsWithIds.put(R.id.dob_text, 3);
    sViewsWithIds.put(R.id.apply, 4);
    sViewsWithIds.put(R.id.apply_progress, 5);
    sViewsWithIds.put(R.id.email_label, 6);
    sViewsWithIds.put(R.id.email_id_card, 7);
    sViewsWithIds.put(R.id.email_edit, 8);
    sViewsWithIds.put(R.id.full_name_label, 9);
    sViewsWithIds.put(R.id.full_name_edit, 10);
    sViewsWithIds.put(R.id.fullnamecard, 11);
    sViewsWithIds.put(R.id.gender_label, 12);
    sViewsWithIds.put(R.id.gender_card, 13);
    sViewsWithIds.put(R.id.gender_text, 14);
    sViewsWithIds.put(R.id.mobile_label, 15);
    sViewsWithIds.put(R.id.mobile_edit, 16);
    // The ids jump from 16 to 18 because index 17 is taken by the included layout's binding.
    sViewsWithIds.put(R.id.mobilelink_card, 18);
    sViewsWithIds.put(R.id.state_card, 19);
    sViewsWithIds.put(R.id.state_label, 20);
    sViewsWithIds.put(R.id.state_text, 21);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ProfileDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 22 slots span indices 0 to 21: the root, twenty id-bearing views and one included
    // binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot n feeds the nth view argument of ProfileBinding, so bindings[1] becomes a and
    // bindings[17] becomes q. Any change to the index table must keep this argument list aligned
    // with it.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.EditText) bindings[16]
        , (app.databinding.NoInternetLayoutBinding) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of q, so rebind requests raised by q are routed through
    // this binding instead of being scheduled on their own.
    setContainedBinding(this.q);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating q here means the pass requested next refreshes the included layout as well,
    // through executeBindingsOn.
    q.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, even when this binding's own
    // flag is zero.
    if (q.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner keeps the included layout observing under the same lifecycle as this
    // binding.
    q.setLifecycleOwner(lifecycleOwner);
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
      mDirtyFlags = 0;
    }
    // The included binding's pass runs after this flag is cleared, so every pass of this binding
    // also brings the included layout up to date.
    executeBindingsOn(q);
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
