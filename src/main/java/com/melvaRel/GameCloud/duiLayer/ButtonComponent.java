/*
 * A button keeps two images, set in one of two ways. loadImages fetches both from the layout
 * file's URLs on a background thread kept in loadThread. loadNormalImage and loadPressedImage pick
 * bundled drawables. updateLayout has to run before createView, because createView reads the
 * scaled size and position that updateLayout stores in config and then registers the view in the
 * layout's lookup maps.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Map;

import widget.ComponentImageView;

/**
 * A button of the virtual controller: one view showing its normal or pressed image.
 */
public class ButtonComponent extends BaseLayoutElement {

    public Drawable normalImage;
    public Drawable pressedImage;

    public ButtonComponent(String id, String name, StickConfig config) {
        super(id, name, config);
    }

    @Override
    protected void initTransitionName() {
        transitionName = "button";
    }

    @Override
    protected void loadImages(final Map<String, String> images) {
        // The two downloads run one after the other, so pressedImage can still be null after
        // normalImage is set.
        loadThread = new Thread(() -> {
            normalImage = (Drawable) ImageDownloader.download2(images.get("button_normal"));
            pressedImage = (Drawable) ImageDownloader.download2(images.get("button_pressed"));
        }, "UBButton.setImage()");
        loadThread.start();
    }

    public void loadNormalImage(DuiLayout duiLayout) {
        // Uses the URLs that setImages kept. With no "button_normal" entry, or no bundled drawable
        // matching its file name, it falls back to "ic_button_normal".
        normalImage = loadImage(duiLayout, imageUrls, "button_normal", "ic_button_normal");
    }

    public void loadPressedImage(DuiLayout duiLayout) {
        pressedImage = loadImage(duiLayout, imageUrls, "button_pressed", "ic_button_pressed");
    }

    public void updateLayout(float ratio, int parentWidth, int parentHeight) {
        config.x = computeX(parentWidth, ratio);
        config.y = computeY(parentHeight, ratio);
        // The scaled size truncates: a width of 100 gives 150 at ratio 1.5 and 33 at ratio 0.333.
        config.scaledWidth = (int) (config.width * ratio);
        config.scaledHeight = (int) (config.height * ratio);
    }

    public ComponentImageView createView(DuiLayout duiLayout, ComponentImageView view) {
        // The id comes from a static counter that goes up by one for each view created, and it is
        // the key in every one of the layout's maps below.
        view.setId(DuiLayout.componentIndex++);
        view.setTransitionName(transitionName);
        duiLayout.componentViews.put(view.getId(), view);
        view.setLayoutParams(new RelativeLayout.LayoutParams(config.scaledWidth, config.scaledHeight));
        view.setX(config.x);
        view.setY(config.y);
        view.setTag(false);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageDrawable(normalImage);
        // Recorded after setX and setY, so the saved positions are the laid-out ones.
        duiLayout.savedAlphas.put(view.getId(), view.getAlpha());
        duiLayout.savedScales.put(view.getId(), view.getScaleX());
        duiLayout.savedXPositions.put(view.getId(), view.getX());
        duiLayout.savedYPositions.put(view.getId(), view.getY());
        // Registered both ways, from view id to component and from component to view id.
        duiLayout.components.put(view.getId(), this);
        duiLayout.componentIds.put(this, view.getId());
        return view;
    }
}
