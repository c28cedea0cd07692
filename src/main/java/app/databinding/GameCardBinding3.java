/*
 * Holds typed, non-null references to the views of a game card: the outer and selected cards, the
 * game image, the title, layouts and icons. Subclasses pass each view to the protected
 * constructor, which stores it in a final field after the base binding has been set up with the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GameCardBinding3 extends ViewDataBinding {

    @NonNull
    public final CardView outerCard;

    @NonNull
    public final ImageView gameImage;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final CardView selectedCard;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final ImageView favoriteIcon;

    /**
     * Views must come in this exact order. Two CardViews, four ImageViews and two RelativeLayouts
     * share types, so swapping them still compiles but binds the wrong view.
     */
    protected GameCardBinding3(Object bindingComponent, View root, int localFieldCount,
            CardView outerCard, ImageView gameImage, ImageView selectedIcon, CardView selectedCard,
            ImageView downloadIcon, TextView titleText, RelativeLayout detailLayout,
            RelativeLayout mainLayout, ImageView favoriteIcon) {
        super(bindingComponent, root, localFieldCount);
        this.outerCard = outerCard;
        this.gameImage = gameImage;
        this.selectedIcon = selectedIcon;
        this.selectedCard = selectedCard;
        this.downloadIcon = downloadIcon;
        this.titleText = titleText;
        this.detailLayout = detailLayout;
        this.mainLayout = mainLayout;
        this.favoriteIcon = favoriteIcon;
    }
}
