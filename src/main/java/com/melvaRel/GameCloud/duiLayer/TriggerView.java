/*
 * Builds a trigger control made of a background track and a movable handle, the stick, placed
 * inside it. The constructor takes the background and handle configs and parses four stick strings
 * into hotSpotX, hotSpotY, range and deadZone. Images come either from bundled resources through
 * the load*Image methods or from URLs on a background thread in loadImages, and both paths write
 * the same drawable fields. updateLayout scales the trigger and handle by w_ratio, places the
 * handle relative to the trigger and derives maxTravel. createViews then reads those values to
 * build two views and register them in the DuiLayout maps, so it must run after updateLayout.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Map;

import widget.ComponentImageView;

public class TriggerView extends BaseLayoutElement {
    private final static String TAG = "UBTrigger";
    /**
     * Starts true, and the constructor replaces it only when enabledStr is non-null.
     * Boolean.valueOf gives true only for "true" in any letter case, so text such as "yes" gives
     * false.
     */
    protected Boolean rebound = true;
    protected String direction;
    /**
     * Handle config. After updateLayout its x and y hold offsets inside the trigger, not positions
     * in the parent.
     */
    protected StickConfig stick;
    /** How far the handle may travel along the trigger. */
    public int maxTravel;
    /**
     * These three drawables are set by the load*Image methods from bundled resources or by the
     * download thread in loadImages, so whichever writes last decides the image.
     */
    protected Drawable backgroundImage;
    protected Drawable handleImage;
    protected Drawable handlePressedImage;
    /**
     * Scaled copies of hotSpotX, hotSpotY, range and deadZone, filled in by updateLayout.
     */
    protected int scaledLeft, scaledTop, scaledWidth, scaledHeight;

    protected void loadHandleImage(DuiLayout duiLayout) {
        String originName = imageUrls.get("stick_normal");
        String name = null;
        if (originName != null)
            name = resolveImageName(originName);

        // Without a stick_normal entry, or when resolveImageName yields null, handleImage keeps
        // its previous value.
        if (name == null) {
            UBLog.w(TAG, "setStick_normalImage() cannot find image");
            return;
        }
        switch (this.name) {
            case "LT":
                handleImage = (Drawable) duiLayout.loadImageResource("ic_lt_normal");
                break;
            case "RT":
                handleImage = (Drawable) duiLayout.loadImageResource("ic_rt_normal");
                break;
        }

        // Maps the LT and RT variants, with or without the _4x suffix, to lower-case resource
        // names. Any other resolved name is used unchanged, so "RT_normal_4x" loads "ic_rt_normal"
        // while "foo" loads "ic_foo".
        switch (name) {
            case "LT_normal_4x":
            case "LT_normal":
                name = "lt_normal";
                break;
            case "RT_normal_4x":
            case "RT_normal":
                name = "rt_normal";
                break;
        }

        handleImage = (Drawable) duiLayout.loadImageResource("ic_" + name);
    }

    /**
     * Reads config, stick and the parsed hot spot values and writes all the scaled values that
     * createViews uses.
     */
    protected void updateLayout(float w_ratio, int adjustedParentWidth, int adjustedParentHeight) {
        config.x = computeX(adjustedParentWidth, w_ratio);
        config.y = computeY(adjustedParentHeight, w_ratio);
        // Each size is truncated to int on its own, so a width of 45 at ratio 1.5 gives 67.
        config.scaledWidth = (int) (config.width * w_ratio);
        config.scaledHeight = (int) (config.height * w_ratio);

        // Stick positions are measured inside the trigger's own scaled width and height, not the
        // parent's; createViews adds them to config.x and y.
        stick.x = computeStickX(config.scaledWidth, w_ratio);
        stick.y = computeStickY(config.scaledHeight, w_ratio);
        stick.scaledWidth = (int) (stick.width * w_ratio);
        stick.scaledHeight = (int) (stick.height * w_ratio);
        scaledLeft = (int) (hotSpotX * w_ratio);
        scaledTop = (int) (hotSpotY * w_ratio);
        scaledWidth = (int) (range * w_ratio);
        scaledHeight = (int) (deadZone * w_ratio);

        // stickLocation keeps the offset in unscaled units and childOffset keeps the scaled one,
        // so a stick.x of 30 at ratio 1.5 stores 20 and 30.
        stickLocation.set((int) (stick.x / w_ratio), (int) (stick.y / w_ratio));
        childOffset.set(stick.x, stick.y);
        // Centre of the handle within its own scaled box, not within the trigger.
        centerX = stick.scaledWidth / 2;
        centerY = stick.scaledHeight / 2;
        // Vertical room left for the handle. A config height of 200 and a stick height of 60 at
        // ratio 1.5 give 300 - 90 = 210, and the result is negative when the stick is taller than
        // the trigger.
        maxTravel = config.scaledHeight - stick.scaledHeight;
    }

    protected void loadHandlePressedImage(DuiLayout duiLayout) {
        String name = null;
        String tapOriginName = imageUrls.get("stick_tap");
        String pressedOriginName = imageUrls.get("stick_pressed");

        // stick_tap wins over stick_pressed when both exist. With neither, the warning below fires
        // and handlePressedImage keeps its previous value.
        if (tapOriginName != null)
            name = resolveImageName(tapOriginName);
        else if (pressedOriginName != null)
            name = resolveImageName(pressedOriginName);

        if (name == null) {
            UBLog.w(TAG, "setStick_pressedImage() cannot find image");
            return;
        }
        switch (this.name) {
            case "LT":
                handlePressedImage = (Drawable) duiLayout.loadImageResource("ic_lt_pressed");
                break;
            case "RT":
                handlePressedImage = (Drawable) duiLayout.loadImageResource("ic_rt_pressed");
                break;
        }
        // LT_tab_4x and RT_tab_4x map to the same resources as the _pressed names, and any other
        // name is loaded as "ic_" + name.
        switch (name) {

            case "LT_tab_4x":
            case "LT_pressed":
                name = "lt_pressed";
                break;
            case "RT_tab_4x":
            case "RT_pressed":
                name = "rt_pressed";
                break;
        }
        handlePressedImage = (Drawable) duiLayout.loadImageResource("ic_" + name);
    }

    protected void loadBackgroundImage(DuiLayout duiLayout) {
        // Passes the trigger_normal key and the ic_trigger_bg resource name to the shared
        // loadImage helper.
        backgroundImage = loadImage(duiLayout, imageUrls, "trigger_normal", "ic_trigger_bg");
    }

    // Downloads the trigger and stick images on a background thread
    @Override
    protected void loadImages(final Map<String, String> imageUrls) {
        // Stored before the thread starts because run() reads this field, not the final parameter.
        this.imageUrls = imageUrls;
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> imageUrls = TriggerView.this.imageUrls;
                backgroundImage = (Drawable) ImageDownloader.download2(imageUrls.get("trigger_normal"));
                handleImage = (Drawable) ImageDownloader.download2(imageUrls.get("stick_normal"));
                // stick_tap takes precedence over stick_pressed, the same order as
                // loadHandlePressedImage.
                if (imageUrls.get("stick_tap") != null)
                    handlePressedImage = (Drawable) ImageDownloader.download2(imageUrls.get("stick_tap"));
                else if (imageUrls.get("stick_pressed") != null)
                    handlePressedImage = (Drawable) ImageDownloader.download2(imageUrls.get("stick_pressed"));
            }
        }, TAG + ".setImage()");
        // start returns at once, so the drawables may still be unset when this method returns. The
        // thread object stays in loadThread.
        loadThread.start();
    }

    protected TriggerView(String type, String name, String direction, String enabledStr, StickConfig stickBackground, StickConfig stickForeground, String stickLeft, String stickTop, String stickWidth, String stickHeigth) {
        super(type, name, stickBackground);
        // Sets transitionName to "trigger", which both views built in createViews share.
        initTransitionName();
        this.direction = direction;
        if (enabledStr != null)
            this.rebound = Boolean.valueOf(enabledStr);
        this.stick = stickForeground;
        // parseInt throws NumberFormatException for null or non-numeric text, so all four stick
        // strings must be plain integers.
        this.hotSpotX = Integer.parseInt(stickLeft);
        this.hotSpotY = Integer.parseInt(stickTop);
        this.range = Integer.parseInt(stickWidth);
        this.deadZone = Integer.parseInt(stickHeigth);
    }

    /**
     * Turns xText into a pixel offset within adjustedParentWidth. With a width of 300, ratio 1.5
     * and stick.width 40, "L10" gives 15, "R10" gives 300 - 15 - 60 = 225, and "C-20" gives -30 +
     * 150 = 120.
     */
    private int computeStickX(int adjustedParentWidth, float w_ratio) {
        // The first character selects the anchor. An empty xText throws here, and a prefixed
        // value whose rest is not an integer throws NumberFormatException uncaught; only
        // unprefixed values fall back to 0.
        switch (stick.xText.substring(0, 1)) {
            case "L":
                return (int) (Integer.parseInt(stick.xText.substring(1)) * w_ratio);
            case "R":
                return adjustedParentWidth - (int) (Integer.parseInt(stick.xText.substring(1)) * w_ratio) - (int) (stick.width * w_ratio);
            case "C":
                return (int) (Integer.parseInt(stick.xText.substring(1)) * w_ratio + adjustedParentWidth / 2);
            // Unprefixed text without a dot is scaled like "L". Text with a dot is a fraction of
            // the parent width that ignores w_ratio, so "0.25" of 300 gives 75. Lower-case
            // prefixes also land here, fail to parse and return 0.
            default:
                if (stick.xText.indexOf('.') == -1) {//integer
                    try {
                        return (int) (Integer.parseInt(stick.xText) * w_ratio);
                    } catch (NumberFormatException e) {
                        UBLog.e(TAG, "Error type of stick location x.");
                        return 0;
                    }
                } else {//floating number
                    try {
                        return (int) (adjustedParentWidth * Float.parseFloat(stick.xText));
                    } catch (NumberFormatException e) {
                        UBLog.e(TAG, "Error type of stick location x.");
                        return 0;
                    }
                }
        }
    }

    /**
     * Same rules as computeStickX, with T, B and M in place of L, R and C and measured against
     * height. A height of 300, ratio 1.5 and stick.height 60 make "B10" give 300 - 15 - 90 = 195.
     */
    private int computeStickY(int adjustedParentHeight, float w_ratio) {
        switch (stick.yText.substring(0, 1)) {
            case "T":
                return (int) (Integer.parseInt(stick.yText.substring(1)) * w_ratio);
            case "B":
                return adjustedParentHeight - (int) (Integer.parseInt(stick.yText.substring(1)) * w_ratio) - (int) (stick.height * w_ratio);
            case "M":
                return (int) (Integer.parseInt(stick.yText.substring(1)) * w_ratio + adjustedParentHeight / 2);
            default:
                if (stick.yText.indexOf('.') == -1) {//integer
                    try {
                        return (int) (Integer.parseInt(stick.yText) * w_ratio);
                    } catch (NumberFormatException e) {
                        UBLog.e(TAG, "Error type of stick location y.");
                        return 0;
                    }
                } else {//floating number
                    try {
                        return (int) (adjustedParentHeight * Float.parseFloat(stick.yText));
                    } catch (NumberFormatException e) {
                        UBLog.e(TAG, "Error type of stick location y.");
                        return 0;
                    }
                }
        }
    }

    /**
     * Creates the views for this trigger layout element.
     *
     * @param duiLayout      the DuiLayout instance
     * @param backgroundView the background ComponentImageView
     * @param foregroundView the foreground ComponentImageView
     * @return array containing the background and foreground views
     */
    protected ComponentImageView[] createViews(DuiLayout duiLayout, ComponentImageView backgroundView, ComponentImageView foregroundView) {
        // The id comes from the shared static counter, and the post-increment leaves the next
        // value for the next view that takes one.
        backgroundView.setId(DuiLayout.componentIndex++);
        backgroundView.setTransitionName(transitionName);
        duiLayout.componentViews.put(backgroundView.getId(), backgroundView);
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(config.scaledWidth, config.scaledHeight));
        backgroundView.setX(config.x);
        backgroundView.setY(config.y);
        // Tag false marks the background and tag true marks the handle, so the two views of one
        // trigger can be told apart.
        backgroundView.setTag(false);
        backgroundView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setImageDrawable(backgroundImage);
        // Records the starting alpha, scale and position under the view id.
        duiLayout.savedAlphas.put(backgroundView.getId(), backgroundView.getAlpha());
        duiLayout.savedScales.put(backgroundView.getId(), backgroundView.getScaleX());
        duiLayout.savedXPositions.put(backgroundView.getId(), backgroundView.getX());
        duiLayout.savedYPositions.put(backgroundView.getId(), backgroundView.getY());

        // The handle id is the background id offset by componentCount, so it can be derived from
        // the background id alone.
        foregroundView.setId(backgroundView.getId() + duiLayout.componentCount);
        foregroundView.setTransitionName(transitionName);
        duiLayout.componentViews.put(foregroundView.getId(), foregroundView);
        foregroundView.setLayoutParams(new RelativeLayout.LayoutParams(stick.scaledWidth, stick.scaledHeight));
        foregroundView.setX(config.x + stick.x);
        foregroundView.setY(config.y + stick.y);
        foregroundView.setTag(true);
        foregroundView.setImageDrawable(handleImage);
        foregroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        duiLayout.savedAlphas.put(foregroundView.getId(), foregroundView.getAlpha());
        duiLayout.savedScales.put(foregroundView.getId(), foregroundView.getScaleX());
        duiLayout.savedXPositions.put(foregroundView.getId(), foregroundView.getX());
        duiLayout.savedYPositions.put(foregroundView.getId(), foregroundView.getY());

        // Both ids map back to this element, but componentIds records only the background id.
        duiLayout.components.put(backgroundView.getId(), this);
        duiLayout.components.put(foregroundView.getId(), this);
        duiLayout.componentIds.put(this, backgroundView.getId());

        return new ComponentImageView[]{backgroundView, foregroundView};
    }

    @Override
    protected void initTransitionName() {
        transitionName = "trigger";
    }
}
