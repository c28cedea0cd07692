/*
 * Binds the filter layout. It locates seventeen views, the root plus the sixteen listed by id, and
 * hands them to FilterBindingBase, which holds them. The layout has no variables or observed
 * fields, so the dirty-flag cycle is minimal: the constructor marks the binding dirty through
 * invalidateAll, requestRebind schedules a pass, and executeBindings only clears the flag because
 * nothing is written into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class FilterBinding extends FilterBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1, and the highest slot, 16, sets the array size of 17 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_title, 1);
        sViewsWithIds.put(R.id.filter_layout, 2);
        sViewsWithIds.put(R.id.vertical_guideline1, 3);
        sViewsWithIds.put(R.id.filter_image, 4);
        sViewsWithIds.put(R.id.all_card, 5);
        sViewsWithIds.put(R.id.all_dot, 6);
        sViewsWithIds.put(R.id.all, 7);
        sViewsWithIds.put(R.id.all_check, 8);
        sViewsWithIds.put(R.id.completed_card, 9);
        sViewsWithIds.put(R.id.completed_dot, 10);
        sViewsWithIds.put(R.id.completed_text, 11);
        sViewsWithIds.put(R.id.completed_check, 12);
        sViewsWithIds.put(R.id.unsuccessful_card, 13);
        sViewsWithIds.put(R.id.unsuccessful_dot, 14);
        sViewsWithIds.put(R.id.unsuccessful_title, 15);
        sViewsWithIds.put(R.id.unsuccessful_check, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow FilterBindingBase's parameter order, not slot order, so each cast must
     * match the view type at that slot. For example, slot 7 holds R.id.all and is passed first, as
     * a TextView.
     */
    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[13]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (TextView) bindings[15]
            , (Guideline) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's marker tag is cleared once mapping is done. setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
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
            // No layout variables exist, so the id and value are ignored and true is reported for
            // every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x1
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
