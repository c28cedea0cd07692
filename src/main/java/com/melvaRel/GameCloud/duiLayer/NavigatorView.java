package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import widget.ComponentImageView;

import java.util.Map;

/**
 * Builds a navigator control as two stacked image views: a fixed frame and a stick or dpad
 * overlay. It loads their images from a key-to-source map.
 */
public class NavigatorView extends BaseLayoutElement {



    private static final String TAG = "UBNavigator";

    protected static final int ID_PART_1 = 10;
    protected static final int ID_PART_2 = 11;
    protected static final int ID_PART_3 = 12;
    protected static final int ID_PART_4 = 13;
    protected static final int ID_PART_5 = 14;
    protected static final int ID_PART_6 = 15;
    protected static final int ID_PART_7 = 16;
    protected static final int ID_PART_8 = 17;

    protected Drawable normalImage;
    protected Drawable stickImage;
    protected Drawable downLeftImage;
    protected Drawable rightImage;
    protected int directionCount;
    protected String navigatorType;
    protected StickConfig stickSpec;
    protected int stickOffsetX, stickOffsetY, stickWidth, stickHeight;
    protected Drawable downRightImage;
    protected Drawable downImage;
    protected Drawable leftImage;
    protected Drawable upLeftImage;
    protected Drawable upImage;
    protected Drawable upRightImage;
    protected Drawable stickTapImage;

    protected Map<String, String> imageMap;

    private int rawStickOffsetX, rawStickOffsetY, rawStickWidth, rawStickHeight;

    /**
     * The direction count comes in as text. A non-numeric value throws NumberFormatException from
     * parseInt.
     */
    protected NavigatorView(String transition_name, String name, String directionCount, String navigatorType, StickConfig spec) {
        super(transition_name, name, spec);
        // This runs after super, so the transition name is always "navigator" whatever
        // transition_name was passed.
        initTransitionName();
        this.directionCount = Integer.parseInt(directionCount);
        this.navigatorType = navigatorType;
    }


    /**
     * The stick offset and size are kept raw here and scaled only in layoutElements. They stay
     * zero until that runs with type "stick".
     */
    protected NavigatorView(String transition_name, String name, String directionCount, String navigatorType, StickConfig spec, StickConfig stick_spec, String stickOffsetX, String stickOffsetY, String stickWidth, String stickHeight) {
        super(transition_name, name, spec);
        initTransitionName();
        this.directionCount = Integer.parseInt(directionCount);
        this.navigatorType = navigatorType;
        this.stickSpec = stick_spec;
        this.rawStickOffsetX = Integer.parseInt(stickOffsetX);
        this.rawStickOffsetY = Integer.parseInt(stickOffsetY);
        this.rawStickWidth = Integer.parseInt(stickWidth);
        this.rawStickHeight = Integer.parseInt(stickHeight);
    }

    /**
     * Places the stick inside the frame along x. A leading L, R or C marks an offset from the
     * left, right or centre, scaled by multiplier. For example, with base_no 200, "R10", width 40
     * and multiplier 1.5, the result is 200 - 15 - 60 = 125. A bad number after a prefix is not
     * caught here, and an empty location throws on substring.
     */
    private int computeX(int base_no, final float multiplier) {
        switch (stickSpec.xLocation.substring(0, 1)) {
            case "L":
                return (int) (Integer.parseInt(stickSpec.xLocation.substring(1)) * multiplier);
            case "R":
                return base_no - (int) (Integer.parseInt(stickSpec.xLocation.substring(1)) * multiplier) - (int) (stickSpec.width * multiplier);
            case "C":
                // base_no / 2 is integer division, so an odd base loses half a pixel before the
                // offset is added.
                return (int) (Integer.parseInt(stickSpec.xLocation.substring(1)) * multiplier + base_no / 2);
            default:
                // Without a prefix, a whole number is a scaled pixel offset. A value with a dot is
                // a fraction of base_no and is not multiplied: "0.25" with base 200 gives 50. A
                // parse failure is logged and gives 0.
                if (stickSpec.xLocation.indexOf('.') == -1) {
                    try {
                        return (int) (Integer.parseInt(stickSpec.xLocation) * multiplier);
                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location x.");
                        return 0;
                    }
                } else {
                    try {
                        return (int) (base_no * Float.parseFloat(stickSpec.xLocation));

                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location x.");
                        return 0;
                    }
                }
        }
    }


    /**
     * Same rules as computeX on the vertical axis: T, B and M take the place of L, R and C.
     */
    private int computeY(int base_no, final float multiplier) {
        switch (stickSpec.yLocation.substring(0, 1)) {
            case "T":
                return (int) (Integer.parseInt(stickSpec.yLocation.substring(1)) * multiplier);
            case "B":
                return base_no - (int) (Integer.parseInt(stickSpec.yLocation.substring(1)) * multiplier) - (int) (stickSpec.height * multiplier);
            case "M":
                return (int) (Integer.parseInt(stickSpec.yLocation.substring(1)) * multiplier + base_no / 2);
            default:
                if (stickSpec.yLocation.indexOf('.') == -1) {
                    try {
                        return (int) (Integer.parseInt(stickSpec.yLocation) * multiplier);
                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location y.");
                        return 0;
                    }
                } else {
                    try {
                        return (int) (base_no * Float.parseFloat(stickSpec.yLocation));

                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location y.");
                        return 0;
                    }
                }
        }
    }


    @Override
    protected void initTransitionName() {
        this.transitionName = "navigator";
    }

    /**
     * Only "stick" and "dpad" are laid out, matched without regard to case. Any other type leaves
     * spec unchanged. Only a stick also scales the raw stick offsets and size from the long
     * constructor.
     */
    protected void layoutElements(final float multiplier, final int base_width, final int base_no) {
        if (navigatorType.equalsIgnoreCase("stick")) {
            spec.x = locateX(base_width, multiplier);
            spec.y = locateY(base_no, multiplier);
            spec.scaledWidth = (int) (spec.width * multiplier);
            spec.scaledHeight = (int) (spec.height * multiplier);
            // The stick position is relative to the frame and is computed against the frame's
            // unmultiplied size. createViews adds spec.x and spec.y to place it on screen.
            stickSpec.x = computeX(spec.width, multiplier);
            stickSpec.y = computeY(spec.height, multiplier);
            stickSpec.scaledWidth = (int) (stickSpec.width * multiplier);
            stickSpec.scaledHeight = (int) (stickSpec.height * multiplier);
            stickOffsetX = (int) (rawStickOffsetX * multiplier);
            stickOffsetY = (int) (rawStickOffsetY * multiplier);
            stickWidth = (int) (rawStickWidth * multiplier);
            stickHeight = (int) (rawStickHeight * multiplier);
        } else if (navigatorType.equalsIgnoreCase("dpad")) {
            spec.x = locateX(base_width, multiplier);
            spec.y = locateY(base_no, multiplier);
            spec.scaledWidth = (int) (spec.width * multiplier);
            spec.scaledHeight = (int) (spec.height * multiplier);
        }
    }

    /**
     * In this class imageMap is assigned only in loadImages. These setters read it directly, so
     * loadImages must run first.
     */
    protected void setDownLeftImage(final DuiLayout layout) {
        downLeftImage = loadImage(layout, imageMap, "down-left_pressed", "ic_dpad_down_left_pressed");
    }

    protected void setNormalImage(final DuiLayout layout) {
        normalImage = loadImage(layout, imageMap, "navigator_normal", "ic_dpad_normal");
    }

    protected void setDownRightImage(final DuiLayout layout) {
        downRightImage = loadImage(layout, imageMap, "down-right_pressed", "ic_dpad_right_down_pressed");
    }

    protected void setRightImage(final DuiLayout layout) {
        rightImage = loadImage(layout, imageMap, "right_pressed", "ic_dpad_right_pressed");
    }

    protected void setUpImage(final DuiLayout layout) {
        upImage = loadImage(layout, imageMap, "up_pressed", "ic_dpad_up_pressed");
    }

    protected void setUpRightImage(final DuiLayout layout) {
        upRightImage = loadImage(layout, imageMap, "up-right_pressed", "ic_dpad_up_right_pressed");
    }

    protected void setLeftImage(final DuiLayout layout) {
        leftImage = loadImage(layout, imageMap, "left_pressed", "ic_dpad_left_pressed");
    }

    protected void setUpLeftImage(final DuiLayout layout) {
        upLeftImage = loadImage(layout, imageMap, "up-left_pressed", "ic_dpad_left_up_pressed");
    }

    protected void setDownImage(final DuiLayout layout) {
        downImage = loadImage(layout, imageMap, "down_pressed", "ic_dpad_down_pressed");
    }

    @Override
    protected void loadImages(Map<String, String> imageMap) {
        this.imageMap = imageMap;
        if (navigatorType.equalsIgnoreCase("stick")) {
            imageThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    normalImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("navigator_normal"));
                    stickImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("stick_normal"));
                    // The tap image is preferred, and the pressed image is used only when no tap
                    // key is present.
                    if (NavigatorView.this.imageMap.get("stick_tap") != null)
                        stickTapImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("stick_tap"));
                    else if (NavigatorView.this.imageMap.get("stick_pressed") != null)
                        stickTapImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("stick_pressed"));
                }
            }, "UBNavigator.setImage()-stick");

        } else if (navigatorType.equalsIgnoreCase("dpad")) {
            if (directionCount == 4) {
                imageThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        normalImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("navigator_normal"));
                        // Only "right_tap" is checked before the whole set of tap keys is read. If
                        // that key is present but another is missing, the lookup for the missing
                        // key passes null to download2.
                        if (NavigatorView.this.imageMap.get("right_tap") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("right_tap"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down_tap"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("left_tap"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up_tap"));
                        } else if (NavigatorView.this.imageMap.get("right_pressed") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("right_pressed"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down_pressed"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("left_pressed"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up_pressed"));
                        }
                    }
                }, "UBNavigator.setImage()-dpad-direction-4");
            } else if (directionCount == 8) {
                imageThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        normalImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("navigator_normal"));
                        if (NavigatorView.this.imageMap.get("right_tap") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("right_tap"));
                            downRightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down-right_tap"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down_tap"));
                            downLeftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down-left_tap"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("left_tap"));
                            upLeftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up-left_tap"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up_tap"));
                            upRightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up-right_tap"));
                        } else if (NavigatorView.this.imageMap.get("right_pressed") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("right_pressed"));
                            downRightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down-right_pressed"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down_pressed"));
                            downLeftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("down-left_pressed"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("left_pressed"));
                            upLeftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up-left_pressed"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up_pressed"));
                            upRightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageMap.get("up-right_pressed"));
                        }
                    }
                }, "UBNavigator.setImage()-dpad-direction-8");
            } else {
                return;
            }
        } else {
            return;
        }
        imageThread.start();
    }

    protected ComponentImageView[] createViews(final DuiLayout layout, final ComponentImageView upperView, final ComponentImageView innerView) {
        // [0]:外层框, [1]:内层stick，依赖于[0]
        upperView.setId(DuiLayout.componentIndex++);
        upperView.setTransitionName(transitionName);
        layout.componentViews.put(upperView.getId(), upperView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(spec.scaledWidth, spec.scaledHeight);
        upperView.setLayoutParams(layoutParams);
        upperView.setX(spec.x);
        upperView.setY(spec.y);
        // The tag tells the outer frame (false) from the moving inner part (true).
        upperView.setTag(false);
        upperView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        upperView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        upperView.setImageDrawable(normalImage);
        layout.savedAlphas.put(upperView.getId(), upperView.getX());
        layout.savedScales.put(upperView.getId(), upperView.getY());
        // 为了改变摇杆位置,需要保存最初的位置,resize后
        layout.savedXPositions.put(upperView.getId(), upperView.getX());
        layout.savedYPositions.put(upperView.getId(), upperView.getY());
        if (navigatorType.equalsIgnoreCase("stick")) {
            innerView.setId(upperView.getId() + layout.componentCount);
            innerView.setTransitionName(transitionName);
            layout.componentViews.put(innerView.getId(), innerView);
            innerView.setLayoutParams(new RelativeLayout.LayoutParams(stickSpec.scaledWidth, stickSpec.scaledHeight));
            // The stick starts at the frame origin plus its own offset from computeX and computeY.
            innerView.setX(spec.x + stickSpec.x);
            innerView.setY(spec.y + stickSpec.y);
            innerView.setTag(true);
            innerView.setImageDrawable(stickImage);
            innerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.savedAlphas.put(innerView.getId(), innerView.getX());
            layout.savedScales.put(innerView.getId(), innerView.getY());
            layout.savedXPositions.put(innerView.getId(), innerView.getX());
            layout.savedYPositions.put(innerView.getId(), innerView.getY());
        } else if (navigatorType.equalsIgnoreCase("dpad")) {
            // A dpad's inner view shares the frame's LayoutParams object and position. It gets no
            // drawable here and stays blank until one is set on it.
            innerView.setId(upperView.getId() + layout.componentCount);
            innerView.setTransitionName(transitionName);
            layout.componentViews.put(innerView.getId(), innerView);
            innerView.setLayoutParams(layoutParams);
            innerView.setX(spec.x);
            innerView.setY(spec.y);
            innerView.setTag(true);
            innerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        layout.savedAlphas.put(innerView.getId(), innerView.getX());
        layout.savedScales.put(innerView.getId(), innerView.getY());
        layout.savedXPositions.put(innerView.getId(), innerView.getX());
        layout.savedYPositions.put(innerView.getId(), innerView.getY());

        // Both views map back to this navigator, but componentIds records only the outer id.
        layout.components.put(upperView.getId(), this);
        layout.components.put(innerView.getId(), this);

        layout.componentIds.put(this, upperView.getId());

        ComponentImageView[] imageViews = new ComponentImageView[2];
        imageViews[0] = upperView;
        imageViews[1] = innerView;
        return imageViews;
    }
}
