/*
 * Presents ItemAllModel games as focusable Leanback cards built from the category card layout.
 * onCreateViewHolder makes the card and wires a focus listener that shows the selection frame and
 * a white title only while the card is focused. onBindViewHolder sets the platform badge, title,
 * favourite heart and icon. The icon is the model's first landscape image when one is listed,
 * otherwise its URL. Both go through Glide with the default card background as placeholder and
 * error image. Items of other types leave the recycled card as it was.
 */
package app.presenter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel;
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons;

import java.util.List;

public class ItemAllPresenter extends Presenter {

    /**
     * The constructor context, used to inflate card layouts and to start Glide requests.
     */
    Context context;
    /**
     * Reassigned on each onCreateViewHolder and used only there.
     */
    LayoutInflater inflater;
    /**
     * Reset before each landscape search in onBindViewHolder.
     */
    private boolean landscapeFound = false;

    public ItemAllPresenter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        BaseCardView cardView;

        // The card takes the parent's context, while its layout is inflated from the constructor
        // context.
        cardView = new BaseCardView(parent.getContext(), null, R.style.SideInfoCardStyle);

        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);

        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);


        cardView.setFocusable(true);


        // The listener reads only views, so it stays valid when the card is rebound to another
        // item.
        cardView.setOnFocusChangeListener((view, b) -> applyFocusState(cardView, view, b));


        inflater = LayoutInflater.from(context);
        View cardLayout = inflater.inflate(R.layout.category_card_layout, null, false);
        cardView.addView(cardLayout);
        return new ViewHolder(cardView);
    }

    private static void applyFocusState(BaseCardView cardView, View view, boolean hasFocus) {
        if (hasFocus) {

            // The frame and the title appear and disappear together. Binding never sets their
            // visibility, so a card shows its layout's initial state until focus first changes.
            cardView.findViewById(R.id.selected_card).setVisibility(View.VISIBLE);
            ((TextView) cardView.findViewById(R.id.primary_text)).setTextColor(view.getContext().getResources().getColor(R.color.white));
            cardView.findViewById(R.id.primary_text).setVisibility(View.VISIBLE);
        } else {
            cardView.findViewById(R.id.selected_card).setVisibility(View.GONE);
            ((TextView) cardView.findViewById(R.id.primary_text)).setTextColor(view.getContext().getResources().getColor(R.color.light_grey));
            cardView.findViewById(R.id.primary_text).setVisibility(View.GONE);
        }
    }

    private void loadIcon(String url, ImageView imageOutside) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // Glide is bound to the constructor context, not to the view's context.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageOutside);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {


        ImageView gameType = viewHolder.view.findViewById(R.id.game_type);
        ProgressBar carProgress = viewHolder.view.findViewById(R.id.progressBar);
        CardView iconViewPlus = viewHolder.view.findViewById(R.id.card_view_outer);
        ImageView imageOutside = viewHolder.view.findViewById(R.id.image_outside);
        TextView gameName = viewHolder.view.findViewById(R.id.primary_text);
        if (item instanceof ItemAllModel) {



            // The indeterminate spinner is tinted with the passive menu colour on every bind.
            carProgress.getIndeterminateDrawable().setColorFilter(carProgress.getResources().getColor(R.color.menu_passive_element), PorterDuff.Mode.SRC_IN);
            // Platform is matched case-sensitively. A null or unknown platform shows no badge.
            gameType.setImageDrawable(null);
            if (((ItemAllModel) item).getGame_platform() != null) {
                if (((ItemAllModel) item).getGame_platform().equals("HTML")) {
                    gameType.setImageResource(R.drawable.native_game);
                } else if (((ItemAllModel) item).getGame_platform().equals("CLOUD")) {
                    gameType.setImageResource(R.drawable.cloud_games);
                } else if (((ItemAllModel) item).getGame_platform().equals("NATIVE")){
                    gameType.setImageResource(R.drawable.downloadable);
                }
            }
            gameName.setText(((ItemAllModel) item).getName());
            ImageView heartImage = viewHolder.view.findViewById(R.id.heart_image);
            if (((ItemAllModel) item).isIs_favorite()) {
                heartImage.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                heartImage.setBackground(heartImage.getContext().getDrawable(R.drawable.orb_view_main));
            }
            else {
                // Reset state during rebinding
                 heartImage.setImageResource(android.R.color.transparent);
                heartImage.setBackground(null);
            }

            // Debug logs of the name and the favourite flag on each bind.
            Log.d("Vertical grid", "onBindViewHolder: "+((ItemAllModel) item).getName());
            Log.d("Vertical grid", "onBindViewHolder: "+((ItemAllModel) item).isIs_favorite());

            List<AvailableIcons> availableIconsList = ((ItemAllModel) item).getAvailableIconsList();

            if (availableIconsList != null && (availableIconsList.size() != 0)) {

                landscapeFound = false;
                for (AvailableIcons availableIcons : availableIconsList) {
                    if (availableIcons.getName().contentEquals("landscape")) {
                       loadIcon(availableIcons.getImage(), imageOutside);
                        landscapeFound = true;
                        // Returning at the first landscape entry ends the bind, so later entries
                        // are ignored. For example, [square, landscape, landscape] loads the
                        // second entry's image.
                        return;

                    }

                }
                // Reached only with landscapeFound still false, since a match returns above.
                if (!landscapeFound) {
                    loadIcon(((ItemAllModel) item).getUrl(), imageOutside);

                }

            } else {
                // A null or empty icon list loads the model's URL.
                loadIcon(((ItemAllModel) item).getUrl(), imageOutside);

            }

        }
    }

    /**
     * Nothing is released here; the next bind's Glide request replaces any earlier one on the
     * card.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
