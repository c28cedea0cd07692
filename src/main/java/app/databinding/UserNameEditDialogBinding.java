/*
 * Binds user_name_edit_dialog and exposes two of its views, a TextView and a Button, as public
 * fields for callers to use directly. Two ids get slots 1 and 2, and mapBindings fills a
 * three-slot array. The constructor reads the root from slot 0 and the fields from slots 1 and 2.
 * No variables or observed fields are declared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class UserNameEditDialogBinding extends ViewDataBinding {
  /**
   * Final, so it refers to the same view for the binding's lifetime; it is filled from slot 1.
   */
  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.Button okButton;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // message_text goes to slot 1 and ok_button to slot 2; these must match the indexes read in
    // the constructor.
    sViewsWithIds.put(R.id.message_text, 1);
    sViewsWithIds.put(R.id.ok_button, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public UserNameEditDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root at 0 plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UserNameEditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.messageText = (android.widget.TextView) bindings[1];
    // Cast to Button, so the ok_button element in the layout must be a Button or a subclass of it,
    // or construction throws ClassCastException.
    this.okButton = (android.widget.Button) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
      // Stays true from construction until executeBindings first clears the mask.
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
      // Taking the mask and zeroing it under one lock means a concurrent invalidateAll is either
      // consumed here or left pending for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static UserNameEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserNameEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Non-deprecated callers reach this through the three-argument inflate with the default
    // component.
    return ViewDataBinding.<UserNameEditDialogBinding>inflateInternal(inflater, R.layout.user_name_edit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UserNameEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserNameEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attach, the view comes back with no parent.
    return ViewDataBinding.<UserNameEditDialogBinding>inflateInternal(inflater, R.layout.user_name_edit_dialog, null, false, component);
  }

  public static UserNameEditDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserNameEditDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view already inflated from user_name_edit_dialog; the result is cast to this class.
    return (UserNameEditDialogBinding)bind(component, view, R.layout.user_name_edit_dialog);
  }
}
