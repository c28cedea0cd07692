/*
 * Binds the home_card_item_view_type_five layout as a concrete binding that extends
 * ViewDataBinding directly, with no layout-specific parent. Only the root LinearLayout is tracked.
 * The static helpers inflate or bind that resource and cast the result to this class. There are no
 * variables, so each rebind only clears the dirty flag.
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

public class ItemGameImpl extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No ids are registered, so child views are reached through the root view, not through fields
    // here.
    sViewsWithIds = new SparseIntArray();
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public ItemGameImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, index 0, for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemGameImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The mapping tag is cleared first because setRootTag stores this binding as the root's tag.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Every variable id is accepted and reported as set, but nothing is kept or bound.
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
      // The flag is reset under the lock so hasPendingBindings turns false once this pass
      // finishes.
      mDirtyFlags = 0;
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ItemGameImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resource is home_card_item_view_type_five; the library returns an instance of this class
    // for it.
    return ViewDataBinding.<ItemGameImpl>inflateInternal(inflater, R.layout.home_card_item_view_type_five, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameImpl inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameImpl inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: a null root and attachToRoot false give a detached view tree.
    return ViewDataBinding.<ItemGameImpl>inflateInternal(inflater, R.layout.home_card_item_view_type_five, null, false, component);
  }

  public static ItemGameImpl bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameImpl bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only for views inflated from home_card_item_view_type_five.
    return (ItemGameImpl)bind(component, view, R.layout.home_card_item_view_type_five);
  }
}
