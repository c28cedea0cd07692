/*
 * Builds a GameSelectionBinding from an inflated game selection view: the public constructor has
 * mapBindings collect the root ConstraintLayout into slot 0 and the eighteen ids of sViewsWithIds
 * into slots 1 to 18. The private constructor casts those slots into the superclass's views, three
 * of them Guidelines. No layout variables exist, so the dirty flag only records whether a rebind
 * is pending: invalidateAll sets it and schedules executeBindings, which clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsavik.jiogamestv.R;

public class GameSelectionBindingImpl extends GameSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the indices the private constructor reads; renumbering one without
        // the other hands a view to the wrong field or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.imageView_game, 2);
        sViewsWithIds.put(R.id.my_score_card, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.vertical_guideline, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.badge, 7);
        sViewsWithIds.put(R.id.my_name, 8);
        sViewsWithIds.put(R.id.my_score, 9);
        sViewsWithIds.put(R.id.all_card, 10);
        sViewsWithIds.put(R.id.all_games_dot, 11);
        sViewsWithIds.put(R.id.all_games, 12);
        sViewsWithIds.put(R.id.all_games_check, 13);
        sViewsWithIds.put(R.id.friends_card, 14);
        sViewsWithIds.put(R.id.favourite_dot, 15);
        sViewsWithIds.put(R.id.favorites, 16);
        sViewsWithIds.put(R.id.favourite_check, 17);
        sViewsWithIds.put(R.id.textview_title, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GameSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are the root at 0 plus 18 mapped ids; for example my_score is put at 9 above
        // and read back as bindings[9], cast to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private GameSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slot 10
        // (all_card) comes first and slot 1 (guideline) tenth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag registers this binding on the root view after the plain tag is cleared, so
        // the binding can be found from the view later.
        setRootTag(root);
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
            return variableSet;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                default:
                    return false;
        }
    }

    /**
     * With no expressions to evaluate, a rebind only resets the dirty flag, which turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
