/*
 * Builds a GameCardBinding2 from an already inflated game card view. The public constructor has
 * mapBindings walk the view tree into a ten-slot array, with slot 0 for the root LinearLayout and
 * slots 1 to 9 for the ids in sViewsWithIds, and the private constructor casts each slot into the
 * superclass fields. With no layout variables, the dirty flag only tracks whether a rebind is
 * pending: invalidateAll marks it and schedules one, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsavik.jiogamestv.R;

public class GameCardBindingImpl extends GameCardBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these slot numbers must match the
        // indices the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_outer, 1);
        sViewsWithIds.put(R.id.card_item, 2);
        sViewsWithIds.put(R.id.rel_layout, 3);
        sViewsWithIds.put(R.id.image_outside, 4);
        sViewsWithIds.put(R.id.game_type, 5);
        sViewsWithIds.put(R.id.heart_image, 6);
        // The title and icon ids come from the androidx.media R class, so slots 7 and 9 go to
        // whichever views in the layout carry those integer ids.
        sViewsWithIds.put(androidx.media.R.id.title, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(androidx.media.R.id.icon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public GameCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is one root slot plus the nine mapped ids, so the highest index read below is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GameCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then registers this binding on the root view
        // so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, but this call from the constructor narrows
                // it to the single bit 0x1 that this binding uses.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
