/*
 * Builds the concrete binding for a gender-choice screen, mapping 12 views by id plus the root
 * LinearLayout. The static table assigns each id a slot number, and mapBindings fills a 13-slot
 * array from the view tree. The constructor passes slots 1 to 12, in table order, to the
 * superclass and keeps slot 0 itself. Afterwards a synchronized dirty-flag word drives
 * invalidateAll, hasPendingBindings and executeBindings, and executeBindings clears it without
 * writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class GenderSelectBindingImpl extends FragmentGenderSelectBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 12; slot 0 is left for the root, so slot numbers here must not repeat or
    // reach 0.
    sViewsWithIds.put(R.id.female_card, 1);
    sViewsWithIds.put(R.id.female_image, 2);
    sViewsWithIds.put(R.id.female_selected, 3);
    sViewsWithIds.put(R.id.female_text, 4);
    sViewsWithIds.put(R.id.male_card, 5);
    sViewsWithIds.put(R.id.male_image, 6);
    sViewsWithIds.put(R.id.male_selected, 7);
    sViewsWithIds.put(R.id.male_text, 8);
    sViewsWithIds.put(R.id.other_card, 9);
    sViewsWithIds.put(R.id.other_image, 10);
    sViewsWithIds.put(R.id.other_selected, 11);
    sViewsWithIds.put(R.id.other_text, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public GenderSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the table's 12 slots plus the root; a smaller count would leave higher slots out of
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private GenderSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type for its slot; for example R.id.male_card maps to slot 5,
    // so bindings[5] becomes the fifth view argument, cast to LinearLayout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // With the tag cleared, setRootTag stores this binding on the root for later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value with 0x1 under the lock, then requestRebind schedules
      // executeBindings.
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
    // No cases, because the super call declared 0 observable fields.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and zeroes the flags in one lock so hasPendingBindings then returns false.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
