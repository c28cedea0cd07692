/*
 * Describes an on-screen joystick made of a base and a movable stick, each sized from its own
 * StickConfig. The constructor parses four integers, loadImages fetches the four drawables on a
 * background thread, updateLayout scales every size and offset by a ratio, and createViews builds
 * the two views and registers them in the DuiLayout maps. updateLayout must run before
 * createViews, which reads the scaled sizes and positions it computes. createViews uses whatever
 * drawables are set when it runs, since loadThread assigns them asynchronously.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import widget.ComponentImageView;

import java.util.Map;

public class JoystickControl extends BaseLayoutElement {
    private static final String TAG = "UBJoystick";
    protected StickConfig stickConfig;
    protected Drawable stickImage, stickPressedImage, backgroundImage, backgroundPressedImage;
    /**
     * Scaled copies of hotSpotX, hotSpotY, range and deadZone, filled by updateLayout.
     */
    protected int scaledX, scaledY, scaledWidth, scaledHeight;

    /** How far the stick's centre may move from the base's. */
    public int radius;

    protected JoystickControl(String name, String moduleName, 
			StickConfig baseConfig, StickConfig stickConfig,
			String x, String y, String width, String height) {
        super(name, moduleName, baseConfig);
        initTransitionName();
        this.stickConfig = stickConfig;
        // Each string must be a plain integer; null or anything else throws NumberFormatException
        // from the constructor.
        this.hotSpotX = Integer.parseInt(x);
        this.hotSpotY = Integer.parseInt(y);
        this.range = Integer.parseInt(width);
        this.deadZone = Integer.parseInt(height);
    }

    @Override
    protected void initTransitionName() {
        transitionName = "joystick";
    }

    protected void loadBackgroundImage(DuiLayout duiLayout) {
        // Both background loaders pass the same second name, ic_joystick_bg, while the stick
        // loaders pass distinct ones.
        backgroundImage = loadImage(duiLayout, imageUrls,
                "joystick_normal", "ic_joystick_bg");
    }

    protected void loadBackgroundPressedImage(DuiLayout duiLayout) {
        backgroundPressedImage = loadImage(duiLayout, imageUrls,
                "joystick_pressed", "ic_joystick_bg");
    }

    protected void loadStickImage(DuiLayout duiLayout) {
        stickImage = loadImage(duiLayout, imageUrls,
                "stick_normal", "ic_joystick_top_normal");
    }

    protected void loadStickPressedImage(DuiLayout duiLayout) {
        stickPressedImage = loadImage(duiLayout, imageUrls,
                "stick_pressed", "ic_joystick_top_pressed");
    }

    // A leading L/C/R gives an offset from the left, center or right; otherwise the
    // value is an absolute offset or, when it contains a dot, a fraction of the width
    private int resolveX(int totalWidth, float ratio) {
        // xText must be non-empty or substring throws. With ratio 2, totalWidth 200 and stick
        // width 40, "L10" gives 20, "C10" gives 120 and "R10" gives 200 - 20 - 80 = 100. A bad
        // number after L, C or R throws, since only the default branch catches
        // NumberFormatException.
        switch (stickConfig.xText.substring(0, 1)) {
            case "L":
                return (int)(Integer.parseInt(stickConfig.xText.substring(1)) * ratio);
            case "C":
                return (int)(Integer.parseInt(stickConfig.xText.substring(1)) * ratio +
                        totalWidth / 2);
            case "R":
                return  totalWidth -
                        (int)(Integer.parseInt(stickConfig.xText.substring(1)) * ratio) -
                        (int)(stickConfig.width * ratio);
            default:
                // Without a dot the value is scaled by ratio. With one, "0.25" against a width of
                // 200 gives 50 and ratio is ignored. A parse failure is logged and falls through
                // to return 0.
                if (stickConfig.xText.indexOf('.') == -1) {
                    try {
                        return (int)(Integer.parseInt(stickConfig.xText) * ratio);
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location x.");
                    }
                } else {
                    try {
                        return (int)(totalWidth *
                                Float.parseFloat(stickConfig.xText));
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location x.");
                    }
                }
        }
        return 0;
    }

    private int resolveY(int totalHeight, float ratio) {
        // Mirrors resolveX with T, M and B for top, middle and bottom; "B10" subtracts both the
        // scaled offset and the scaled stick height from totalHeight.
        switch (stickConfig.yText.substring(0, 1)) {
            case "T":
                return (int)(Integer.parseInt(stickConfig.yText.substring(1)) * ratio);
            case "M":
                return (int)(Integer.parseInt(stickConfig.yText.substring(1)) * ratio +
                        totalHeight / 2);
            case "B":
                return totalHeight -
                        (int)(Integer.parseInt(stickConfig.yText.substring(1)) * ratio) -
                        (int)(stickConfig.height * ratio);
            default:
                if (stickConfig.yText.indexOf('.') == -1) {
                    try {
                        return (int)(Integer.parseInt(stickConfig.yText) * ratio);
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location y.");
                    }
                } else {
                    try {
                        return (int)(totalHeight *
                                Float.parseFloat(stickConfig.yText));
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location y.");
                    }
                }
        }
        return 0;
    }

    protected void updateLayout(float ratio, int totalWidth, int totalHeight) {
        // computeX and computeY place the base in the full area before the stick is placed inside
        // it.
        config.x = computeX(totalWidth, ratio);
        config.y = computeY(totalHeight, ratio);
        config.scaledWidth = (int)(config.width * ratio);
        config.scaledHeight = (int)(config.height * ratio);

        // The stick offset is relative to the base and is resolved against the scaled base size.
        // createViews adds the base position.
        stickConfig.x = resolveX(config.scaledWidth, ratio);
        stickConfig.y = resolveY(config.scaledHeight, ratio);
        stickConfig.scaledWidth = (int)(stickConfig.width * ratio);
        stickConfig.scaledHeight = (int)(stickConfig.height * ratio);

        // Casts truncate: hotSpotX 45 at ratio 1.5 gives 67.
        scaledX = (int)(hotSpotX * ratio);
        scaledY = (int)(hotSpotY * ratio);
        scaledWidth = (int)(range * ratio);
        scaledHeight = (int)(deadZone * ratio);

        // stickLocation keeps the offset in unscaled units, so 120 at ratio 2 stores 60, while
        // childOffset keeps the scaled value.
        stickLocation.set((int) (stickConfig.x / ratio), (int) (stickConfig.y / ratio));
        childOffset.set(stickConfig.x, stickConfig.y);
        // centerX and centerY are the stick's own centre in scaled pixels, not an absolute
        // position.
        centerX = stickConfig.scaledWidth / 2;
        centerY = stickConfig.scaledHeight / 2;
        // A base 100 wide at ratio 1.5 scales to 150, giving a radius of 75.
        radius = config.scaledWidth / 2;
    }

    @Override
    protected void loadImages(Map<String, String> images) {
        this.imageUrls = images;
        // The downloads run one after another on loadThread, so loadImages returns before any
        // drawable is set.
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing key gives a null URL, which download2 answers with null. A URL not
                // ending in svg or png yields a Document, and the Drawable cast then throws
                // ClassCastException, ending the thread before the remaining downloads.
                backgroundImage = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.imageUrls.get("joystick_normal"));
                backgroundPressedImage = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.imageUrls.get("joystick_pressed"));
                stickImage = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.imageUrls.get("stick_normal"));

                // "stick_tap" takes precedence over "stick_pressed". With neither key present,
                // stickPressedImage is left untouched.
                String key = JoystickControl.this.imageUrls.get("stick_tap") != null
                        ? "stick_tap" :
                        JoystickControl.this.imageUrls.get("stick_pressed") != null
                                ? "stick_pressed" : null;

                if (key == null)
                    return;
                stickPressedImage = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.imageUrls.get(key));
            }
        }, "UBJoystick.setImage()");
        loadThread.start();
    }

    protected ComponentImageView[] createViews(DuiLayout duiLayout, ComponentImageView baseView, ComponentImageView stickView) {
        // componentIndex is a shared static counter, so each call takes its current value and
        // advances it for the next control.
        baseView.setId(DuiLayout.componentIndex++);
        baseView.setTransitionName(this.transitionName);
        duiLayout.componentViews.put(baseView.getId(), baseView);
        baseView.setLayoutParams(new RelativeLayout.LayoutParams(config.scaledWidth, config.scaledHeight));
        baseView.setX(config.x);
        baseView.setY(config.y);
        // The tag tells the two views apart: false for the base, true for the stick.
        baseView.setTag(false);
        baseView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        baseView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        baseView.setImageDrawable(backgroundImage);
        // Records each view's initial alpha, scale and position keyed by its id, for the base here
        // and for the stick below.
        duiLayout.savedAlphas.put(baseView.getId(), baseView.getAlpha());
        duiLayout.savedScales.put(baseView.getId(), baseView.getScaleX());
        duiLayout.savedXPositions.put(baseView.getId(), baseView.getX());
        duiLayout.savedYPositions.put(baseView.getId(), baseView.getY());

        // Offsetting by componentCount keeps the stick id apart from the base ids; with 5
        // components, base 3 pairs with stick 8.
        stickView.setId(baseView.getId() + duiLayout.componentCount);
        stickView.setTransitionName(this.transitionName);
        duiLayout.componentViews.put(stickView.getId(), stickView);
        stickView.setLayoutParams(new RelativeLayout.LayoutParams(stickConfig.scaledWidth, stickConfig.scaledHeight));
        stickView.setX(config.x + stickConfig.x);
        stickView.setY(config.y + stickConfig.y);
        stickView.setTag(true);
        stickView.setImageDrawable(stickImage);
        stickView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        duiLayout.savedAlphas.put(stickView.getId(), stickView.getAlpha());
        duiLayout.savedScales.put(stickView.getId(), stickView.getScaleX());
        duiLayout.savedXPositions.put(stickView.getId(), stickView.getX());
        duiLayout.savedYPositions.put(stickView.getId(), stickView.getY());

        // Both ids map back to this control, but componentIds maps the control to the base id
        // only.
        duiLayout.components.put(baseView.getId(), this);
        duiLayout.components.put(stickView.getId(), this);
        duiLayout.componentIds.put(this, baseView.getId());

        ComponentImageView[] arr = {baseView, stickView};
        return arr;
    }

}
