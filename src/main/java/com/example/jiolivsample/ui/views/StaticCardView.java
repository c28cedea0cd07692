/*
 * Leanback card that shows a category title with a tinted icon. The constructor inflates the
 * card's layout into itself and makes it focusable. bindCategory then fills the title and chooses
 * the icon by exact match against a fixed set of category names, using a default icon for any
 * other name.
 */
package com.example.jiolivsample.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.example.jiolivsample.R;

public class StaticCardView extends BaseCardView {

    /**
     * Set again on each bindCategory call from the inflated layout.
     */
    private ImageView imageView;


    public StaticCardView(Context context, AttributeSet attrs) {
        // Passes staticCardViewStyle as the default style attribute, so themes can style the card
        // through it.
        super(context, attrs, R.attr.staticCardViewStyle);
        // Inflates into this view, so card_title and card_icon become its children and
        // bindCategory can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.static_card_view, this);
        setFocusable(true);
        // Lets the card take focus in touch mode as well as non-touch mode.
        setFocusableInTouchMode(true);
    }

    /**
     * cate must not be null, because a switch on a null String throws NullPointerException.
     */
    public void bindCategory(String cate) {
        TextView titleTextView = findViewById(R.id.card_title);
        imageView = findViewById(R.id.card_icon);

        titleTextView.setText(cate);

        // Pick the icon for the category title, falling back to the default one
        int res = R.drawable.ic_card_default;
        // Case-sensitive exact match. "Live" gives ic_live, but "live" or any unlisted name keeps
        // ic_card_default. "My WatchList" and "Watch Later" both use ic_watchlist.
        switch (cate) {
            case "My WatchList":
                res = R.drawable.ic_watchlist;
                break;
            case "Watch Later":
                res = R.drawable.ic_watchlist;
                break;
            case "Live":
                res = R.drawable.ic_live;
                break;
            case "Videos":
                res = R.drawable.ic_videos;
                break;
            case "Categories":
                res = R.drawable.ic_categories;
                break;
            case "History":
                res = R.drawable.ic_history;
                break;

        }

        Glide.with(this).load(res).fitCenter().into(imageView);
        // SRC_IN keeps the icon's shape and alpha and replaces its colours with card_icon_tint.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.card_icon_tint),
                PorterDuff.Mode.SRC_IN);

    }

}
