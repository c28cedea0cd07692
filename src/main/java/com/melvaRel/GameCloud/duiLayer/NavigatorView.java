/*
 * Builds an on-screen direction control in one of two styles: a stick, which is a frame with a
 * movable knob drawn over it, or a dpad, which is a frame with an overlay of the same size.
 * updateLayout scales the configured frame into config, and for a stick also the knob into
 * stickSpec. createViews then reads those scaled values to size, place and register the two views,
 * so it must run after updateLayout. loadImages downloads the drawables on its own thread and
 * returns at once, and createViews uses whatever drawables the fields hold when it runs. style
 * picks the branch in updateLayout, loadImages and createViews, and direction picks how many
 * pressed images a dpad loads.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import widget.ComponentImageView;

import java.util.Map;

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

    protected Drawable backgroundImage;
    protected Drawable stickImage;
    protected Drawable downLeftImage;
    protected Drawable rightImage;
    /**
     * Number of dpad directions parsed from text. loadImages acts only on 4, which loads the four
     * straight directions, and on 8, which adds the four diagonals.
     */
    protected int direction;
    protected String style;
    /**
     * Knob geometry, which only the long constructor sets. The stick branches of updateLayout and
     * createViews read it, so the stick style needs that constructor, while dpad does not.
     */
    protected StickConfig stickSpec;
    /**
     * Scaled copies of the raw hot spot and range values. updateLayout fills them only for a
     * stick.
     */
    protected int stickOffsetX, stickOffsetY, stickWidth, stickHeight;
    protected Drawable rightDownImage;
    protected Drawable downImage;
    protected Drawable leftImage;
    protected Drawable leftUpImage;
    protected Drawable upImage;
    protected Drawable upRightImage;
    protected Drawable stickPressedImage;



    /**
     * Integer.parseInt throws NumberFormatException if direction is not a plain integer, so a bad
     * value stops construction.
     */
    protected NavigatorView(String transition_name, String name, String direction, String style, StickConfig config) {
        super(transition_name, name, config);
        // Sets transitionName to "navigator" through the override below, after the base
        // constructor has run.
        initTransitionName();
        this.direction = Integer.parseInt(direction);
        this.style = style;
    }


    /**
     * The stick offset and size are kept raw here and scaled only in updateLayout. They stay
     * zero until that runs with type "stick".
     */
    protected NavigatorView(String transition_name, String name, String direction, String style, StickConfig config, StickConfig stick_spec, String stickOffsetX, String stickOffsetY, String stickWidth, String stickHeight) {
        super(transition_name, name, config);
        initTransitionName();
        this.direction = Integer.parseInt(direction);
        this.style = style;
        this.stickSpec = stick_spec;
        this.hotSpotX = Integer.parseInt(stickOffsetX);
        this.hotSpotY = Integer.parseInt(stickOffsetY);
        this.range = Integer.parseInt(stickWidth);
        this.deadZone = Integer.parseInt(stickHeight);
    }

    /**
     * Returns the knob's left edge in pixels relative to the frame, where base_no is the frame's
     * scaled width. A one-letter prefix picks the anchor. L is an offset from the left. R is
     * measured from the right edge minus the scaled knob width. C adds the offset to half the
     * base. For example, with base 200, multiplier 2 and knob width 30, "R10" gives 200 - 20 - 60
     * = 120 and "C-15" gives -30 + 100 = 70.
     */
    private int computeStickX(int base_no, final float multiplier) {
        // An empty xText makes substring(0, 1) throw, and a bad number after L, R or C throws too,
        // because only the default branch catches NumberFormatException.
        switch (stickSpec.xText.substring(0, 1)) {
            case "L":
                return (int) (Integer.parseInt(stickSpec.xText.substring(1)) * multiplier);
            case "R":
                return base_no - (int) (Integer.parseInt(stickSpec.xText.substring(1)) * multiplier) - (int) (stickSpec.width * multiplier);
            case "C":
                // base_no / 2 is integer division, so an odd base of 201 gives a half of 100.
                return (int) (Integer.parseInt(stickSpec.xText.substring(1)) * multiplier + base_no / 2);
            default:
                // Text without a dot is an unanchored pixel offset that gets scaled. Text with a
                // dot is a fraction of the already scaled base, so no multiplier is applied. For
                // example, "0.25" on a base of 200 gives 50.
                if (stickSpec.xText.indexOf('.') == -1) {
                    try {
                        return (int) (Integer.parseInt(stickSpec.xText) * multiplier);
                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location x.");
                        // A value that cannot be parsed puts the knob at the frame's left edge
                        // instead of throwing.
                        return 0;
                    }
                } else {
                    try {
                        return (int) (base_no * Float.parseFloat(stickSpec.xText));

                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location x.");
                        return 0;
                    }
                }
        }
    }


    /**
     * Same rules as computeStickX on the vertical axis: T, B and M take the place of L, R and C.
     */
    private int computeStickY(int base_no, final float multiplier) {
        switch (stickSpec.yText.substring(0, 1)) {
            case "T":
                return (int) (Integer.parseInt(stickSpec.yText.substring(1)) * multiplier);
            case "B":
                // Mirrors the R case. With base 300, multiplier 1.5, "B20" and knob height 40, the
                // result is 300 - 30 - 60 = 210.
                return base_no - (int) (Integer.parseInt(stickSpec.yText.substring(1)) * multiplier) - (int) (stickSpec.height * multiplier);
            case "M":
                return (int) (Integer.parseInt(stickSpec.yText.substring(1)) * multiplier + base_no / 2);
            default:
                if (stickSpec.yText.indexOf('.') == -1) {
                    try {
                        return (int) (Integer.parseInt(stickSpec.yText) * multiplier);
                    } catch (NumberFormatException e) {
                        UBLog.c("UBNavigator", "Error type of stick location y.");
                        // A value that cannot be parsed puts the knob at the frame's top edge.
                        return 0;
                    }
                } else {
                    try {
                        return (int) (base_no * Float.parseFloat(stickSpec.yText));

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
     * config unchanged. Only a stick also scales the raw stick offsets and size from the long
     * constructor.
     */
    protected void updateLayout(final float multiplier, final int base_width, final int base_no) {
        if (style.equalsIgnoreCase("stick")) {
            // computeX and computeY come from the base class and place the frame against the full
            // base size.
            config.x = computeX(base_width, multiplier);
            config.y = computeY(base_no, multiplier);
            // Each scaled size is truncated by the int cast. A width of 75 at multiplier 1.5 gives
            // 112, not 112.5.
            config.scaledWidth = (int) (config.width * multiplier);
            config.scaledHeight = (int) (config.height * multiplier);
            // The stick position is relative to the frame and is computed against the frame's
            // scaled size. createViews adds config.x and config.y to place it on screen.
            stickSpec.x = computeStickX(config.scaledWidth, multiplier);
            stickSpec.y = computeStickY(config.scaledHeight, multiplier);
            // The knob size is scaled after its position. The R and B anchors use the unscaled
            // stickSpec width and height times the multiplier, not these fields.
            stickSpec.scaledWidth = (int) (stickSpec.width * multiplier);
            stickSpec.scaledHeight = (int) (stickSpec.height * multiplier);
            // For example, a raw hotSpotX of 8 at multiplier 1.5 becomes 12.
            stickOffsetX = (int) (hotSpotX * multiplier);
            stickOffsetY = (int) (hotSpotY * multiplier);
            stickWidth = (int) (range * multiplier);
            stickHeight = (int) (deadZone * multiplier);
            // Divides the scaled knob position back to base units. With stickSpec.x 120 and
            // multiplier 2 this gives 60. Truncation can lose a pixel when the multiplier is not a
            // whole number.
            stickLocation.set((int) (stickSpec.x / multiplier), (int) (stickSpec.y / multiplier));
            // childOffset keeps the scaled offset, whereas stickLocation keeps the unscaled one.
            childOffset.set(stickSpec.x, stickSpec.y);
            // The knob centre is half its scaled size and is local to the knob view. With a width
            // of 61 it gives 30.
            centerX = stickSpec.scaledWidth / 2;
            centerY = stickSpec.scaledHeight / 2;
        } else if (style.equalsIgnoreCase("dpad")) {
            // A dpad gets the same frame layout, but no knob values, so stickSpec and the stick
            // fields stay untouched.
            config.x = computeX(base_width, multiplier);
            config.y = computeY(base_no, multiplier);
            config.scaledWidth = (int) (config.width * multiplier);
            config.scaledHeight = (int) (config.height * multiplier);
        }
    }

    /**
     * In this class imageUrls is assigned only in loadImages. These setters read it directly, so
     * loadImages must run first.
     */
    protected void loadDownLeftImage(final DuiLayout layout) {
        // The individual setters use only the "_pressed" keys, while loadImages prefers "_tap"
        // keys when they are present.
        downLeftImage = loadImage(layout, imageUrls, "down-left_pressed", "ic_dpad_down_left_pressed");
    }

    protected void loadBackgroundImage(final DuiLayout layout) {
        backgroundImage = loadImage(layout, imageUrls, "navigator_normal", "ic_dpad_normal");
    }

    protected void loadRightDownImage(final DuiLayout layout) {
        rightDownImage = loadImage(layout, imageUrls, "down-right_pressed", "ic_dpad_right_down_pressed");
    }

    protected void loadRightImage(final DuiLayout layout) {
        rightImage = loadImage(layout, imageUrls, "right_pressed", "ic_dpad_right_pressed");
    }

    protected void loadUpImage(final DuiLayout layout) {
        upImage = loadImage(layout, imageUrls, "up_pressed", "ic_dpad_up_pressed");
    }

    protected void loadUpRightImage(final DuiLayout layout) {
        upRightImage = loadImage(layout, imageUrls, "up-right_pressed", "ic_dpad_up_right_pressed");
    }

    protected void loadLeftImage(final DuiLayout layout) {
        leftImage = loadImage(layout, imageUrls, "left_pressed", "ic_dpad_left_pressed");
    }

    protected void loadLeftUpImage(final DuiLayout layout) {
        leftUpImage = loadImage(layout, imageUrls, "up-left_pressed", "ic_dpad_left_up_pressed");
    }

    protected void loadDownImage(final DuiLayout layout) {
        downImage = loadImage(layout, imageUrls, "down_pressed", "ic_dpad_down_pressed");
    }

    @Override
    protected void loadImages(Map<String, String> imageUrls) {
        // The map is stored before any thread is built because the runnables read this field, not
        // the parameter.
        this.imageUrls = imageUrls;
        if (style.equalsIgnoreCase("stick")) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // download2 returns Object, and the cast assumes a Drawable. These fields are
                    // written on the load thread.
                    backgroundImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("navigator_normal"));
                    stickImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("stick_normal"));
                    // A tap image wins over a pressed image. If neither key exists,
                    // stickPressedImage keeps its earlier value.
                    if (NavigatorView.this.imageUrls.get("stick_tap") != null)
                        stickPressedImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("stick_tap"));
                    else if (NavigatorView.this.imageUrls.get("stick_pressed") != null)
                        stickPressedImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("stick_pressed"));
                }
            }, "UBNavigator.setImage()-stick");

        } else if (style.equalsIgnoreCase("dpad")) {
            if (direction == 4) {
                loadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("navigator_normal"));
                        // The presence of "right_tap" alone picks the tap set. When it is present,
                        // every other direction is read from its "_tap" key as well, even if those
                        // keys are missing from the map.
                        if (NavigatorView.this.imageUrls.get("right_tap") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("right_tap"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down_tap"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("left_tap"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up_tap"));
                        } else if (NavigatorView.this.imageUrls.get("right_pressed") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("right_pressed"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down_pressed"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("left_pressed"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up_pressed"));
                        }
                    }
                }, "UBNavigator.setImage()-dpad-direction-4");
            } else if (direction == 8) {
                loadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        backgroundImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("navigator_normal"));
                        // Same choice as the four-direction case, extended to the diagonal keys
                        // "down-right", "down-left", "up-left" and "up-right".
                        if (NavigatorView.this.imageUrls.get("right_tap") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("right_tap"));
                            rightDownImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down-right_tap"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down_tap"));
                            downLeftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down-left_tap"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("left_tap"));
                            leftUpImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up-left_tap"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up_tap"));
                            upRightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up-right_tap"));
                        } else if (NavigatorView.this.imageUrls.get("right_pressed") != null) {
                            rightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("right_pressed"));
                            rightDownImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down-right_pressed"));
                            downImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down_pressed"));
                            downLeftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("down-left_pressed"));
                            leftImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("left_pressed"));
                            leftUpImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up-left_pressed"));
                            upImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up_pressed"));
                            upRightImage = (Drawable) ImageDownloader.download2(NavigatorView.this.imageUrls.get("up-right_pressed"));
                        }
                    }
                }, "UBNavigator.setImage()-dpad-direction-8");
            } else {
                // Any direction other than 4 or 8 starts no thread and leaves loadThread as it
                // was.
                return;
            }
        } else {
            // A style other than stick or dpad also returns before reaching start().
            return;
        }
        // Reached only after one of the branches above has assigned a new thread. The method
        // returns while the downloads still run.
        loadThread.start();
    }

    protected ComponentImageView[] createViews(final DuiLayout layout, final ComponentImageView upperView, final ComponentImageView innerView) {
        // [0]:外层框, [1]:内层stick，依赖于[0]
        upperView.setId(DuiLayout.componentIndex++);
        upperView.setTransitionName(transitionName);
        layout.componentViews.put(upperView.getId(), upperView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(config.scaledWidth, config.scaledHeight);
        upperView.setLayoutParams(layoutParams);
        upperView.setX(config.x);
        upperView.setY(config.y);
        // The tag separates the frame (false) from the inner view (true).
        upperView.setTag(false);
        upperView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        upperView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        upperView.setImageDrawable(backgroundImage);
        // Baseline alpha, scale and position are stored by view id in the layout's maps.
        layout.savedAlphas.put(upperView.getId(), upperView.getAlpha());
        layout.savedScales.put(upperView.getId(), upperView.getScaleX());
        // 为了改变摇杆位置,需要保存最初的位置,resize后
        layout.savedXPositions.put(upperView.getId(), upperView.getX());
        layout.savedYPositions.put(upperView.getId(), upperView.getY());
        if (style.equalsIgnoreCase("stick")) {
            // The inner id is offset from the frame id by componentCount. For example, frame 5
            // with componentCount 12 gives 17, so each pair's ids differ by the same amount.
            innerView.setId(upperView.getId() + layout.componentCount);
            innerView.setTransitionName(transitionName);
            layout.componentViews.put(innerView.getId(), innerView);
            // The knob uses the scaled stickSpec size from updateLayout, not the frame size.
            innerView.setLayoutParams(new RelativeLayout.LayoutParams(stickSpec.scaledWidth, stickSpec.scaledHeight));
            // The stick starts at the frame origin plus its own offset from computeStickX and computeStickY.
            innerView.setX(config.x + stickSpec.x);
            innerView.setY(config.y + stickSpec.y);
            innerView.setTag(true);
            innerView.setImageDrawable(stickImage);
            innerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.savedAlphas.put(innerView.getId(), innerView.getAlpha());
            layout.savedScales.put(innerView.getId(), innerView.getScaleX());
            layout.savedXPositions.put(innerView.getId(), innerView.getX());
            layout.savedYPositions.put(innerView.getId(), innerView.getY());
        } else if (style.equalsIgnoreCase("dpad")) {
            innerView.setId(upperView.getId() + layout.componentCount);
            innerView.setTransitionName(transitionName);
            layout.componentViews.put(innerView.getId(), innerView);
            // The dpad overlay shares the frame's LayoutParams object and position, so it covers
            // the frame exactly. No drawable is set on it here.
            innerView.setLayoutParams(layoutParams);
            innerView.setX(config.x);
            innerView.setY(config.y);
            innerView.setTag(true);
            innerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // For a stick these entries were already written above, and the same keys are simply
        // written again. For a dpad these are the only saved values of the inner view.
        layout.savedAlphas.put(innerView.getId(), innerView.getAlpha());
        layout.savedScales.put(innerView.getId(), innerView.getScaleX());
        layout.savedXPositions.put(innerView.getId(), innerView.getX());
        layout.savedYPositions.put(innerView.getId(), innerView.getY());

        // Both view ids map to this element, so a lookup by either view finds the same navigator.
        // The reverse map holds only the frame's id.
        layout.components.put(upperView.getId(), this);
        layout.components.put(innerView.getId(), this);

        layout.componentIds.put(this, upperView.getId());

        // Index 0 is the frame and index 1 is the knob or overlay.
        ComponentImageView[] imageViews = new ComponentImageView[2];
        imageViews[0] = upperView;
        imageViews[1] = innerView;
        return imageViews;
    }
}
