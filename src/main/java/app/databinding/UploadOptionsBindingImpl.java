/*
 * Binds a layout with three option cards (files, open camera and photos), each with a highlight
 * view and a text. The static block gives each of the nine ids a slot from 1 to 9. mapBindings
 * then fills a ten-slot array with the root at 0, and the private constructor passes slots 1 to 9
 * to the FragmentAddpictureBinding constructor in that order. No variables are declared, so the
 * dirty mask only tracks the initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class UploadOptionsBindingImpl extends FragmentAddpictureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the index the constructor reads: files_card maps to 1, so bindings[1] is cast
    // to CardView.
    sViewsWithIds.put(R.id.files_card, 1);
    sViewsWithIds.put(R.id.files_highlight, 2);
    sViewsWithIds.put(R.id.files_text, 3);
    sViewsWithIds.put(R.id.opencamera_card, 4);
    sViewsWithIds.put(R.id.open_camera_highlight, 5);
    sViewsWithIds.put(R.id.open_camera_text, 6);
    sViewsWithIds.put(R.id.photos_card, 7);
    sViewsWithIds.put(R.id.photos_highlight, 8);
    sViewsWithIds.put(R.id.photos_text, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public UploadOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private UploadOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the base constructor's parameters: card, highlight and text for files,
    // then for open camera, then for photos. A swapped index either fails a CardView or TextView
    // cast or passes the wrong view.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones starting mask with the single flag 0x1 before the rebind is
      // requested.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the mask together under the lock ends the pending state that
      // hasPendingBindings reports.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
