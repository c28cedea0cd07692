/*
 * Builds a PaymentStatusBinding from an inflated payment status view: mapBindings fills a
 * nine-slot array with the root LinearLayout at 0 and the eight ids of sViewsWithIds at 1 to 8,
 * and the private constructor casts them into the superclass fields. With no layout variables, the
 * dirty flag only marks a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsavik.jiogamestv.R;

public class PaymentStatusBindingImpl extends PaymentStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_outer, 1);
        sViewsWithIds.put(R.id.rel_layout, 2);
        sViewsWithIds.put(R.id.image_outside, 3);
        sViewsWithIds.put(R.id.selected_card, 4);
        // title comes from the androidx.media R class; slot 5 goes to whichever view carries that
        // integer id and is passed on as the superclass's title.
        sViewsWithIds.put(androidx.media.R.id.title, 5);
        sViewsWithIds.put(R.id.payment_status, 6);
        sViewsWithIds.put(R.id.amount, 7);
        sViewsWithIds.put(R.id.status, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PaymentStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots are the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order amount, card, image, payment layout, relative
        // layout, selected image, status, title, so slot 7 comes first and slot 5 last.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared and setRootTag then registers this binding on the root
        // view.
        this.rootLayout.setTag(null);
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
