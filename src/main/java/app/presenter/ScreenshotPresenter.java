/*
 * Shows game screenshots and video previews as Leanback cards. onCreateView builds a focusable
 * card around the screenshot layout, and onBindViewHolder loads the item's URL into the card image
 * with Glide. A URL containing .mp4 also shows the play overlay and is requested as a bitmap;
 * other URLs hide the overlay. Every load skips the disk cache and runs at low priority.
 */
package app.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galsavik.jiogamestv.R;
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem;

import java.lang.ref.WeakReference;

public class ScreenshotPresenter extends BaseCardPresenter<BaseCardView> {

    public ScreenshotPresenter(Context context) {
        // get() runs at once while the caller still holds the context, so super receives the
        // context object itself.
        super(new WeakReference<>(context).get());
    }


    @Override
    protected BaseCardView onCreateView() {
        BaseCardView card;
        card = new BaseCardView(getContext(), null, R.style.SideInfoCardStyle);

        card.setFocusable(true);
        // The negative top padding pulls the content up by 20 pixels.
        card.setPadding(0,-20,0,0);
        card.setTag("screenshot");
        card.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER);
        card.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        View cardLayout = inflater.inflate(R.layout.card_activity_layout_screenshot, null);
        card.addView(cardLayout);

        return card;
    }

    @Override
    public void onBindViewHolder(Object item, BaseCardView card) {
        if (item instanceof ScreenshotItem) {

            ScreenshotItem screenshotItem = (ScreenshotItem) item;

            ImageView imageOutside = card.findViewById(R.id.image_outside);
            ImageView video = card.findViewById(R.id.video_play);

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_card_bg)
                    .error(R.drawable.default_card_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.LOW);
            // A null URL leaves the image and the overlay as the previous bind left them.
            if (screenshotItem.getImageUrl() != null) {
                // This is a substring match, so a URL like clip.mp4?x=1 still counts as a video.
                if (screenshotItem.getImageUrl().contains(".mp4")) {
                    video.setVisibility(View.VISIBLE);
                    Glide.with(imageOutside.getContext())
                            .asBitmap()
                            .apply(requestOptions)
                            .load(screenshotItem.getImageUrl())
                            .into(imageOutside);

                } else {
                    video.setVisibility(View.GONE);
                    Glide.with(imageOutside.getContext())
                            .load(screenshotItem.getImageUrl())
                            .apply(requestOptions)
                            .into(imageOutside);

                }

            }
        }
    }

    @Override
    public void onUnbindViewHolder(BaseCardView card) {
        // Delegates to the base class unchanged.
        super.onUnbindViewHolder(card);
    }
}
