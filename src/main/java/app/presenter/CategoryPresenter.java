/*
 * Renders a game category as a Leanback info-under card. onCreateView builds the focusable card
 * and inflates the category layout into it. onBindViewHolder sets the category's name, a
 * background from a three-way cycle and an icon loaded with Glide. The icon comes from the
 * category's store map when it has a non-empty URL; otherwise the default category drawable is
 * loaded.
 */
package app.presenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.gamecategory.CategoriesItem;

public class CategoryPresenter extends BaseCardPresenter<BaseCardView> {

    public CategoryPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseCardView onCreateView() {
        BaseCardView cardView;
        cardView = new BaseCardView(getContext(), null, R.style.SideInfoCardStyle);

        cardView.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);

        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);
        cardView.setFocusable(true);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View cardLayout = inflater.inflate(R.layout.category_layout, null);
        cardView.addView(cardLayout);
        return cardView;
    }

    @Override
    public void onBindViewHolder(Object item, BaseCardView card) {
        CategoriesItem categoriesItem = (CategoriesItem) item;

        TextView headerView = card.findViewById(R.id.category_text);

        // Obtain TypedArray from resources
        TypedArray typedArray = card.getResources().obtainTypedArray(R.array.library_bgs);

        // Calculate the index based on another property
        int index = categoriesItem.getBackgroundimage() % 3;

        // The index is the background value modulo 3, so a value of 7 picks entry 1 of
        // library_bgs. categories_background1 is the default when that entry holds no resource id.
        card.findViewById(androidx.leanback.R.id.main).setBackgroundResource(typedArray.getResourceId(index, R.drawable.categories_background1));

        // A TypedArray must be recycled after use; the id has already been read, so nothing needs
        // it any more.
        typedArray.recycle();

        ImageView imageView = card.findViewById(R.id.category_img);
        // A null name leaves the header text unchanged.
        if (categoriesItem.getName() != null) {
            headerView.setText(categoriesItem.getName());
        }

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_category)
                .error(R.drawable.default_category)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        if ( categoriesItem.cat_store_map != null && ( categoriesItem.cat_store_map.getIcon_url() != null && (!categoriesItem.cat_store_map.getIcon_url().isEmpty())) ) {
            // Relative icon paths are resolved against the asset host
            if (!categoriesItem.cat_store_map.getIcon_url().contains("http")) {
                // The resolved URL is written back into the model, so a later bind of the same
                // item finds "http" and is not prefixed twice. Spaces become %20, so "icons/a
                // b.png" ends as "icons/a%20b.png" after the host prefix.
                categoriesItem.cat_store_map.setIcon_url("http://assets.example/test/"+ categoriesItem.cat_store_map.getIcon_url().replaceAll(" ", "%20"));
            }
            try {
                // Any exception thrown while starting the Glide request is swallowed. The
                // placeholder and error drawables cover pending and failed loads.
                Glide.with(getContext())
                        .load(categoriesItem.cat_store_map.getIcon_url())
                        .apply(requestOptions)
                        .into(imageView);
            } catch (Exception e) {
                // Image loading failures are ignored
            }

        } else {
            try {
                // With no usable icon URL, the default drawable goes through the same options, so
                // the card still gets an image.
                Glide.with(getContext())
                        .load(R.drawable.default_category)
                        .apply(requestOptions)
                        .into(imageView);
            } catch (Exception e) {
                // Image loading failures are ignored
            }

        }
    }
}
