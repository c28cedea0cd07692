/*
 * Holds typed references to the views of the edit_profile layout and creates them through data
 * binding. A concrete subclass passes each view into the protected constructor, which stores it in
 * a final field, so callers reach views as fields instead of looking them up by id. The static
 * inflate methods are the entry point: the three-argument form supplies the default binding
 * component and delegates to the four-argument form, which asks ViewDataBinding to inflate
 * R.layout.edit_profile and returns the resulting binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavik.jiogamestv.R;

public abstract class EditProfileBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final TextView statusText;

    /**
     * Parameters do not follow the order of the field declarations: rootLayout comes straight
     * after localFieldCount, and saveBtn and cancelBtn are stored in saveButton and cancelButton.
     * A subclass must pass each view in exactly this position, or a field ends up holding the
     * wrong view of the same type.
     */
    protected EditProfileBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, EditText nameEdit, Guideline guidelineStart, Guideline guidelineCenter,
            Guideline guidelineEnd, RecyclerView recyclerView, ImageView avatarImage, Button saveBtn, Button cancelBtn,
            TextView titleText, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
            TextView nameLabel, TextView emailLabel, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameEdit = nameEdit;
        this.guidelineStart = guidelineStart;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEnd = guidelineEnd;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.saveButton = saveBtn;
        this.cancelButton = cancelBtn;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.statusText = statusText;
    }

    /**
     * Delegates with DataBindingUtil's default component, so the binding adapters registered on
     * that component apply to this layout.
     */
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast assumes that the binding data binding creates for R.layout.edit_profile is an
        // EditProfileBinding; any other binding class makes it throw ClassCastException.
        return (EditProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_profile, root, attachToRoot, bindingComponent);
    }
}
