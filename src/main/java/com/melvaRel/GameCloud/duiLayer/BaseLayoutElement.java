package com.melvaRel.GameCloud.duiLayer;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * One component of the virtual controller (button, joystick, navigator, trigger or touch area),
 * as parsed from the layout file: its id and name, the input it maps to, its geometry and images,
 * and the state its touch listener keeps.
 */
public abstract class BaseLayoutElement {

    private static final String TAG = "UBComponent";

    public String id;
    public String name;
    /** The component's kind, which is also its tag in the layout file. */
    public String type;
    public String mapTo;
    public int zOrder;
    /** The touch state the layer keeps for this component. */
    public int state;
    /** Loads the component's images; the layer waits for it before laying out. */
    public Thread loadThread;
    protected String transitionName;
    protected StickConfig config;
    public Map<String, String> imageUrls = new HashMap<>();
    /** As the layout file gives them: the hot spot, the travel range and the dead zone. */
    public int hotSpotX;
    public int hotSpotY;
    public int range;
    public int deadZone;
    /** The inner part's position inside the component, unscaled and laid out. */
    public Point stickLocation = new Point();
    public Point childOffset = new Point();
    /** The centre of the inner part, from its own top left corner. */
    public int centerX;
    public int centerY;

    protected BaseLayoutElement(String id, String name, StickConfig config) {
        this.id = id;
        this.name = name;
        this.config = config;
        initTransitionName();
        type = transitionName;
    }

    /** Sets transitionName, the component's kind. */
    protected abstract void initTransitionName();

    protected abstract void loadImages(Map<String, String> images);

    public void setMapTo(String mapTo) {
        this.mapTo = mapTo;
    }

    public void setZOrder(String zOrder) {
        try {
            this.zOrder = Integer.parseInt(zOrder);
        } catch (NumberFormatException e) {
            this.zOrder = 0;
        }
    }

    public void setImages(Map<String, String> images) {
        imageUrls = images;
        loadImages(images);
    }

    /** The image's file name without its folder and extension ("a/b/LT_normal.png" gives "LT_normal"). */
    protected String resolveImageName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The image for key as a bundled drawable "ic_<name>", else the bundled default. */
    protected Drawable loadImage(DuiLayout layout, Map<String, String> images, String key, String defaultName) {
        String url = images == null ? null : images.get(key);
        Object image = url == null ? null : layout.loadImageResource("ic_" + resolveImageName(url));
        if (image == null) {
            image = layout.loadImageResource(defaultName);
        }
        return (Drawable) image;
    }

    /** The x of the component on a parent this wide, from config.xText, at the given scale. */
    protected int computeX(int parentWidth, float ratio) {
        return position(config.xText, "L", "C", "R", parentWidth, config.width, ratio);
    }

    protected int computeY(int parentHeight, float ratio) {
        return position(config.yText, "T", "M", "B", parentHeight, config.height, ratio);
    }

    private int position(String text, String start, String middle, String end, int parent, int size, float ratio) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        try {
            String kind = text.substring(0, 1);
            if (kind.equals(start)) {
                return (int) (Integer.parseInt(text.substring(1)) * ratio);
            } else if (kind.equals(middle)) {
                return (int) (Integer.parseInt(text.substring(1)) * ratio + parent / 2);
            } else if (kind.equals(end)) {
                return parent - (int) (Integer.parseInt(text.substring(1)) * ratio) - (int) (size * ratio);
            } else if (text.indexOf('.') == -1) {
                return (int) (Integer.parseInt(text) * ratio);
            } else {
                return (int) (parent * Float.parseFloat(text));
            }
        } catch (NumberFormatException e) {
            UBLog.w(TAG, "Error type of " + name + " location " + text);
            return 0;
        }
    }
}
