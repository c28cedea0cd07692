/*
 * Shows recommended games as Leanback cards built on AbstractCardPresenter. createCard inflates
 * the favourite item layout and attaches a focus listener. bindCard fills the name, platform
 * badge, heart marker and icon from a RecommendedGameItem. An item flagged as a more card shows
 * only the icon view and clears the name and the card tag. The tag holds the game name so the
 * focus handler can write the title when the card gains focus. Any other item type leaves the card
 * untouched.
 */
package app.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons;
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem;

import java.util.List;

public class FavoritePresenter extends AbstractCardPresenter<BaseCardView> {


    /**
     * Shared across every bind on this presenter; it is reset before each icon search and read
     * only within the same bindCard call.
     */
    private boolean landscapeFound = false;
    public FavoritePresenter(Context context) {
        super(context);
    }


    @Override
    protected BaseCardView createCard() {
        BaseCardView cardView;
        cardView = new BaseCardView(getContext(), null, R.style.SideInfoCardStyle);

        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);

        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);
        cardView.setFocusable(true);
        // The listener is set once per card, not per bind, so it reads the current game name from
        // the card tag instead of capturing an item.
        cardView.setOnFocusChangeListener((view, b) -> applyFavoriteFocus(cardView, view, b));

        LayoutInflater inflater = LayoutInflater.from(getContext());

        View cardLayout = inflater.inflate(R.layout.fav_item_layout, null,false);
        cardView.addView(cardLayout);
        return cardView;
    }

    private static void applyFavoriteFocus(BaseCardView cardView, View view, boolean hasFocus) {
        if (hasFocus) {
            // The listener sits on the card itself, so view and cardView are the same object. A
            // null tag, as on a more card, leaves the title untouched.
            if (view.getTag()!=null) {
                ((TextView)view.findViewById(R.id.primary_text)).setText((String)cardView.getTag());
            }
            view.findViewById(R.id.relative_main).setVisibility(View.VISIBLE);
        } else {
            // Losing focus hides relative_main again, matching the hidden state that bindCard
            // sets.
            view.findViewById(R.id.relative_main).setVisibility(View.GONE);

        }
    }

    private void loadIcon(String imageUrl, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_card_bg)
                .error(R.drawable.default_card_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        // Glide binds the request to the ImageView's context, and a new request into the same view
        // replaces the earlier one.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void bindCard(Object item, BaseCardView card) {
        if (item instanceof RecommendedGameItem) {
            ImageView imageOutside = card.findViewById(R.id.image_outside);
            ImageView imageInside = card.findViewById(R.id.selected_card);
            ImageView gameType = card.findViewById(R.id.game_type);
            TextView textView = card.findViewById(R.id.primary_text);
            CardView iconView = card.findViewById(androidx.media.R.id.icon);
            CardView iconView_Plus = card.findViewById(R.id.card_view_outer);
            RelativeLayout relativeImage = card.findViewById(R.id.relative_main);
            RecommendedGameItem recommendedGameItem = (RecommendedGameItem) item;


            if (recommendedGameItem.isMoreCard()) {
                iconView.setVisibility(View.VISIBLE);
                iconView_Plus.setVisibility(View.GONE);
                relativeImage.setVisibility(View.GONE);
                imageInside.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                textView.setText(null);
                card.setTag(null);
            } else {
                iconView.setVisibility(View.GONE);
                // relative_main stays hidden after every bind; only focus shows it.
                relativeImage.setVisibility(View.GONE);
                iconView_Plus.setVisibility(View.VISIBLE);
                imageInside.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(recommendedGameItem.getGameName());
                card.setTag(recommendedGameItem.getGameName());

                // Platform names match ignoring case, so "html" and "Html" both get the
                // native-game badge.
                if (recommendedGameItem.getPlatform().equalsIgnoreCase("HTML")) {
                    gameType.setBackgroundResource(R.drawable.native_game);
                } else if (recommendedGameItem.getPlatform().equalsIgnoreCase("CLOUD")) {
                    gameType.setBackgroundResource(R.drawable.cloud_games);
                } else if (recommendedGameItem.getPlatform().equalsIgnoreCase("NATIVE")){
                    gameType.setBackgroundResource(R.drawable.downloadable);
                }
            }

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_card_bg)
                    .error(R.drawable.default_card_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            // This first request uses the plain icon. The loadIcon calls below target the same
            // ImageView, so the later request replaces this one.
            Glide.with(getContext())
                    .load(recommendedGameItem.getIcon())
                    .apply(requestOptions)
                    .into(imageOutside);


            ImageView heartImage = card.findViewById(R.id.heart_image);
            // Favourite items get the heart icon on the orb background.
            if (recommendedGameItem.is_fav()) {
                heartImage.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                heartImage.setBackground(getContext().getDrawable(R.drawable.orb_view_main));
            }
            else {
                // Reset state during rebinding
                heartImage.setImageResource(android.R.color.transparent);
                heartImage.setBackground(null);
            }

            List<AvailableIcons> availableIconsList = recommendedGameItem.getAvailable_icon_sizes();

            if (availableIconsList != null && (availableIconsList.size() != 0)) {

                // The loop has no break, so every entry named landscape starts a load and the last
                // one wins. For example, [portrait, landscape] replaces the plain icon with the
                // landscape image.
                landscapeFound = false;
                for (AvailableIcons availableIcons : availableIconsList) {
                    if (availableIcons.getName().contentEquals("landscape")) {
                        loadIcon(availableIcons.getImage(), imageOutside);
                        landscapeFound = true;
                    }

                }
                // Falls back to the plain icon when the list has entries but none is named
                // landscape.
                if (!landscapeFound) {
                    loadIcon(recommendedGameItem.getIcon(), imageOutside);

                }

            }
            else  {
                // A null or empty list goes straight to the plain icon.
                loadIcon(recommendedGameItem.getIcon(), imageOutside);
            }
        }
    }

    @Override
    public void unbindCard(BaseCardView card) {
        // Only defers to the base no-op, so nothing is released on unbind.
        super.unbindCard(card);
    }
}
