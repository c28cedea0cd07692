/*
 * Builds the login binding from the inflated tree. mapBindings fills 10 slots, with the root
 * FrameLayout at 0 and the nine id-mapped views at 1 to 9. The constructor hands them to
 * LoginBinding in its parameter order. There are no variables or observed fields, so the dirty
 * flag only moves between invalidateAll and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class LoginBindingImpl extends LoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order, not constructor order; continue_button is slot 8 yet is
    // the constructor's first argument.
    sViewsWithIds.put(R.id.msg, 1);
    sViewsWithIds.put(R.id.et_username, 2);
    sViewsWithIds.put(R.id.tv_error_username, 3);
    sViewsWithIds.put(R.id.pasword_layout, 4);
    sViewsWithIds.put(R.id.et_password, 5);
    sViewsWithIds.put(R.id.password_eye, 6);
    sViewsWithIds.put(R.id.tv_error_password, 7);
    sViewsWithIds.put(R.id.continue_button, 8);
    sViewsWithIds.put(R.id.forget_password, 9);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1;

  public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 10 is the root plus the nine ids mapped above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // The root is kept only in this private field; its tag is cleared once mapping is done.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first pass, which only clears the flag.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Reports true whatever the id or value; nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields were registered (count 0), so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
