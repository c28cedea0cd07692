/*
 * Binds the home_fragment layout, which includes no_internet_layout and holds a ViewPager. The
 * public constructor fills a three-slot array (root, include, pager), and the private one
 * registers the include as a child binding. Invalidation, pending-binding checks, lifecycle owner
 * and execution are each forwarded to that child, so the two bindings refresh together.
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

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root FrameLayout, holds one include: tag name no_internet_layout maps to slot 1
    // and that layout resource, so mapBindings stores a NoInternetLayoutBinding there instead of a
    // view.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[] {"no_internet_layout"},
        new int[] {1},
        new int[] {R.layout.no_internet_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (app.databinding.NoInternetLayoutBinding) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the include as contained in this binding, so its rebind requests go through this
    // parent instead of being scheduled on their own.
    setContainedBinding(this.noInternet);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    noInternet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (noInternet.hasPendingBindings()) {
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
    noInternet.setLifecycleOwner(lifecycleOwner);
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
    // The child's pending bindings run in the same pass, after the parent's flags are cleared.
    executeBindingsOn(noInternet);
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
