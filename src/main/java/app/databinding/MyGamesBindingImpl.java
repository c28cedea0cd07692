/*
 * Builds MyGameBinding from a view tree in which the root LinearLayout holds six id-marked views
 * and two includes of no_internet_layout. mapBindings fills a nine-slot array: slot 0 is the root,
 * slots 5 and 6 are the nested bindings of the includes, and the other slots are plain views. The
 * constructor registers both nested bindings with this one, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to them. As a result, a rebind or a lifecycle
 * change on this binding reaches both included layouts.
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

public class MyGamesBindingImpl extends MyGameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // setIncludes(0, ...) says the root, slot 0, contains two no_internet_layout includes whose
    // bindings go into slots 5 and 6, in that order.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"no_internet_layout", "no_internet_layout"},
        new int[] {5, 6},
        new int[] {R.layout.no_internet_layout, R.layout.no_internet_layout});
    // The plain views take slots 1 to 4, then 7 and 8, skipping 5 and 6 because the includes own
    // those.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.fifth_container, 2);
    sViewsWithIds.put(R.id.first_container, 3);
    sViewsWithIds.put(R.id.header_container, 4);
    sViewsWithIds.put(R.id.second_container, 7);
    sViewsWithIds.put(R.id.third_container, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  // values
  // listeners
  // Inverse Binding Event Handlers

  public MyGamesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: one root, six id-marked views and two included bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MyGamesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (app.databinding.NoInternetLayoutBinding) bindings[5]
        , (app.databinding.NoInternetLayoutBinding) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Linking each nested binding to this one makes rebind requests from the nested bindings go
    // through this binding.
    setContainedBinding(this.navigationBar);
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
    // Invalidating both nested bindings here lets a full rebind refresh the included layouts as
    // well.
    navigationBar.invalidateAll();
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
    // This binding reports pending work if its own flag is set or if either nested binding has
    // pending work.
    if (navigationBar.hasPendingBindings()) {
      return true;
    }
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
    // The nested bindings receive the same owner; without this step they would have none.
    navigationBar.setLifecycleOwner(lifecycleOwner);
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
    // Runs each nested binding's pending work during this pass, after this binding's own flags are
    // cleared.
    executeBindingsOn(navigationBar);
    executeBindingsOn(noInternet);
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
