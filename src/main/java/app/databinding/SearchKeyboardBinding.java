/*
 * Binds the on-screen search keyboard layout. It fills fifty-four slots: the root plus fifty-three
 * views listed by id, covering the search text area, the microphone button, six key rows with
 * letter keys a to z and digit keys zero to nine, a space key and clear controls. All views are
 * passed to KeyboardLayoutBinding, which holds them. This class declares no variables and observes
 * no fields, so each binding pass writes nothing and only clears the dirty flag set by
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.jiogamestv.R;

public class SearchKeyboardBinding extends KeyboardLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the layout order, with each row container taking the slot just before its
        // keys; for example, first_row is 7 and keys a to f are 8 to 13. Slot 0 stays free for the
        // root, so the highest slot, 53, gives the array size of 54.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchtext_view, 1);
        sViewsWithIds.put(R.id.searchtext_hint, 2);
        sViewsWithIds.put(R.id.press, 3);
        sViewsWithIds.put(R.id.mic_btn, 4);
        sViewsWithIds.put(R.id.search_text, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.first_row, 7);
        sViewsWithIds.put(R.id.key_a, 8);
        sViewsWithIds.put(R.id.key_b, 9);
        sViewsWithIds.put(R.id.key_c, 10);
        sViewsWithIds.put(R.id.key_d, 11);
        sViewsWithIds.put(R.id.key_e, 12);
        sViewsWithIds.put(R.id.key_f, 13);
        sViewsWithIds.put(R.id.second_row, 14);
        sViewsWithIds.put(R.id.key_g, 15);
        sViewsWithIds.put(R.id.key_h, 16);
        sViewsWithIds.put(R.id.key_i, 17);
        sViewsWithIds.put(R.id.key_j, 18);
        sViewsWithIds.put(R.id.key_k, 19);
        sViewsWithIds.put(R.id.key_l, 20);
        sViewsWithIds.put(R.id.third_row, 21);
        sViewsWithIds.put(R.id.key_m, 22);
        sViewsWithIds.put(R.id.key_n, 23);
        sViewsWithIds.put(R.id.key_o, 24);
        sViewsWithIds.put(R.id.key_p, 25);
        sViewsWithIds.put(R.id.key_q, 26);
        sViewsWithIds.put(R.id.key_r, 27);
        sViewsWithIds.put(R.id.fourth_row, 28);
        sViewsWithIds.put(R.id.key_s, 29);
        sViewsWithIds.put(R.id.key_t, 30);
        sViewsWithIds.put(R.id.key_u, 31);
        sViewsWithIds.put(R.id.key_v, 32);
        sViewsWithIds.put(R.id.key_w, 33);
        sViewsWithIds.put(R.id.key_x, 34);
        sViewsWithIds.put(R.id.fivth_row, 35);
        sViewsWithIds.put(R.id.key_y, 36);
        sViewsWithIds.put(R.id.key_z, 37);
        sViewsWithIds.put(R.id.key_one, 38);
        sViewsWithIds.put(R.id.key_two, 39);
        sViewsWithIds.put(R.id.key_three, 40);
        sViewsWithIds.put(R.id.key_four, 41);
        sViewsWithIds.put(R.id.sixth_row, 42);
        sViewsWithIds.put(R.id.key_five, 43);
        sViewsWithIds.put(R.id.key_six, 44);
        sViewsWithIds.put(R.id.key_seven, 45);
        sViewsWithIds.put(R.id.key_eight, 46);
        sViewsWithIds.put(R.id.key_nine, 47);
        sViewsWithIds.put(R.id.key_zero, 48);
        sViewsWithIds.put(R.id.key_space_item, 49);
        sViewsWithIds.put(R.id.text_space, 50);
        sViewsWithIds.put(R.id.view_line, 51);
        sViewsWithIds.put(R.id.key_cancel, 52);
        sViewsWithIds.put(R.id.clear_all, 53);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SearchKeyboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private SearchKeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives views in its own parameter order, not slot order. Slot 53 (clear_all)
        // comes first as a TextView, and key_eight at 46 is passed before key_f at 13. Types vary:
        // key_cancel is an ImageView, key_space_item a ConstraintLayout, and view and view_line
        // plain Views. A layout change to any view's type or slot must be matched both in the
        // table and in this cast list.
        super(bindingComponent, root, 0
            , (TextView) bindings[53]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[35]
            , (ConstraintLayout) bindings[28]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (ImageView) bindings[52]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (Button) bindings[46]
            , (Button) bindings[13]
            , (Button) bindings[43]
            , (Button) bindings[41]
            , (Button) bindings[15]
            , (Button) bindings[16]
            , (Button) bindings[17]
            , (Button) bindings[18]
            , (Button) bindings[19]
            , (Button) bindings[20]
            , (Button) bindings[22]
            , (Button) bindings[23]
            , (Button) bindings[47]
            , (Button) bindings[24]
            , (Button) bindings[38]
            , (Button) bindings[25]
            , (Button) bindings[26]
            , (Button) bindings[27]
            , (Button) bindings[29]
            , (Button) bindings[45]
            , (Button) bindings[44]
            , (ConstraintLayout) bindings[49]
            , (Button) bindings[30]
            , (Button) bindings[40]
            , (Button) bindings[39]
            , (Button) bindings[31]
            , (Button) bindings[32]
            , (Button) bindings[33]
            , (Button) bindings[34]
            , (Button) bindings[36]
            , (Button) bindings[37]
            , (Button) bindings[48]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[42]
            , (TextView) bindings[50]
            , (ConstraintLayout) bindings[21]
            , (View) bindings[6]
            , (View) bindings[51]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's marker tag is removed after mapping, setRootTag attaches this binding to the
        // root, and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; while it is set, a pass is pending.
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
        // The layout declares no variables, so any id is ignored and the call still reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can make this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views; the pass only clears the flag, so hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
