/*
 * Builds the game detail binding from an inflated view tree and runs its dirty-flag cycle.
 * mapBindings walks the root and fills a 48-slot array from the two static tables. The constructor
 * casts each slot into a superclass field, then invalidateAll marks everything dirty and requests
 * a rebind. Change callbacks for the model and the included no-internet binding set bits in
 * mDirtyFlags under the object lock, and executeBindings clears them and rebinds the included
 * layout. Lifecycle, invalidation and pending checks are also forwarded to that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.SingleItemModel;

public class GameDetailBindingImpl2 extends GameDetailBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 48 slots: slot 0 is the root, slot 1 the include below, and slots 2 to 47 the 46 id-mapped
    // views, so 2 + 46 = 48. This must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(48);
    // Under the root (slot 0), the view inflated from no_internet_layout goes to slot 1 as a
    // nested binding, not as a plain view.
    sIncludes.setIncludes(0, 
    new String[]{"no_internet_layout"},
    new int[]{1},
    new int[]{R.layout.no_internet_layout});
    // Maps each view id to its slot in the bindings array; the constructor reads the same indices,
    // so changing a number here without the matching cast there hands the wrong view to a field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 2);
    sViewsWithIds.put(R.id.relativeLayout, 3);
    sViewsWithIds.put(R.id.imageView_game, 4);
    sViewsWithIds.put(R.id.game_name, 5);
    sViewsWithIds.put(R.id.main_card, 6);
    sViewsWithIds.put(R.id.description_header, 7);
    sViewsWithIds.put(R.id.description, 8);
    sViewsWithIds.put(R.id.option_layout, 9);
    sViewsWithIds.put(R.id.play, 10);
    sViewsWithIds.put(R.id.favourite, 11);
    sViewsWithIds.put(R.id.leaderboard, 12);
    sViewsWithIds.put(R.id.uninstall, 13);
    sViewsWithIds.put(R.id.progressBar, 14);
    sViewsWithIds.put(R.id.main_icons, 15);
    sViewsWithIds.put(R.id.red, 16);
    sViewsWithIds.put(R.id.fav_txt, 17);
    sViewsWithIds.put(R.id.green, 18);
    sViewsWithIds.put(R.id.play_text, 19);
    sViewsWithIds.put(R.id.yellow, 20);
    sViewsWithIds.put(R.id.leaderboard_text, 21);
    sViewsWithIds.put(R.id.blue, 22);
    sViewsWithIds.put(R.id.img_blue_legend, 23);
    sViewsWithIds.put(R.id.uninstall_txt, 24);
    sViewsWithIds.put(R.id.constraintLayout2, 25);
    sViewsWithIds.put(R.id.developer, 26);
    sViewsWithIds.put(R.id.developer_name, 27);
    sViewsWithIds.put(R.id.constraintLayout3, 28);
    sViewsWithIds.put(R.id.game_size, 29);
    sViewsWithIds.put(R.id.apk_size, 30);
    sViewsWithIds.put(R.id.playable_via_text, 31);
    sViewsWithIds.put(R.id.playable_via, 32);
    sViewsWithIds.put(R.id.gamesizelayout, 33);
    sViewsWithIds.put(R.id.labelgamesize, 34);
    sViewsWithIds.put(R.id.valuegamesize, 35);
    sViewsWithIds.put(R.id.supportlayout, 36);
    sViewsWithIds.put(R.id.labelsupport, 37);
    sViewsWithIds.put(R.id.valuesupports, 38);
    sViewsWithIds.put(R.id.guideline3, 39);
    sViewsWithIds.put(R.id.tags, 40);
    sViewsWithIds.put(R.id.action, 41);
    sViewsWithIds.put(R.id.multiplayer, 42);
    sViewsWithIds.put(R.id.premium, 43);
    sViewsWithIds.put(R.id.in_app_purchases, 44);
    sViewsWithIds.put(R.id.horizontal_guideline1, 45);
    sViewsWithIds.put(R.id.vertical_guideline, 46);
    sViewsWithIds.put(R.id.horizontal_guideline, 47);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Bit 0x1 marks a model change, 0x2 a change in the included binding and 0x4 a full
   * invalidation; -1 sets every bit, so a check made before invalidateAll still reports pending
   * work.
   */
  private long mDirtyFlags = -1;

  public GameDetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings returns the 48-slot array; a slot whose id is not found in the tree stays
      // null, and the casts below pass that null on.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
  }
  private GameDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange. Each cast
    // must follow the superclass parameter order; for example the first argument, bindings[41], is
    // the view with id action, so the Button field action receives it.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[41]
        , (android.widget.TextView) bindings[30]
        , (android.widget.LinearLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[17]
        , (android.widget.Button) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[39]
        , (androidx.constraintlayout.widget.Guideline) bindings[47]
        , (androidx.constraintlayout.widget.Guideline) bindings[45]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[37]
        , (android.widget.Button) bindings[12]
        , (android.widget.TextView) bindings[21]
        , (NoInternetLayoutBinding) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.Button) bindings[42]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[31]
        , (android.widget.Button) bindings[43]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
        , (android.widget.TextView) bindings[40]
        , (android.widget.Button) bindings[13]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[38]
        , (androidx.constraintlayout.widget.Guideline) bindings[46]
        , (android.widget.LinearLayout) bindings[20]
        );
    // Registers the included binding as a child of this one so its rebinding is driven from here.
    this.setContainedBinding(this.noInternetLayout);
    // Slot 0 is the root ConstraintLayout, kept privately because the superclass has no field for
    // it; its tag is cleared once mapping has used it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, so any pending 0x1 or 0x2 bits are dropped and only 0x4
        // remains.
        mDirtyFlags = 0x4L;
    }
    // Called after leaving the lock; the included binding keeps its own flags and lock.
    noInternetLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Own flags are checked first under the lock; the included binding is asked only when they
      // are zero, after the lock is released.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (noInternetLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any other id leaves this false, telling the caller this binding has no such variable.
    boolean variableSet = true;
    // 21 is the generated variable id of the item model
    if (21 == variableId) {
      // The cast throws ClassCastException for a value that is not a SingleItemModel; null passes
      // through and clears the model.
      setModel((SingleItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable SingleItemModel Model) {
    // Stores the reference only; it neither sets a bit in mDirtyFlags nor calls requestRebind.
    this.mModel = Model;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same owner as this binding.
    noInternetLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the model and 1 the included binding; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((SingleItemModel) object, fieldId);
      case 1 :
        return onChangeNoInternetModel((NoInternetLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(SingleItemModel Model,
      int fieldId) {
    // Only fieldId 0 marks the model dirty; other property ids return false and leave the flags
    // unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNoInternetModel(NoInternetLayoutBinding NoInternetModel,
      int fieldId) {
    // Same rule for the included binding, setting 0x2; a model change followed by this one leaves
    // 0x1 | 0x2 = 0x3 until executeBindings runs.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every bit, whichever were set, before the child is rebound.
      mDirtyFlags = 0;
    }
    // Runs any pending work of the included binding now, within this pass.
    executeBindingsOn(noInternetLayout);
  }
}
