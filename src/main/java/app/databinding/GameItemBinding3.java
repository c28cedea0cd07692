/*
 * Binds one game list item to a SingleItemModel, showing the name, a subtitle built from category
 * and vendor, a platform thumbnail, a favorite badge and a download progress bar. setModel stores
 * the model, registers it as observed field 0 and sets dirty bit 0x1. Later property changes reach
 * onFieldChange, which maps each property id to its own bit. executeBindings snapshots and clears
 * the flags, reads only the properties whose bits are set, and writes only the affected views. Bit
 * 0x100 from invalidateAll forces every section to run.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.SingleItemModel;
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel;

public class GameItemBinding3 extends SingleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are listed here. Slots 1 to 5 are the bound
        // views, which mapBindings finds by their layout tags, and slot 0 is the root. The highest
        // slot is therefore 10, giving an array size of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_outer, 6);
        sViewsWithIds.put(R.id.rel_layout, 7);
        sViewsWithIds.put(R.id.image_outside, 8);
        sViewsWithIds.put(R.id.relative_main, 9);
        sViewsWithIds.put(R.id.selected_card, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public GameItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GameItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SingleItemBinding's parameter order, not slot order. The third argument
        // is 1 here, while the layouts without a model pass 0; setModel registers the model as
        // local field 0.
        super(bindingComponent, root, 1
            , (CardView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[5]
            , (ImageView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The five bound views in slots 1 to 5 were located through their layout tags, and those
        // tags are cleared once mapping is done.
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that reads the model includes 0x100, so this value forces a full
                // rebind even with no model. Assigning it also replaces the all-ones start value.
                mDirtyFlags = 0x100L;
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
        // Any other id returns false, so the caller can tell that this binding does not declare
        // it. A matching value must be a SingleItemModel or null, or the cast throws.
        boolean variableSet = true;
        // 21 is the generated BR id of the item variable
        if (21 == variableId) {
            setModel((SingleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SingleItemModel Model) {
        // Moves the change listener from the previous model to this one under local field 0, so
        // its property changes arrive in onFieldChange. Bit 0x1 is in every mask, so a new or null
        // model rebinds all views.
        updateRegistration(0, Model);
        this.item = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class request a rebind. Only local field 0, the model, is
        // registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SingleItemModel) object, fieldId);
        }
        return false;
    }
    // Field ids are the generated BR ids of the model's bindable properties.
    private boolean onChangeModel(SingleItemModel Model, int fieldId) {
        // Field id 0 stands for any property change, so it sets the same bit as a model swap and
        // rebinds everything. Each other id sets one bit; for example, 13 sets 0x2, which only the
        // thumbnail section tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting the flags inside the lock means that changes arriving during the
        // pass set bits again and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelProgressViabilityProgressBarVisibility = 0;
        String modelCategory_nameEmptyComModelVendor_nameTypeCastNameEmptyModelCategoryNa = null;
        Drawable modelIsFavoriteDrawableBadgeImageAndroidAppCompatResourc = null;
        boolean modelIs_favorite = false;
        String modelCategory_nameEmptyComModelVendor_name = null;
        String modelVendor_name = null;
        int modelDownload_progress = 0;
        String modelGame_platform = null;
        Drawable modelIsFavoriteDrawableBadgeImageAndroidAppCompatResourc1 = null;
        boolean modelCategory_nameEmptyModel = false;
        String modelName = null;
        SingleItemModel item = this.item;
        String modelCategory_name = null;
        boolean modelIs_ProgressViability = false;

        // 0x105 combines the rebind-all bit 0x100, the model bit 0x1 and bit 0x4 (field id 19),
        // the only property bit that re-reads the favorite flag.
        if ((dirtyFlags & 0x105L) != 0) {


                if (item != null) {
                    // read model.is_favorite
                    modelIs_favorite = item.isIs_favorite();
                }
            if((dirtyFlags & 0x105L) != 0) {
                if(modelIs_favorite) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // A favorite item shows ic_favorite_border_black_24dp over an orb_view background. Any
            // other item, including a null model, uses ic_favorite_white_24dp for both image and
            // background.
            modelIsFavoriteDrawableBadgeImageAndroidAppCompatResourc = modelIs_favorite ? AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.ic_favorite_border_black_24dp): AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.ic_favorite_white_24dp);
            modelIsFavoriteDrawableBadgeImageAndroidAppCompatResourc1 = modelIs_favorite ? AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.orb_view): AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.ic_favorite_white_24dp);
        }
        // The category is also re-read for bits 0x40 and 0x80 (field ids 5 and 42). The vendor and
        // subtitle sections below depend on this result.
        if ((dirtyFlags & 0x1c1L) != 0) {



                if (item != null) {
                    // read model.category_name
                    modelCategory_name = item.getCategoryName();
                }


                // A null category counts as not empty, so only an exact empty string selects the
                // vendor-only subtitle.
                modelCategory_nameEmptyModel = (modelCategory_name != null) ? modelCategory_name.equals("") : false;
            // The branch taken is recorded only in the local copy, as 0x400 (empty) or 0x200 (not
            // empty). Both make the vendor section run, and 0x200 also builds the joined text.
            if((dirtyFlags & 0x1c1L) != 0) {
                if(modelCategory_nameEmptyModel) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {



                if (item != null) {
                    // read model.game_platform
                    modelGame_platform = item.getGame_platform();
                }
        }
        if ((dirtyFlags & 0x109L) != 0) {



                if (item != null) {
                    // read model.download_progress
                    modelDownload_progress = item.getDownload_progress();
                }
        }
        if ((dirtyFlags & 0x121L) != 0) {



                if (item != null) {
                    // read model.name
                    modelName = item.getName();
                }
        }
        // Bit 0x10 (field id 18) re-reads the progress flag. A null model leaves the flag false,
        // so the bar gets GONE.
        if ((dirtyFlags & 0x111L) != 0) {



                if (item != null) {
                    // read model.progress_viability
                    modelIs_ProgressViability = item.isIs_ProgressViability();
                }
            if((dirtyFlags & 0x111L) != 0) {
                if(modelIs_ProgressViability) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read model.progress_viability ? View.VISIBLE : View.GONE
                modelProgressViabilityProgressBarVisibility = ((modelIs_ProgressViability) ? (View.VISIBLE) : (View.GONE));
        }
        // The vendor is read only when the category section ran and set 0x200 or 0x400, which
        // happens for bits 0x1, 0x40, 0x80 or 0x100.
        if ((dirtyFlags & 0x600L) != 0) {



                if (item != null) {
                    // read model.vendor_name
                    modelVendor_name = item.getVendor_name();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read model.category_name + " / " + model.vendor_name
                modelCategory_nameEmptyComModelVendor_name = (modelCategory_name) + (" / ");
                modelCategory_nameEmptyComModelVendor_name = (modelCategory_nameEmptyComModelVendor_name) + (modelVendor_name);
        }
        // Example: category "Racing" with vendor "Studio" gives "Racing / Studio", while an empty
        // category with the same vendor gives just "Studio".
        if ((dirtyFlags & 0x1c1L) != 0) {
                // vendor name alone when the category is empty, else "category / vendor"
                modelCategory_nameEmptyComModelVendor_nameTypeCastNameEmptyModelCategoryNa = modelCategory_nameEmptyModel ? modelVendor_name : modelCategory_nameEmptyComModelVendor_name;
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // MyGameSingleItemModel.setImage picks the thumbnail from the platform string and
            // receives null when there is no model.
            MyGameSingleItemModel.setImage(this.thumbnailImage, modelGame_platform);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            ViewBindingAdapter.setBackground(this.badgeImage, modelIsFavoriteDrawableBadgeImageAndroidAppCompatResourc1);
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, modelIsFavoriteDrawableBadgeImageAndroidAppCompatResourc);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelName);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.progressBar.setProgress(modelDownload_progress);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
            this.progressBar.setVisibility(modelProgressViabilityProgressBarVisibility);
        }
        if ((dirtyFlags & 0x1c1L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, modelCategory_nameEmptyComModelVendor_nameTypeCastNameEmptyModelCategoryNa);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll sets it to 0x100 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
