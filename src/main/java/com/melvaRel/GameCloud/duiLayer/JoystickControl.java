package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import widget.ComponentImageView;

import java.util.Map;

/**
 * A base image with a stick image placed at an offset inside it. Each part gets its own view.
 */
public class JoystickControl extends BaseLayoutElement {
    private static final String TAG = "UBJoystick";
    protected BaseConfig stickConfig;
    protected Drawable stickNormal, stickPressed, normalBackground, pressedBackground;
    protected Map<String, String> images;
    protected int scaledX, scaledY, scaledWidth, scaledHeight;

    private int baseX;
    private int baseY;
    private int baseWidth;
    private int baseHeight;

    /**
     * All four strings must be decimal integers, or parseInt throws NumberFormatException.
     */
    protected JoystickControl(String name, String moduleName, 
			BaseConfig baseConfig, BaseConfig stickConfig,
			String x, String y, String width, String height) {
        super(name, moduleName, baseConfig);
        initTransitionName();
        this.stickConfig = stickConfig;
        this.baseX = Integer.parseInt(x);
        this.baseY = Integer.parseInt(y);
        this.baseWidth = Integer.parseInt(width);
        this.baseHeight = Integer.parseInt(height);
    }

    @Override
    protected void initTransitionName() {
        transitionName = "joystick";
    }

    protected void loadNormalBackground(DuiLayout duiLayout) {
        normalBackground = loadDrawable(duiLayout, images,
                "joystick_normal", "ic_joystick_bg");
    }

    protected void loadPressedBackground(DuiLayout duiLayout) {
        pressedBackground = loadDrawable(duiLayout, images,
                "joystick_pressed", "ic_joystick_bg");
    }

    protected void loadStickNormal(DuiLayout duiLayout) {
        stickNormal = loadDrawable(duiLayout, images,
                "stick_normal", "ic_joystick_top_normal");
    }

    protected void loadStickPressed(DuiLayout duiLayout) {
        stickPressed = loadDrawable(duiLayout, images,
                "stick_pressed", "ic_joystick_top_pressed");
    }

    // A leading L/C/R gives an offset from the left, center or right; otherwise the
    // value is an absolute offset or, when it contains a dot, a fraction of the width
    private int resolveX(int totalWidth, float ratio) {
        // With ratio 2, totalWidth 200 and stick width 30: "L10" gives 20, "C10" gives 120, "R10"
        // gives 200-20-60 = 120, and "0.25" gives 50. Bad digits after L, C or R throw. Only the
        // plain forms fall back to 0. An empty value throws on substring.
        switch (stickConfig.xLocation.substring(0, 1)) {
            case "L":
                return (int)(Integer.parseInt(stickConfig.xLocation.substring(1)) * ratio);
            case "C":
                return (int)(Integer.parseInt(stickConfig.xLocation.substring(1)) * ratio +
                        totalWidth / 2);
            case "R":
                return  totalWidth -
                        (int)(Integer.parseInt(stickConfig.xLocation.substring(1)) * ratio) -
                        (int)(stickConfig.width * ratio);
            default:
                if (stickConfig.xLocation.indexOf('.') == -1) {
                    try {
                        return (int)(Integer.parseInt(stickConfig.xLocation) * ratio);
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location x.");
                    }
                } else {
                    try {
                        return (int)(totalWidth *
                                Float.parseFloat(stickConfig.xLocation));
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location x.");
                    }
                }
        }
        return 0;
    }

    /**
     * Same rules as resolveX, with T, M and B measured from the top, middle and bottom.
     */
    private int resolveY(int totalHeight, float ratio) {
        switch (stickConfig.yLocation.substring(0, 1)) {
            case "T":
                return (int)(Integer.parseInt(stickConfig.yLocation.substring(1)) * ratio);
            case "M":
                return (int)(Integer.parseInt(stickConfig.yLocation.substring(1)) * ratio +
                        totalHeight / 2);
            case "B":
                return totalHeight -
                        (int)(Integer.parseInt(stickConfig.yLocation.substring(1)) * ratio) -
                        (int)(stickConfig.height * ratio);
            default:
                if (stickConfig.yLocation.indexOf('.') == -1) {
                    try {
                        return (int)(Integer.parseInt(stickConfig.yLocation) * ratio);
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location y.");
                    }
                } else {
                    try {
                        return (int)(totalHeight *
                                Float.parseFloat(stickConfig.yLocation));
                    }
                    catch (NumberFormatException e) {
                        UBLog.log(TAG, "Error type of "+ name +" stick location y.");
                    }
                }
        }
        return 0;
    }

    protected void layout(float ratio, int totalWidth, int totalHeight) {
        config.x = computeX(totalWidth, ratio);
        config.y = computeY(totalHeight, ratio);
        config.scaledWidth = (int)(config.width * ratio);
        config.scaledHeight = (int)(config.height * ratio);

        // The stick offset is relative to the base and is resolved against the unscaled base size.
        // attachViews adds the base position.
        stickConfig.x = resolveX(config.width, ratio);
        stickConfig.y = resolveY(config.height, ratio);
        stickConfig.scaledWidth = (int)(stickConfig.width * ratio);
        stickConfig.scaledHeight = (int)(stickConfig.height * ratio);

        // Casts truncate: baseX 45 at ratio 1.5 gives 67.
        scaledX = (int)(baseX * ratio);
        scaledY = (int)(baseY * ratio);
        scaledWidth = (int)(baseWidth * ratio);
        scaledHeight = (int)(baseHeight * ratio);
    }

    @Override
    protected void loadImages(Map<String, String> images) {
        this.images = images;
        // Downloads run on a separate thread, so the drawables stay at their previous values until
        // each finishes. A missing key passes null to download2, which returns null.
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                normalBackground = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.images.get("joystick_normal"));
                pressedBackground = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.images.get("joystick_pressed"));
                stickNormal = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.images.get("stick_normal"));

                // "stick_tap" takes precedence over "stick_pressed". With neither key present,
                // stickPressed is left untouched.
                String key = JoystickControl.this.images.get("stick_tap") != null
                        ? "stick_tap" :
                        JoystickControl.this.images.get("stick_pressed") != null
                                ? "stick_pressed" : null;

                if (key == null)
                    return;
                stickPressed = (Drawable) ImageDownloader.download2(
                        JoystickControl.this.images.get(key));
            }
        }, "UBJoystick.setImage()");
        loadThread.start();
    }

    protected ComponentImageView[] attachViews(DuiLayout duiLayout, ComponentImageView baseView, ComponentImageView stickView) {
        // Post-increment hands out the current shared index and advances it for the next
        // component.
        baseView.setId(DuiLayout.componentIndex++);
        baseView.setTransitionName(this.transitionName);
        duiLayout.componentViews.put(baseView.getId(), baseView);
        baseView.setLayoutParams(new RelativeLayout.LayoutParams(config.scaledWidth, config.scaledHeight));
        baseView.setX(config.x);
        baseView.setY(config.y);
        // Tag false marks the base view and true marks the stick.
        baseView.setTag(false);
        baseView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        baseView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        baseView.setImageDrawable(normalBackground);
        duiLayout.savedAlphas.put(baseView.getId(), baseView.getX());
        duiLayout.savedScales.put(baseView.getId(), baseView.getY());
        duiLayout.savedXPositions.put(baseView.getId(), baseView.getX());
        duiLayout.savedYPositions.put(baseView.getId(), baseView.getY());

        // The stick id is the base id offset by componentCount.
        stickView.setId(baseView.getId() + duiLayout.componentCount);
        stickView.setTransitionName(this.transitionName);
        duiLayout.componentViews.put(stickView.getId(), stickView);
        stickView.setLayoutParams(new RelativeLayout.LayoutParams(stickConfig.scaledWidth, stickConfig.scaledHeight));
        // Stick coordinates are absolute: the base position plus the offset computed in layout().
        stickView.setX(config.x + stickConfig.x);
        stickView.setY(config.y + stickConfig.y);
        stickView.setTag(true);
        stickView.setImageDrawable(stickNormal);
        stickView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        duiLayout.savedAlphas.put(stickView.getId(), stickView.getX());
        duiLayout.savedScales.put(stickView.getId(), stickView.getY());
        duiLayout.savedXPositions.put(stickView.getId(), stickView.getX());
        duiLayout.savedYPositions.put(stickView.getId(), stickView.getY());

        // Both views map back to this control, but componentIds records only the base id.
        duiLayout.components.put(baseView.getId(), this);
        duiLayout.components.put(stickView.getId(), this);
        duiLayout.componentIds.put(this, baseView.getId());

        ComponentImageView[] arr = {baseView, stickView};
        return arr;
    }

}
