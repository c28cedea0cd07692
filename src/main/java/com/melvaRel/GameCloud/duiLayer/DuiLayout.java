/*
 * Builds on-screen controller widgets (buttons, triggers, joysticks, navigators and touch areas)
 * from a ControlSpec inside a FrameLayout. Each widget's touches become calls on DuiCallback.
 * setupDuiLayer waits until the root layout has a size, resets the shared maps, joins the image
 * loader threads, and then, on the UI thread, clears the root and builds every element with its
 * type's builder. After that it adds the cancel and zoom sub-icons and reapplies visibility, color
 * and alpha. Views are found by id: a component view's child sits at its id plus componentCount,
 * and its sub-icons use its id plus twice componentCount. In edit mode the same listeners drag
 * views, the cancel icon deletes a component, and the zoom icons drive a 20 ms timer through
 * ScaleState.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;

import com.melvaRel.GameCloud.utils.Version;
import widget.ComponentImageView;

/*
 * The DUI layer draws the virtual controller icons over the game screen. Each icon belongs to a component of the
 * layout (button, trigger, joystick, navigator or touch area) and sends its input through the callback.
 */
public class DuiLayout {
    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 1;

    protected final static String SDK_TAG = "SDK";
    private static final String LOG_TAG = "DUILayout";

    /**
     * Added to an analog value before it is stored in a component's state, so a stored value of 0
     * or more stays apart from the markers 0 (idle) and 1 (held in the dead zone). Release
     * handlers subtract it to get the last value back.
     */
    private static final int ENCODED_OFFSET = 255;

    /**
     * Joystick centre coordinate. It is sent for both axes in the dead zone and on release, and
     * release steps move toward it.
     */
    private static final int MID_POSITION = 127;
    /**
     * Pixel size of the cancel icon. positionSubIcon also takes its half, 35, as the offset for
     * all three sub-icons.
     */
    private static final int CANCEL_ICON_SIZE = 70;
    private static final int ZOOM_ICON_SIZE = 50;
    private static final int ZOOM_BUTTON_SIZE = 50;
    private static final int DIRECTION_BASE = 10;
    /**
     * With setDuiAlpha's mapping an input of 1.0 stays 1.0, so this is both the default input and
     * the default stored alpha.
     */
    private static final float DEFAULT_ALPHA = 1.0F;
    /**
     * Lowest alpha setDuiAlpha can produce: an input of 0 maps to exactly this value.
     */
    private static final float MIN_ALPHA = 0.4F;

    private static final float MAX_ALPHA = 1.0F;
    private static final String DEFAULT_COLOR = "#FFFFFF";
    /**
     * Static, so every instance shares it. initComponentMaps and initLayoutComponents2 set it back
     * to 0 before each rebuild.
     */
    protected static int componentIndex = 0;
    /**
     * Per-tick factor while a zoom-in icon is held. Starting from scale 1.0, 1.01^40 is about
     * 1.489 and 1.01^41 is about 1.504, so 40 ticks (about 800 ms) reach the upper limit.
     */
    private static final float SCALE_UP_FACTOR = 1.01F;
    private static final float SCALE_DOWN_FACTOR = 0.99F;
    /**
     * Scale ratios are accepted only strictly between MIN_SCALE_RATIO and MAX_SCALE_RATIO. A step
     * that would reach either bound is refused and the view keeps its size.
     */
    private static final float MAX_SCALE_RATIO = 1.5F;
    private static final float MIN_SCALE_RATIO = 0.5F;

    /**
     * Period of the scale timer. Each tick applies one SCALE_UP_FACTOR or SCALE_DOWN_FACTOR step
     * to the held icon's component.
     */
    private static final int SCALE_TICK_MS = 20;
    private static float SCALE_STEP = 0.05F;
    private final int pendingId = -1;
    /**
     * The zoom icon listeners write this and the timer task reads it. Its volatile fields carry
     * the current factor and target view between those threads.
     */
    final ScaleState scaleState = new ScaleState();
    private final DuiCallback callback;
    private final FrameLayout rootLayout;
    /**
     * Layout given to the constructor. resetDuiToDefaultSetting2 restores it, and
     * showResetDuiDialog2 compares the current layout against it.
     */
    private final ControlSpec defaultLayout;
    /**
     * Number of layout children. It is also the id stride: child views sit at id + componentCount
     * and sub-icons at id + 2 * componentCount.
     */
    protected int componentCount;
    /**
     * Elements keyed by view id. Child view ids are keys too: the listeners cast
     * components.get(childId) to the parent's type, and the joystick keeps its y value in the
     * state of the element under the child id.
     */
    protected Map<Integer, BaseLayoutElement> components;
    protected Map<BaseLayoutElement, Integer> componentIds;
    /**
     * Every component and child image view by id. Listeners look up child views here, and the
     * alpha, color, visibility and ACTION_UP broadcasts walk it.
     */
    protected Map<Integer, ComponentImageView> componentViews;
    /**
     * Rest positions of views. Touch handlers use them as origins and snap child views back to
     * them on release. Edit-mode drags and scaleTrigger update them.
     */
    protected Map<Integer, Float> savedXPositions, savedYPositions;
    /**
     * Pointer ids other than 0 that went down on a touch area. Each event on a touch area also
     * reports the position of every pointer listed here.
     */
    private final ArrayList<Integer> activePointerIds = new ArrayList<>();
    /**
     * Every use checks for null. It is made visible on a touch area's first ACTION_DOWN and hidden
     * when the last pointer lifts.
     */
    private ImageView touchReactImage;
    /**
     * The cancel, increase and decrease icon maps are keyed by the owning component's view id, not
     * by the icon's own id.
     */
    private Map<Integer, ComponentImageView> cancelViews;
    private Map<Integer, ComponentImageView> increaseViews;
    private Map<Integer, ComponentImageView> decreaseViews;
    protected Map<Integer, Float> savedScales, savedAlphas;
    /**
     * Created by startScaleTimer and shut down and set to null by stopScaleTimer. While it exists,
     * its task ticks every SCALE_TICK_MS.
     */
    ScheduledExecutorService scaleExecutor;
    private int deviceWidth = 0;
    private int deviceHeight = 0;
    /**
     * Ratio used for the last layoutComponents run. resetLayoutParameter2 rebuilds only when a
     * newly computed ratio differs from it.
     */
    private float scale = 0;
    private ControlSpec layout;
    /**
     * View that edit-mode drags move, or -1 for none. A view becomes selected only when it
     * receives ACTION_UP in edit mode.
     */
    private int lastEditViewId = -1;
    private boolean visible = true;
    private boolean editMode = false;
    private boolean hapticFeedback = true;
    private boolean touchEnabled = true;
    /**
     * Set by any edit-mode drag, cancel or zoom touch, and cleared when edit mode is turned on.
     * showSaveDuiDialog2 does nothing while it is false.
     */
    private boolean userEdited = false;
    /**
     * Stored after setDuiAlpha's mapping, so it always lies between 0.4 and 1.0. Views return to
     * it when released, and pressing raises them to 1.0.
     */
    private float alpha = DEFAULT_ALPHA;

    private String color = DEFAULT_COLOR;
    /**
     * Subtracted from raw screen coordinates during edit drags, so the view's centre follows the
     * finger even when the root layout is offset from the screen origin.
     */
    private int cutoutShiftX = 0;
    private int cutoutShiftY = 0;

    private final ContextProvider contextProvider;
    private final boolean colorEnabled;
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // A view that is not the selected one only reacts to ACTION_UP here, so the first
            // touch on a new view selects it and the next gesture drags it.
            if (editMode) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateSubIcons(view);
                    setLastEditView2(view);
                } else if (lastEditViewId == view.getId()) {
                    userEdited = true;

                    // Raw coordinates below 0 pin the view to the edge, and coordinates beyond the
                    // root size place the view's corner at the far edge. Otherwise the view is
                    // centred under the finger: raw X 500, width 100 and cutoutShiftX 40 give X =
                    // 500 - 50 - 40 = 410.
                    if (event.getRawY() < 0) {
                        view.setY(0);
                    } else {
                        view.setY(event.getRawY() > rootLayout.getHeight() ? rootLayout.getHeight() : event.getRawY() - view.getLayoutParams().height / 2 - cutoutShiftY);
                    }
                    if (event.getRawX() < 0) {
                        view.setX(0);
                    } else {
                        view.setX(event.getRawX() > rootLayout.getWidth() ? rootLayout.getWidth() : event.getRawX() - view.getLayoutParams().width / 2 - cutoutShiftX);
                    }

                    updateSubIcons(view);
                }
                return true;
            } else {
                // Returning false leaves the event unconsumed, so a disabled layer lets touches
                // pass on.
                if (!touchEnabled)
                    return false;
                ComponentImageView buttonImageView = (ComponentImageView) view;
                Drawable buttonDrawable;
                // A press gives optional haptic feedback, full opacity, the pressed image and a
                // callback whose third argument is 1. Release or cancel restores alpha and the
                // normal image and sends 0.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hapticFeedback)
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    buttonImageView.setAlpha(MAX_ALPHA);
                    // layout.properties maps the element's id to the key that sendComponentEvent
                    // receives. A button sends 0 for each of the remaining numeric values.
                    callback.sendComponentEvent(1, layout.properties.get(components.get(buttonImageView.getId()).id), 1, 0, 0, 0, null);
                    buttonDrawable = ((ButtonComponent) components.get(buttonImageView.getId())).pressedImage;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {// 手指离开屏幕
                    buttonImageView.setAlpha(alpha);
                    callback.sendComponentEvent(1, layout.properties.get(components.get(buttonImageView.getId()).id), 0, 0, 0, 0, null);
                    buttonDrawable = ((ButtonComponent) components.get(buttonImageView.getId())).normalImage;
                } else
                    return true;
                buttonImageView.setImageDrawable(buttonDrawable);
                return true;
            }
        }
    };
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener triggerTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (editMode) {// 编辑模式下，可以拖动元素改变位置
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateSubIcons(view);
                    setLastEditView2(view);
                } else if (lastEditViewId == view.getId()) {
                    userEdited = true;
                    ComponentImageView parentView = (ComponentImageView) view;
                    TriggerView ubTrigger = (TriggerView) components.get(parentView.getId());
                    if (event.getRawY() < 0)
                        parentView.setY(0);
                    else
                        parentView.setY(event.getRawY() > rootLayout.getHeight() ? rootLayout.getHeight() : event.getRawY() - parentView.getLayoutParams().height / 2 - cutoutShiftY);
                    if (event.getRawX() < 0)
                        parentView.setX(0);
                    else
                        parentView.setX(event.getRawX() > rootLayout.getWidth() ? rootLayout.getWidth() : event.getRawX() - parentView.getLayoutParams().width / 2 - cutoutShiftX);
                    // Storing the dragged positions matters: outside edit mode the rest point and
                    // the handle's snap-back position are read from savedXPositions and
                    // savedYPositions.
                    savedXPositions.put(parentView.getId(), parentView.getX());
                    savedYPositions.put(parentView.getId(), parentView.getY());

                    // The handle view is found under the track's id plus componentCount. A trigger
                    // without one keeps only the track's position.
                    ComponentImageView childView = componentViews.get(parentView.getId() + componentCount);
                    if (childView != null) {
                        if (ubTrigger != null) {
                            childView.setX(parentView.getX() + ubTrigger.childOffset.x);
                            childView.setY(parentView.getY() + ubTrigger.childOffset.y);
                        }
                        savedXPositions.put(childView.getId(), childView.getX());
                        savedYPositions.put(childView.getId(), childView.getY());
                    }
                    updateSubIcons(view);
                }
                return true;
            } else {
                if (!touchEnabled) {
                    return false;
                }
                ComponentImageView parentView = (ComponentImageView) view;
                ComponentImageView childView = componentViews.get(parentView.getId() + componentCount);// 子view的id比父view的id大
                TriggerView triggerComponent = (TriggerView) components.get(parentView.getId());
                // On release the handle snaps back. If the trigger never left the dead zone (state
                // 0 or 1), one release event is sent. Otherwise the last value is decoded and two
                // moves at 66% and 33% of it come before the release: a last value of 150 sends
                // 99, then 49, then the release.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {// 手指离开屏幕
                    parentView.setAlpha(alpha);
                    childView.setAlpha(alpha);
                    childView.setImageDrawable(((TriggerView) components.get(childView.getId())).handleImage);
                    childView.setX(savedXPositions.get(childView.getId()));// childView回到初始位置
                    childView.setY(savedYPositions.get(childView.getId()));
                    if (components.get(parentView.getId()).state == 0 || components.get(parentView.getId()).state == 1) {
                        callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, null);
                    } else {
                        int up_distance = components.get(parentView.getId()).state - ENCODED_OFFSET;
                        callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 3, 0, 0, (int) (up_distance * 0.66), null);
                        callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 3, 0, 0, (int) (up_distance * 0.33), null);
                        callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, null);
                    }
                    // Resetting to 0 makes the next touch a fresh first contact.
                    components.get(parentView.getId()).state = 0;
                } else if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {// 手指在移动
                    parentView.setAlpha(1.0f);
                    childView.setAlpha(1.0f);
                    childView.setImageDrawable(((TriggerView) components.get(childView.getId())).handlePressedImage);// 点击后的子图片
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (hapticFeedback)
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }

                    // minPos和maxPos是子view中心在滑动方向上的范围
                    float realPos, minPos, maxPos;
                    float fingerPos, fingerX, fingerY;
                    float maxTriggerDis;
                    // For "up", maxPos is the handle centre at rest and minPos lies maxTravel
                    // above it. realPos is how far the finger is above rest. Below rest clamps to
                    // rest and beyond maxTravel clamps to minPos: maxPos 600, maxTravel 100 and
                    // finger Y 550 give realPos 50, so the handle centre sits at 550.
                    if (triggerComponent.direction.equalsIgnoreCase("up")) {
                        fingerY = savedYPositions.get(parentView.getId()) + event.getY();
                        maxPos = savedYPositions.get(parentView.getId()) + triggerComponent.childOffset.y + triggerComponent.centerY;
                        maxTriggerDis = triggerComponent.maxTravel;
                        minPos = maxPos - maxTriggerDis;// minPos是最高点
                        realPos = maxPos - fingerY;
                        childView.setY(realPos < 0 ? maxPos - childView.getLayoutParams().height / 2 : realPos > maxTriggerDis ? minPos - childView.getLayoutParams().height / 2 : fingerY - childView.getLayoutParams().height / 2);
                        fingerPos = childView.getY() + childView.getLayoutParams().height / 2;
                    } else if (triggerComponent.direction.equalsIgnoreCase("down")) {
                        fingerY = savedYPositions.get(parentView.getId()) + event.getY();
                        minPos = savedYPositions.get(parentView.getId()) + triggerComponent.childOffset.y + triggerComponent.centerY;
                        maxTriggerDis = triggerComponent.maxTravel;
                        maxPos = minPos + maxTriggerDis;
                        realPos = fingerY - minPos;
                        childView.setY(realPos < 0 ? minPos - childView.getLayoutParams().height / 2 : realPos > maxTriggerDis ? maxPos - childView.getLayoutParams().height / 2 : fingerY - childView.getLayoutParams().height / 2);
                        fingerPos = childView.getY() + childView.getLayoutParams().height / 2;
                    } else {
                        // Horizontal versions of the same clamp. "right" travels toward larger X
                        // from a rest point at minPos, and "left" travels toward smaller X from a
                        // rest point at maxPos.
                        if (triggerComponent.direction.equalsIgnoreCase("right")) {
                            fingerX = savedXPositions.get(parentView.getId()) + event.getX();
                            minPos = savedXPositions.get(parentView.getId()) + triggerComponent.childOffset.x + triggerComponent.centerX;
                            maxTriggerDis = triggerComponent.maxTravel;
                            maxPos = minPos + maxTriggerDis;
                            realPos = fingerX - minPos;
                            childView.setX(realPos < 0 ? minPos - childView.getLayoutParams().width / 2
                                    : realPos > maxTriggerDis ? maxPos - childView.getLayoutParams().width / 2
                                    : fingerX - childView.getLayoutParams().width / 2);
                            fingerPos = childView.getX() + childView.getLayoutParams().width / 2;
                        } else if (triggerComponent.direction.equalsIgnoreCase("left")) {
                            fingerX = savedXPositions.get(parentView.getId()) + event.getX();
                            maxPos = savedXPositions.get(parentView.getId()) + triggerComponent.childOffset.x + triggerComponent.centerX;
                            maxTriggerDis = triggerComponent.maxTravel;
                            minPos = maxPos - maxTriggerDis;// minPos是最左点
                            realPos = maxPos - fingerX;
                            childView.setX(realPos < 0 ? maxPos - childView.getLayoutParams().width / 2
                                    : realPos > maxTriggerDis ? minPos - childView.getLayoutParams().width / 2
                                    : fingerX - childView.getLayoutParams().width / 2);
                            fingerPos = childView.getX() + childView.getLayoutParams().width / 2;
                        } else {
                            UBLog.info(LOG_TAG, "Error type of trigger.");
                            return false;
                        }
                    }

                    // For up and left, v runs from 0 with the handle centre at minPos to 255 at
                    // maxPos; for down and right it is mirrored, so rest gives 255 there too. The
                    // value sent is 255 - v. Example: an up trigger with maxTravel 100 and the
                    // handle centre 25 px past minPos gives (int)(25 * 2.55) = 63, so 192 is sent.
                    // The handle centre was clamped between the two ends just above, which keeps v
                    // within 0..255 up to the rounding of the half size.
                    int v = (int) ((fingerPos - minPos) * 255f / (maxPos - minPos));
                    if (triggerComponent.direction.equalsIgnoreCase("down") || triggerComponent.direction.equalsIgnoreCase("right"))
                        v = 255 - v;
                    childView.setImageDrawable(((TriggerView) components.get(childView.getId())).handlePressedImage);
                    childView.setVisibility(View.VISIBLE);
                    // First contact: a finger at or short of the dead zone (realPos may be
                    // negative) sends 1 with value 0 and marks state 1. Otherwise it sends 1 with
                    // the value 255 - v and stores that value plus the offset.
                    if (components.get(parentView.getId()).state == 0) {
                        if (realPos <= triggerComponent.deadZone) {
                            callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 1, 0, 0, 0, null);
                            components.get(parentView.getId()).state = 1;
                        } else {
                            callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 1, 0, 0, ENCODED_OFFSET - v, null);
                            components.get(parentView.getId()).state = ENCODED_OFFSET - v + ENCODED_OFFSET;
                        }
                    } else {
                        // Only a trigger still marked 1 sends 4 while inside the dead zone. Once a
                        // value has been stored, moving back into the dead zone sends 3 with the
                        // current value, because the state is no longer 1.
                        if (components.get(parentView.getId()).state == 1 && realPos <= triggerComponent.deadZone) {
                            callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 4, 0, 0, 0, null);
                            components.get(parentView.getId()).state = 1;
                        } else {
                            callback.sendComponentEvent(4, layout.properties.get(components.get(parentView.getId()).id), 3, 0, 0, ENCODED_OFFSET - v, null);
                            components.get(parentView.getId()).state = ENCODED_OFFSET - v + ENCODED_OFFSET;
                        }
                    }
                }
                return true;
            }
        }
    };
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener joystickTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (editMode) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateSubIcons(view);
                    setLastEditView2(view);
                } else if (lastEditViewId == view.getId()) {
                    userEdited = true;
                    ComponentImageView parentView = (ComponentImageView) view;
                    JoystickControl ubJoystick = (JoystickControl) components.get(parentView.getId());
                    if (event.getRawY() < 0)
                        parentView.setY(0);
                    else
                        parentView.setY(event.getRawY() > rootLayout.getHeight() ? rootLayout.getHeight() : event.getRawY()
                                - parentView.getLayoutParams().height / 2 - cutoutShiftY);
                    if (event.getRawX() < 0)
                        parentView.setX(0);
                    else if (event.getRawX() > rootLayout.getWidth()) {
                        parentView.setX(rootLayout.getWidth());
                    } else {
                        parentView.setX(event.getRawX() - parentView.getLayoutParams().width / 2 - cutoutShiftX);
                    }
                    savedXPositions.put(parentView.getId(), parentView.getX());
                    savedYPositions.put(parentView.getId(), parentView.getY());

                    ComponentImageView childView = componentViews.get(parentView.getId() + componentCount);
                    if (childView != null) {
                        childView.setX(parentView.getX() + ubJoystick.childOffset.x);
                        childView.setY(parentView.getY() + ubJoystick.childOffset.y);
                        savedXPositions.put(childView.getId(), childView.getX());
                        savedYPositions.put(childView.getId(), childView.getY());
                    }
                    updateSubIcons(view);
                }
                return true;
            } else {
                if (!touchEnabled)
                    return false;
                ComponentImageView parentView = (ComponentImageView) view;
                ComponentImageView childView = componentViews.get(parentView.getId() + componentCount);// 子view的id比父view的id大
                JoystickControl ubJoystick = (JoystickControl) components.get(parentView.getId());
                // Release restores the normal images and snaps the stick back. If the stick never
                // left the dead zone, only the centre is sent.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {// 当手指从屏幕松开时

                    parentView.setAlpha(alpha);
                    parentView.setImageDrawable(((JoystickControl) components.get(childView.getId())).backgroundImage);
                    childView.setAlpha(alpha);// 设置子view的透明度，与parentView一样
                    childView.setImageDrawable(((JoystickControl) components.get(childView.getId())).stickImage);
                    childView.setX(savedXPositions.get(childView.getId()));// 让childView回到初始位置
                    childView.setY(savedYPositions.get(childView.getId()));
                    if (components.get(parentView.getId()).state == 0 || components.get(parentView.getId()).state == 1) {// 如果位于中心
                        callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 0, MID_POSITION, MID_POSITION, 0, null);
                        components.get(parentView.getId()).state = 0;
                    } else {
                        // Both axes are decoded from the two states, and two steps move them
                        // toward 127 before the final centre event. A last x of 227 sends 194 (33%
                        // of the way back), then 161 (66%), then 127; a last y of 27 sends 60, 93,
                        // then 127.
                        int up_distance = components.get(parentView.getId()).state - ENCODED_OFFSET;
                        int uD = components.get(childView.getId()).state - ENCODED_OFFSET;
                        int normalized_x0, normalized_x1, normalized_y0, normalized_y1;
                        if (up_distance < MID_POSITION) {
                            normalized_x0 = (int) (up_distance + 0.66 * (MID_POSITION - up_distance));
                            normalized_x1 = (int) (up_distance + 0.33 * (MID_POSITION - up_distance));
                        } else {
                            normalized_x0 = (int) (up_distance - 0.66 * (up_distance - MID_POSITION));
                            normalized_x1 = (int) (up_distance - 0.33 * (up_distance - MID_POSITION));
                        }
                        if (uD < MID_POSITION) {
                            normalized_y0 = (int) (uD + 0.66 * (MID_POSITION - uD));
                            normalized_y1 = (int) (uD + 0.33 * (MID_POSITION - uD));
                        } else {
                            normalized_y0 = (int) (uD - 0.66 * (uD - MID_POSITION));
                            normalized_y1 = (int) (uD - 0.33 * (uD - MID_POSITION));
                        }
                        callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 3, normalized_x1, normalized_y1, 0, null);
                        callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 3, normalized_x0, normalized_y0, 0, null);
                        callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 0, MID_POSITION, MID_POSITION, 0, null);

                        components.get(parentView.getId()).state = 0;
                    }
                } else if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE))// 手指在移动
                {
                    parentView.setAlpha(1.0f);
                    parentView.setImageDrawable(((JoystickControl) components.get(childView.getId())).backgroundPressedImage);
                    childView.setAlpha(1.0f);// 设置子view的透明度，与parentView一样
                    childView.setImageDrawable(((JoystickControl) components.get(childView.getId())).stickPressedImage);
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (hapticFeedback)
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }

                    // 偏移量
                    float orignal_x = event.getX();
                    float orignal_y = event.getY();

                    // 根据大区域的坐标和子图片的偏移量确定坐标原点
                    float origin_x = savedXPositions.get(parentView.getId()) + ubJoystick.childOffset.x + ubJoystick.centerX;
                    float origin_y = savedYPositions.get(parentView.getId()) + ubJoystick.childOffset.y + ubJoystick.centerY;

                    // 手指点击的位置
                    float movedX = savedXPositions.get(parentView.getId()) + orignal_x;
                    float movedY = savedYPositions.get(parentView.getId()) + orignal_y;

                    float dx = movedX - origin_x;
                    float dy = movedY - origin_y;
                    double vecLen = Math.sqrt(dx * dx + dy * dy);
                    float child_x;
                    float child_y;
                    // Inside the radius the stick centre sits under the finger. Outside, the
                    // offset is scaled down to the radius along the same direction: radius 100
                    // with dx 200 and dy 0 gives vecLen 200, so the stick centre lands at origin_x
                    // + 100.
                    if (vecLen <= ubJoystick.radius) {// 如果落在圆圈内里
                        child_x = movedX - childView.getLayoutParams().width / 2;
                        child_y = movedY - childView.getLayoutParams().height / 2;
                    } else {
                        child_x = origin_x + (float) ((dx * ubJoystick.radius) / vecLen) - childView.getLayoutParams().width / 2;
                        child_y = origin_y + (float) ((dy * ubJoystick.radius) / vecLen) - childView.getLayoutParams().height / 2;
                    }
                    childView.setX(child_x);
                    childView.setY(child_y);
                    // 根据子view相对初始位置的偏移量按父view宽度归一化到(0,256)
                    float ratio = 256.0F / parentView.getLayoutParams().width;
                    int x0 = (int) ((childView.getX() - (savedXPositions.get(childView.getId()) - childView.getLayoutParams().width)) * ratio);
                    int x1 = (int) ((childView.getY() - (savedYPositions.get(childView.getId()) - childView.getLayoutParams().height)) * ratio);

                    // Same scheme as the trigger. From idle, a touch inside the dead zone sends 1
                    // at the centre and marks state 1; otherwise it sends 1 with the position and
                    // stores x and y plus the offset. Later moves send 4 at the centre only while
                    // the state is still 1 and inside the dead zone, and send 3 with the position
                    // otherwise.
                    if (components.get(parentView.getId()).state == 0) // idle
                    {
                        if (vecLen <= ubJoystick.deadZone) {
                            callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 1, MID_POSITION, MID_POSITION, 0, null);
                            components.get(parentView.getId()).state = 1;
                        } else {
                            callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 1, x0, x1, 0, null);
                            components.get(parentView.getId()).state = x0 + ENCODED_OFFSET;
                            components.get(childView.getId()).state = x1 + ENCODED_OFFSET;
                        }
                    } else {
                        if (components.get(parentView.getId()).state == 1 && vecLen <= ubJoystick.deadZone) {
                            callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 4, MID_POSITION, MID_POSITION, 0, null);
                        } else {
                            callback.sendComponentEvent(2, layout.properties.get(components.get(parentView.getId()).id), 3, x0, x1, 0, null);
                            components.get(parentView.getId()).state = x0 + ENCODED_OFFSET;
                            components.get(childView.getId()).state = x1 + ENCODED_OFFSET;
                        }
                    }
                }
                return true;
            }
        }
    };
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener navigatorTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (editMode) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    updateSubIcons(view);
                    setLastEditView2(view);
                } else if (lastEditViewId == view.getId()) {
                    userEdited = true;
                    ComponentImageView parentView = (ComponentImageView) view;
                    NavigatorView ubNavigator = (NavigatorView) components.get(parentView.getId());
                    if (event.getRawY() < 0)
                        parentView.setY(0);
                    else
                        parentView.setY(event.getRawY() > rootLayout.getHeight() ? rootLayout.getHeight() : event.getRawY()
                                - parentView.getLayoutParams().height / 2 - cutoutShiftY);
                    float rawX = event.getRawX();
                    if (rawX < 0)
                        parentView.setX(0);
                    else
                        parentView.setX(event.getRawX() > rootLayout.getWidth() ? rootLayout.getWidth() : event.getRawX()
                                - parentView.getLayoutParams().width / 2 - cutoutShiftX);
                    savedXPositions.put(parentView.getId(), parentView.getX());
                    savedYPositions.put(parentView.getId(), parentView.getY());

                    ComponentImageView childView = componentViews.get(parentView.getId() + componentCount);
                    if (childView != null) {
                        // A "stick" child follows at childOffset. A "dpad" child sits at the
                        // base's own corner.
                        if (ubNavigator.style.equalsIgnoreCase("stick")) {
                            childView.setX(parentView.getX() + ubNavigator.childOffset.x);
                            childView.setY(parentView.getY() + ubNavigator.childOffset.y);
                        } else if (ubNavigator.style.equalsIgnoreCase("dpad")) {
                            childView.setX(parentView.getX());
                            childView.setY(parentView.getY());
                        }
                        savedXPositions.put(childView.getId(), childView.getX());
                        savedYPositions.put(childView.getId(), childView.getY());
                    }
                    updateSubIcons(view);
                }
                return true;
            } else {
                if (!touchEnabled)
                    return false;

                ComponentImageView parentView = (ComponentImageView) view;
                ComponentImageView childView = componentViews.get(parentView.getId() + componentCount);
                NavigatorView ubNavigator = (NavigatorView) components.get(parentView.getId());
                // 上一次按下的方向
                String[] buttons = new String[2];
                switch (components.get(parentView.getId()).state) {
                    case 0: {
                        buttons[0] = "normal";
                        buttons[1] = null;
                        break;
                    }
                    case 10: {
                        buttons[0] = "up";
                        buttons[1] = null;
                        break;
                    }
                    case 11: {
                        buttons[0] = "right";
                        buttons[1] = null;
                        break;
                    }
                    case 12: {
                        buttons[0] = "down";
                        buttons[1] = null;
                        break;
                    }
                    case 13: {
                        buttons[0] = "left";
                        buttons[1] = null;
                        break;
                    }
                    case 14: {
                        buttons[0] = "up";
                        buttons[1] = "right";
                        break;
                    }
                    case 15: {
                        buttons[0] = "right";
                        buttons[1] = "down";
                        break;
                    }
                    case 16: {
                        buttons[0] = "down";
                        buttons[1] = "left";
                        break;
                    }
                    case 17: {
                        buttons[0] = "left";
                        buttons[1] = "up";
                        break;
                    }
                    default: {
                        buttons[0] = "ERROR";
                        buttons[1] = "ERROR";
                    }
                }
                int Right = 11;
                int Right_Up = 14;
                int Up = 10;
                int Left_Up = 17;
                int Left = 13;
                int Left_Down = 16;
                int Down = 12;
                int Right_Down = 15;

                // Release restores alpha and the background image, returns the child to its saved
                // place and releases every direction previously held, first the primary, then any
                // secondary.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    parentView.setAlpha(alpha);
                    childView.setAlpha(alpha);
                    parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).backgroundImage);
                    if (ubNavigator.style.equalsIgnoreCase("stick"))
                        childView.setImageDrawable(((NavigatorView) components.get(childView.getId())).stickImage);

                    childView.setX(savedXPositions.get(childView.getId()));
                    childView.setY(savedYPositions.get(childView.getId()));

                    if (!buttons[0].equalsIgnoreCase("normal")) {
                        callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, buttons[0]);
                        if (buttons[1] != null)
                            callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, buttons[1]);
                    }
                    components.get(parentView.getId()).state = 0;
                } else if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
                    parentView.setAlpha(MAX_ALPHA);
                    childView.setAlpha(MAX_ALPHA);
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (hapticFeedback)
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                    // 手指实际坐标
                    float movedX = parentView.getX() + event.getX();
                    float movedY = parentView.getY() + event.getY();

                    // 根据大区域的坐标和子图片的偏移量确定坐标原点
                    float origin_x;
                    float origin_y;
                    float dx;
                    float dy;
                    double vecLen;
                    // A dpad measures from the view's centre and overwrites its dead zone on every
                    // move with 15% of the width: width 200 gives 200 * 0.5 * 0.3 = 30. A dead
                    // zone set through setDeadzone2 therefore holds for a dpad only until its next
                    // touch.
                    if (ubNavigator.style.equalsIgnoreCase("dpad")) {
                        origin_x = parentView.getX() + parentView.getLayoutParams().width / 2;// 原点是大图片中心
                        origin_y = parentView.getY() + parentView.getLayoutParams().height / 2;

                        ubNavigator.deadZone = (int) (parentView.getLayoutParams().width * 0.5 * 0.3);
                    } else if (ubNavigator.style.equalsIgnoreCase("stick")) {
                        origin_x = parentView.getX() + ubNavigator.childOffset.x + ubNavigator.centerX;
                        origin_y = parentView.getY() + ubNavigator.childOffset.y + ubNavigator.centerY;
                    } else {
                        UBLog.info(LOG_TAG, "Error type of navigator.");
                        return false;
                    }

                    dx = movedX - origin_x;
                    dy = movedY - origin_y;
                    vecLen = Math.sqrt(dx * dx + dy * dy);
                    double CENTRAL_DEAD_ZONE_RADIUS = ubNavigator.deadZone;
                    // Screen Y grows downward, so atan2 gives 90 degrees for straight down. That
                    // is why the sector around 90 degrees is "down".
                    float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                    angle = angle < 0 ? angle + 360 : angle; // -180~180转换为0~360

                    // 本次按下的方向
                    String[] newButtons = new String[2];
                    int result = Up;
                    // With 8 directions each sector is 45 degrees wide and centred on its
                    // direction, and a boundary angle falls into the lower sector. For example, 30
                    // degrees gives right plus down with code 15. Each branch also switches the
                    // base to the matching direction image.
                    switch (ubNavigator.direction) {
                        case 8: {
                            if (angle <= 22.5) {
                                newButtons[0] = "right";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).rightImage);
                                result = Right;
                            } else if (angle <= 67.5) {
                                newButtons[0] = "right";
                                newButtons[1] = "down";
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).rightDownImage);
                                result = Right_Down;
                            } else if (angle <= 112.5) {
                                newButtons[0] = "down";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).downImage);
                                result = Down;
                            } else if (angle <= 157.5) {
                                newButtons[0] = "down";
                                newButtons[1] = "left";
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).downLeftImage);
                                result = Left_Down;
                            } else if (angle <= 202.5) {
                                newButtons[0] = "left";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).leftImage);
                                result = Left;
                            } else if (angle <= 247.5) {
                                newButtons[0] = "left";
                                newButtons[1] = "up";
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).leftUpImage);
                                result = Left_Up;
                            } else if (angle <= 292.5) {
                                newButtons[0] = "up";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).upImage);
                                result = Up;
                            } else if (angle <= 337.5) {
                                newButtons[0] = "up";
                                newButtons[1] = "right";
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).upRightImage);
                                result = Right_Up;
                            } else {
                                newButtons[0] = "right";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).rightImage);
                                result = Right;
                            }
                            break;
                        }
                        // With 4 directions the sectors are 90 degrees wide. An angle of 135
                        // exactly counts as down and anything above it up to 225 counts as left.
                        case 4: {
                            if (angle <= 45) {
                                newButtons[0] = "right";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).rightImage);
                                result = Right;
                            } else if (angle <= 135) {
                                newButtons[0] = "down";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).downImage);
                                result = Down;
                            } else if (angle <= 225) {
                                newButtons[0] = "left";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).leftImage);
                                result = Left;
                            } else if (angle <= 315) {
                                newButtons[0] = "up";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).upImage);
                                result = Up;
                            } else {
                                newButtons[0] = "right";
                                newButtons[1] = null;
                                parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).rightImage);
                                result = Right;
                            }
                            break;
                        }
                        default:
                            UBLog.info(LOG_TAG, "Error navigator direction!");
                            return false;
                    }
                    // Inside the dead zone every held direction is released, the state returns to
                    // 0 and the background image replaces the direction image set just above.
                    if (vecLen <= CENTRAL_DEAD_ZONE_RADIUS) {
                        if (!buttons[0].equalsIgnoreCase("normal")) {
                            callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, buttons[0]);
                            if (buttons[1] != null)
                                callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, buttons[1]);
                        }
                        components.get(parentView.getId()).state = 0;
                        parentView.setImageDrawable(((NavigatorView) components.get(parentView.getId())).backgroundImage);// 滑动到内部死区之后切换为原始图片
                    } else {
                        // Leaving the dead zone presses the new directions. A change of sector
                        // with the same primary only presses or releases the secondary: going from
                        // right (11) to right plus down (15) presses "down".
                        if (components.get(parentView.getId()).state == 0)// 刚离开死区
                        {
                            callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 1, 0, 0, 0, newButtons[0]);
                            if (newButtons[1] != null)
                                callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 1, 0, 0, 0, newButtons[1]);
                        } else if (components.get(parentView.getId()).state != result) {
                            if (newButtons[0].equals(buttons[0])) {
                                // 主方向不变，只有第二方向改变
                                if (newButtons[1] == null) {
                                    if (buttons[1] != null)
                                        callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, buttons[1]);
                                } else if (buttons[1] == null) {
                                    callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 1, 0, 0, 0, newButtons[1]);
                                }
                            } else {
                                for (String b : buttons) {
                                    if (b != null && !b.equals(newButtons[0]) && !b.equals(newButtons[1]))
                                        callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 0, 0, 0, 0, b);
                                }
                                for (String b : newButtons) {
                                    if (b != null && !b.equals(buttons[0]) && !b.equals(buttons[1]))
                                        callback.sendComponentEvent(3, layout.properties.get(components.get(parentView.getId()).id), 1, 0, 0, 0, b);
                                }
                            }
                        }
                        components.get(parentView.getId()).state = result;
                    }
                }
                return true;
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchAreaTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (editMode)
                return true;

            if (!touchEnabled)
                return false;

            ComponentImageView touchImage = (ComponentImageView) view;
            // Id, action and coordinates all belong to the pointer that caused this event, taken
            // from its action index.
            final int id = event.getPointerId(event.getActionIndex());
            int type = event.getActionMasked();
            float localX = event.getX(event.getActionIndex());
            float localY = event.getY(event.getActionIndex());

            if (type == MotionEvent.ACTION_DOWN && touchReactImage != null) {
                UBLog.info(LOG_TAG, "set touchReactImage visible");
                touchReactImage.setVisibility(View.VISIBLE);
            }

            // 发送当前touch事件
            callback.sendTouchEvent(layout.properties.get(components.get(touchImage.getId()).id), type, (int) localX, (int) localY,
                    id);

            // 修改触摸点ID列表
            if (id != 0 && type == 5) {
                activePointerIds.add(id);
            }

            // 抬起的触摸点从触摸点ID列表中移除
            if (type == MotionEvent.ACTION_POINTER_UP || type == MotionEvent.ACTION_UP) {
                activePointerIds.remove((Integer) id);
                if (activePointerIds.isEmpty() && type == MotionEvent.ACTION_UP && touchReactImage != null) {
                    UBLog.info(LOG_TAG, "set touchReactImage invisible");
                    touchReactImage.setVisibility(View.INVISIBLE);
                }
            }

            if (type == MotionEvent.ACTION_CANCEL) {
                activePointerIds.clear();
            }

            // 发送所有非第一触摸点的move事件
            for (int i = 0; i < activePointerIds.size(); i++) {
                int pointerID = activePointerIds.get(i);
                int index = event.findPointerIndex(pointerID);
                callback.sendTouchEvent(layout.properties.get(components.get(touchImage.getId()).id),
                        MotionEvent.ACTION_MOVE, (int) event.getX(index), (int) event.getY(index), pointerID);
            }

            return true;
        }
    };

    /**
     * Deletes a component on the first event of any kind. The icon's id is the component id + 2 *
     * componentCount: with componentCount 5 and component 2, icon 12 maps to child view 7 and
     * component view 2.
     */
    private final View.OnTouchListener cancelTouchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            userEdited = true;

            ComponentImageView componentImageView = (ComponentImageView) view;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (hapticFeedback)
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }

            // Removes the child view, if any, from the maps and the root layout.
            int subIconId = componentImageView.getId() - componentCount;
            if (componentViews.get(subIconId) != null) {
                ComponentImageView subComponentImageView = componentViews.get(subIconId);
                componentViews.remove(subComponentImageView.getId());
                components.remove(subComponentImageView.getId());
                rootLayout.removeView(subComponentImageView);
            }

            subIconId = componentImageView.getId() - 2 * componentCount;
            if (componentViews.get(subIconId) != null) {
                ComponentImageView subComponentImageView = componentViews.get(subIconId);

                // The reverse-map entry is looked up through components, so it must be removed
                // before the components entry disappears.
                componentIds.remove(components.get(subComponentImageView.getId()));
                components.remove(subComponentImageView.getId());
                componentViews.remove(subComponentImageView.getId());
                rootLayout.removeView(subComponentImageView);

                ComponentImageView subIncreaseIconImageView =
                        increaseViews.get(subComponentImageView.getId());
                ComponentImageView subDecreaseIconImageView =
                        decreaseViews.get(subComponentImageView.getId());

                if (subIncreaseIconImageView != null) {
                    rootLayout.removeView(subIncreaseIconImageView);
                }

                if (subDecreaseIconImageView != null) {
                    rootLayout.removeView(subDecreaseIconImageView);
                }

                increaseViews.remove(subComponentImageView.getId());
                decreaseViews.remove(subComponentImageView.getId());
            }

            cancelViews.remove(componentImageView.getId());
            rootLayout.removeView(componentImageView);
            return true;
        }
    };
    /**
     * While the icon is held, the scale timer grows the owning component by SCALE_UP_FACTOR each
     * tick. Lifting the finger or ACTION_OUTSIDE clears the active flag, and the timer keeps
     * ticking with nothing to do.
     */
    private final View.OnTouchListener zoomInTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            userEdited = true;
            ComponentImageView componentImageView = (ComponentImageView) view;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (hapticFeedback)
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startImageScale(SCALE_UP_FACTOR, componentImageView);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                stopImageScaling();
            }
            return true;
        }
    };
    /**
     * Mirror of the zoom-in listener, with SCALE_DOWN_FACTOR shrinking the component each tick
     * until the lower scale limit refuses further steps.
     */
    private final View.OnTouchListener zoomOutTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            userEdited = true;
            ComponentImageView componentImageView = (ComponentImageView) view;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (hapticFeedback)
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startImageScale(SCALE_DOWN_FACTOR, componentImageView);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                stopImageScaling();
            }
            return true;
        }
    };

    /**
     * The same layout becomes both the default and the current one. colorEnabled decides whether
     * setColor2 may tint drawables. Construction ends by starting a build, which may wait for the
     * root layout to be measured.
     */
    public DuiLayout(
            DuiCallback duiLayerCb, FrameLayout rootDUILayout, ControlSpec ubLayout, boolean colorEnabled)
            throws Exception {
        checkConstructorArgs(duiLayerCb, rootDUILayout, ubLayout);
        callback = duiLayerCb;
        rootLayout = rootDUILayout;
        defaultLayout = ubLayout;
        layout = ubLayout;
        contextProvider = new ContextProvider(rootDUILayout);
        this.colorEnabled = colorEnabled;

        UBLog.setCallback(duiLayerCb);
        String LibVersion = "dui library version name: 1.0, version code: 1";
        UBLog.info(LOG_TAG, LibVersion);

        setupDuiLayer();
    }

    /**
     * Same as the four-argument constructor with colour tinting enabled.
     */
    public DuiLayout(DuiCallback duiLayerCb, FrameLayout rootDUILayout, ControlSpec ubLayout) throws Exception {
        checkConstructorArgs(duiLayerCb, rootDUILayout, ubLayout);
        callback = duiLayerCb;
        rootLayout = rootDUILayout;
        defaultLayout = ubLayout;
        layout = ubLayout;
        contextProvider = new ContextProvider(rootDUILayout);
        colorEnabled = true;

        UBLog.setCallback(duiLayerCb);
        String LibVersion = "dui library version name: 1.0, version code: 1";
        UBLog.info(LOG_TAG, LibVersion);

        setupDuiLayer();
    }

    /**
     * Hides the sub-icons of the selected view so that only one component shows its edit icons at
     * a time.
     */
    private void hideSubIcons() {
        if (lastEditViewId != -1) {
            ComponentImageView cancelView = cancelViews.get(lastEditViewId);
            ComponentImageView increaseView = increaseViews.get(lastEditViewId);
            ComponentImageView decreaseView = decreaseViews.get(lastEditViewId);
            if (cancelView != null)
                cancelView.setVisibility(View.GONE);
            if (increaseView != null)
                increaseView.setVisibility(View.GONE);
            if (decreaseView != null)
                decreaseView.setVisibility(View.GONE);
        }
    }

    /**
     * 向所有Component发送ACTION_UP事件
     */
    private synchronized void sendActionUpToAll() {
        if (componentViews == null || componentViews.isEmpty()) return;
        long uptime = SystemClock.uptimeMillis();
        MotionEvent actionUp = MotionEvent.obtain(uptime,// down事件的发生时间
                uptime + 100, MotionEvent.ACTION_UP, 0, 0, 0);
        for (ComponentImageView componentImageView : componentViews.values()) {
            try {
                UBLog.info(LOG_TAG,
                        "initAllComponentsToActionUp() mapto: " + layout.properties.get(Objects.requireNonNull(components.get(componentImageView.getId())).id));
                componentImageView.dispatchTouchEvent(actionUp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        actionUp.recycle();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createCancelIcons() {
        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg =
                    "setCancelImageView() error, cannot get valid context for " + "image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        cancelViews.clear();
        for (ComponentImageView componentImageView : componentViews.values()) {
            if (componentImageView == null)
                continue;
            if (componentImageView.getId() >= componentCount)
                continue;
            ComponentImageView cancelImageView = new ComponentImageView(context);
            RelativeLayout.LayoutParams duiWidgetLayout =
                    new RelativeLayout.LayoutParams(CANCEL_ICON_SIZE, CANCEL_ICON_SIZE);

            cancelImageView.setId(componentImageView.getId() + componentCount * 2);
            cancelImageView.setLayoutParams(duiWidgetLayout);
            cancelImageView.setX(componentImageView.getX() + componentImageView.getLayoutParams().width
                    - (float) (CANCEL_ICON_SIZE / 2));
            cancelImageView.setY(componentImageView.getY() - (float) (CANCEL_ICON_SIZE / 2));
            int resourceId = context.getResources()
                    .getIdentifier("ic_cancel", "drawable", context.getPackageName());
            cancelImageView.setBackgroundResource(resourceId);
            cancelImageView.setVisibility(View.GONE);
            cancelImageView.bringToFront();
            cancelImageView.setOnTouchListener(cancelTouchListener);

            rootLayout.addView(cancelImageView);

            cancelViews.put(componentImageView.getId(), cancelImageView);
        }
    }

    /**
     * Sizes the id stride from the layout's child count and replaces every map with a new empty
     * one, which drops all views and positions of the previous build. Edit mode is turned off and
     * touch on, but lastEditViewId and userEdited keep their values.
     */
    private void initComponentMaps() {
        if (layout == null) {
            String errorMsg = "setComponentParameters() error, mUBLayout: " + layout;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        componentCount = layout.children.size();
        UBLog.info(LOG_TAG, "setComponentParameters() totalNumberOfComponents: " + componentCount);

        // emptyComponentMaps
        componentIndex = 0;
        components = null;
        componentIds = null;
        componentViews = null;
        cancelViews = null;
        increaseViews = null;
        decreaseViews = null;
        savedScales = null;
        savedAlphas = null;
        savedXPositions = null;
        savedYPositions = null;

        // createComponentMaps
        components = new HashMap<>();
        componentIds = new HashMap<>();
        componentViews = new HashMap<>();
        cancelViews = new HashMap<>();
        increaseViews = new HashMap<>();
        decreaseViews = new HashMap<>();
        savedScales = new HashMap<>();
        savedAlphas = new HashMap<>();
        savedXPositions = new HashMap<>();
        savedYPositions = new HashMap<>();

        editMode = false;
        touchEnabled = true;
    }

    public int getDeviceHeight() {
        return this.deviceHeight;
    }

    public int getDeviceWidth() {
        return this.deviceWidth;
    }

    public ControlSpec getLayout() {
        return layout;
    }

    /**
     * Returns the first component view, in HashMap order, that has an element and is not a touch
     * area. That order is unspecified, so which component is picked can vary. Returns null when
     * none qualifies, and callers then only log.
     */
    private ComponentImageView getValidDuiComponentView() {
        for (ComponentImageView componentImageView : componentViews.values()) {
            if (componentImageView == null)
                continue;
            int id = componentImageView.getId();
            BaseLayoutElement ubComponent = components.get(id);
            if (ubComponent == null) {
                UBLog.info(LOG_TAG, "getValidDuiCompoentView() ubComponent is null");
                continue;
            }
            if (ubComponent.type.equals("touch")) {
                UBLog.info(LOG_TAG, "getValidDuiCompoentView() ubComponent is touch, skip it and find next valid component");
                continue;
            }
            if (id < componentCount)
                return componentImageView;
        }
        return null;
    }

    /**
     * Casts each view's tag to Boolean, so every view in componentViews must carry a Boolean tag.
     * Views tagged true are raised in the order the map returns them.
     */
    private void bringTaggedViewsToFront() {
        for (ComponentImageView componentImageView : componentViews.values()) {
            if ((Boolean) componentImageView.getTag())
                componentImageView.bringToFront();
        }
    }

    /**
     * Blocks the calling thread until each child's loadThread has finished. A failed join reports
     * status 1 and moves on to the next child instead of aborting.
     */
    private void waitComponentImagesReady() {
        if (layout == null) {
            String errorMsg = "waitComponentImageReady() error, mUBLayout: " + layout;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        // Joining in list order means the wait lasts as long as the slowest loader; threads that
        // already finished return at once.
        for (int i = 0; i < layout.children.size(); i++) {
            try {
                layout.children.get(i).loadThread.join();
            } catch (Exception e) {
                e.printStackTrace();
                callback.onLayoutStatus(1);
            }
        }
    }

    /**
     * Looks up a drawable by resource name in the app package. It returns null for a null or empty
     * name, a missing root layout, or any exception, including the NotFoundException that
     * getDrawable throws when the name resolves to id 0.
     */
    protected Object loadImageResource(String imageName) {
        if (imageName != null && imageName.length() != 0) {
            if (rootLayout != null) {
                String packageName = contextProvider.getAppContext().getPackageName();
                int resourceId = contextProvider.getAppContext().getResources()
                        .getIdentifier(imageName, "drawable", packageName);
                try {
                    return contextProvider.getAppContext().getResources().getDrawable(resourceId);
                } catch (Exception ignored) {
                }
            } else {
                String errorMsg = "getImageFromResource() error, mRootDUILayout: " + rootLayout;
                UBLog.error(LOG_TAG, errorMsg);
            }
        } else {
            String errorMsg = "getImageFromResource() error, name: " + imageName;
            UBLog.error(LOG_TAG, errorMsg);
        }

        return null;
    }

    /**
     * 设置控件颜色
     *
     * @param newColor 控件颜色
     */
    public void setColor2(String newColor) {
        if (newColor == null || newColor.length() == 0) {
            String errorMsg = "setColor() error, color: " + newColor;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        if (!colorEnabled) {
            UBLog.error(LOG_TAG, "setColor() is disabled");
            return;
        }

        color = newColor;

        for (BaseLayoutElement component : components.values()) {
            try {
                switch (component.type) {
                    case "joystick": {
                        JoystickControl ubJoystick = (JoystickControl) component;
                        ubJoystick.backgroundImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        ubJoystick.stickImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        ubJoystick.stickPressedImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        break;
                    }
                    case "button": {
                        ButtonComponent ubButton = (ButtonComponent) component;
                        ubButton.normalImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        ubButton.pressedImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        break;
                    }
                    case "navigator": {
                        NavigatorView ubNavigator = (NavigatorView) component;
                        ubNavigator.backgroundImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        if (ubNavigator.style.equalsIgnoreCase("stick")) {
                            ubNavigator.stickImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.stickPressedImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        } else if (ubNavigator.style.equalsIgnoreCase("dpad")) {

                            ubNavigator.rightImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.downImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.leftImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                            ubNavigator.upImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);

                            if (ubNavigator.direction == 8) {
                                ubNavigator.rightDownImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                                ubNavigator.downLeftImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                                ubNavigator.leftUpImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                                ubNavigator.upRightImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                            }

                        }
                        break;
                    }
                    case "trigger": {
                        TriggerView ubTrigger = (TriggerView) component;
                        ubTrigger.backgroundImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        ubTrigger.handleImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        ubTrigger.handlePressedImage.setColorFilter(Color.parseColor(newColor), PorterDuff.Mode.SRC_ATOP);
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                String errorMsg = "setColor() exception: " + e.toString();
                UBLog.warn(LOG_TAG, errorMsg);
            }
        }
    }

    /**
     * Runs only after edits in the current edit session. The layout is turned into a document, the
     * target file becomes prevDuiName plus ".xml" in the app's files directory, and the document's
     * string form is parsed back into layouts. The dialog itself is then posted to the UI thread.
     */
    public void showSaveDuiDialog2(String prevDuiName) {
        if (!userEdited) {
            UBLog.info(LOG_TAG, "showSaveDuiDialog() isUserHaveEditThisTime is false, no need to " +
                    "show dialog to reset dui");
            return;
        }

        final Document document = LayoutComposer.buildDocument(this);
        final File prevDuiFile;
        try {
            Context context = contextProvider.getAppContext();
            File filesDir = context.getFilesDir();
            prevDuiFile = new File(filesDir, getDuiFileName(prevDuiName));
            UBLog.info(LOG_TAG, "showSaveDuiDialog() save dui to: " + prevDuiFile);
        } catch (Exception e) {
            UBLog.info(LOG_TAG, "showSaveDuiDialog() exception: " + e);
            return;
        }

        Activity activity = (Activity) contextProvider.getActivityContext();
        if (activity == null) {
            String errorMsg = "showSaveDuiDialog() error, invalid activity";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getResources().getString(R.string.dui_edit_done_title);
        String okName = activity.getResources().getString(R.string.dui_edit_ok);
        String cancelName = activity.getResources().getString(R.string.dui_edit_cancel);

        final List<ControlSpec> uiCustomLayouts =
                LayoutParser.getLayoutList2(activity, null, LayoutComposer.documentToString(document));
        activity.runOnUiThread(new SaveDialogRunnable(this, builder, title, okName, prevDuiFile, document,
                uiCustomLayouts, cancelName));
    }

    /**
     * All steps run on the UI thread in this order. The default layout is set first so that the
     * final setupDuiLayer builds from it, and the initial build applies the reset colour and alpha
     * again.
     */
    public void resetDuiToDefaultSetting2() {
        Activity activity = (Activity) contextProvider.getActivityContext();
        if (activity == null) {
            String errorMsg = "resetDuiToDefaultSetting() invalid activity context";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layout = defaultLayout;

                setColor2(DEFAULT_COLOR);
                setDuiAlpha(DEFAULT_ALPHA);
                setHapticFeedback(true);

                setupDuiLayer();
            }
        });
    }

    /**
     * Like createCancelIcons, but centred on the view's bottom-left corner (X - 25, Y + height -
     * 25). It takes the same id as the cancel icon, the component id + 2 * componentCount, which
     * the scaling lookup depends on.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createDecreaseIcons() {
        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg =
                    "setDecreaseImageView() error, cannot get valid context for " + "image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        decreaseViews.clear();
        for (ComponentImageView componentImageView : componentViews.values()) {
            if (componentImageView == null)
                continue;
            if (componentImageView.getId() >= componentCount)
                continue;
            ComponentImageView decreaseImageView = new ComponentImageView(context);
            RelativeLayout.LayoutParams duiWidgetLayout =
                    new RelativeLayout.LayoutParams(ZOOM_BUTTON_SIZE, ZOOM_BUTTON_SIZE);
            decreaseImageView.setId(componentImageView.getId() + componentCount * 2);
            decreaseImageView.setLayoutParams(duiWidgetLayout);
            decreaseImageView.setX(componentImageView.getX() - (float) (ZOOM_BUTTON_SIZE / 2));
            decreaseImageView.setY(componentImageView.getY() + componentImageView.getLayoutParams().height
                    - (float) (ZOOM_BUTTON_SIZE / 2));
            int resourceId = context.getResources()
                    .getIdentifier("ic_zoom_out", "drawable", context.getPackageName());
            decreaseImageView.setBackgroundResource(resourceId);
            decreaseImageView.setVisibility(View.GONE);
            decreaseImageView.bringToFront();
            decreaseImageView.setOnTouchListener(zoomOutTouchListener);

            rootLayout.addView(decreaseImageView);

            decreaseViews.put(componentImageView.getId(), decreaseImageView);
        }
    }

    /**
     * Same as createDecreaseIcons but centred on the view's top-left corner (X - 25, Y - 25).
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createIncreaseIcons() {
        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg =
                    "setIncreaseImageView() error, cannot get valid context for " + "image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        increaseViews.clear();
        for (ComponentImageView componentImageView : componentViews.values()) {
            if (componentImageView == null)
                continue;
            if (componentImageView.getId() >= componentCount)
                continue;
            ComponentImageView increaseImageView = new ComponentImageView(context);
            RelativeLayout.LayoutParams duiWidgetLayout =
                    new RelativeLayout.LayoutParams(ZOOM_BUTTON_SIZE, ZOOM_BUTTON_SIZE);
            increaseImageView.setId(componentImageView.getId() + componentCount * 2);
            increaseImageView.setLayoutParams(duiWidgetLayout);
            increaseImageView.setX(componentImageView.getX() - (float) (ZOOM_BUTTON_SIZE / 2));
            increaseImageView.setY(componentImageView.getY() - (float) (ZOOM_BUTTON_SIZE / 2));
            int resourceId = context.getResources()
                    .getIdentifier("ic_zoom_in", "drawable", context.getPackageName());
            increaseImageView.setBackgroundResource(resourceId);
            increaseImageView.setVisibility(View.GONE);
            increaseImageView.bringToFront();
            increaseImageView.setOnTouchListener(zoomInTouchListener);

            rootLayout.addView(increaseImageView);

            increaseViews.put(componentImageView.getId(), increaseImageView);
        }
    }

    /*
     * Every 20 ms, scale the component image while scaleState is active,
     * i.e. while a zoom icon is held down.
     */
    private void startScaleTimer() {
        // The task runs every tick from this call until stopScaleTimer, doing work only while
        // scaleState.active. It runs on its own thread and posts each step to the UI thread.
        stopScaleTimer();
        // A single named thread, so ticks never overlap each other.
        scaleExecutor = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread th = new Thread(r);
                th.setName("imageScaleBackgroundService");
                return th;
            }
        });
        scaleExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // Views may only be changed on the UI thread, so each tick posts its step to the
                // root layout's queue rather than scaling directly.
                rootLayout.post(new Runnable() {
                    public void run() {
                        if (scaleState.active) {
                            scaleComponentImage(scaleState.scale, scaleState.view);
                        }
                    }
                });
            }
        }, 0, SCALE_TICK_MS, TimeUnit.MILLISECONDS);
    }

    /*
     * Stops the scaling timer started by startScaleTimer().
     */
    private void stopScaleTimer() {
        if (scaleExecutor != null) {
            scaleExecutor.shutdown();
            scaleExecutor = null;
        }
    }

    /**
     * Only clears the flag. The timer keeps ticking until stopScaleTimer, and its ticks do nothing
     * in the meantime.
     */
    private void stopImageScaling() {
        scaleState.active = false;
    }

    /**
     * setScaleX and setScaleY change only the drawn size, around the view's pivot. Layout params
     * stay the same, so later position maths that reads them still uses the unscaled size.
     */
    private void applyScale(float newScaleRatio, ComponentImageView imageView) {
        if (imageView == null) {
            String errorMsg = "scaleSVGImageView svgImageView is null";
            UBLog.warn(LOG_TAG, errorMsg);
            return;
        }

        imageView.setScaleX(newScaleRatio);
        imageView.setScaleY(newScaleRatio);
        componentViews.remove(imageView.getId());
        componentViews.put(imageView.getId(), imageView);
    }

    public void releaseAllTouches() {
        sendActionUpToAll();
    }

    /**
     * Reads the saved layout for LayoutName line by line and parses it. An older version, by its
     * name compared with the current layout's name, gets a toast when an activity exists and the
     * file is deleted. Otherwise the saved layout replaces the current one through setUbLayout. A
     * missing file returns without change, and an IOException is printed.
     */
    public void deleteDuiFile(String LayoutName) {
        Context context = contextProvider.getAppContext();
        Activity activity = (Activity) contextProvider.getActivityContext();
        File filesDir = context.getFilesDir();
        final File duiFile = new File(filesDir, getDuiFileName(LayoutName));
        if (!duiFile.exists()) {
            String logMsg = "loadDuiFromInternalStorage() no previous dui can load";
            UBLog.info(LOG_TAG, logMsg);
            return;
        }

        StringBuilder text = new StringBuilder();
        String line;
        String path = duiFile.toString();
        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();

            UBLog.info(LOG_TAG, "loadDuiFromInternalStorage() load dui from: " + text.toString());
            final List<ControlSpec> uiCustomLayouts =
                    LayoutParser.getLayoutList2(context, null, text.toString());
            if (uiCustomLayouts == null) {
                UBLog.info(LOG_TAG, "loadDuiFromInternalStorage() error, invalid ubLayouts");
                return;
            }

            ControlSpec customLayout = uiCustomLayouts.get(0);
            Version defaultLayoutVersion = new Version(getLayout().name);
            Version customLayoutVersion = new Version(customLayout.name);
            if (customLayoutVersion.compareTo(defaultLayoutVersion) < 0) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context,
                                    "cannot load edited virtual controller because " +
                                    "version (" + customLayout.name + " < " + getLayout().name + ")",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }

                deleteDuiFileByName(LayoutName);
                return;
            }

            setUbLayout(customLayout);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the dialog only if something differs from the defaults, checked in order: the layout
     * by equals, then the colour, the stored alpha and haptic feedback. The first difference found
     * is logged. The dialog itself runs on the UI thread.
     */
    public void showResetDuiDialog2(String prevDuiName) {
        boolean needToShowDialog = false;

        if (!layout.equals(defaultLayout)) {
            String logMsg = "showResetDuiDialog() dui layout is not default";
            UBLog.info(LOG_TAG, logMsg);
            needToShowDialog = true;
        } else if (!color.equals(DEFAULT_COLOR)) {
            String logMsg = "showResetDuiDialog() dui color is not default";
            UBLog.info(LOG_TAG, logMsg);
            needToShowDialog = true;
        } else if (alpha != DEFAULT_ALPHA) {
            String logMsg = "showResetDuiDialog() dui alpha is not default";
            UBLog.info(LOG_TAG, logMsg);
            needToShowDialog = true;
        } else if (!hapticFeedback) {
            String logMsg = "showResetDuiDialog() dui touch feedback is not default";
            UBLog.info(LOG_TAG, logMsg);
            needToShowDialog = true;
        }

        if (!needToShowDialog) {
            String logMsg = "showResetDuiDialog() dui is default, no need to show dialog to reset dui";
            UBLog.info(LOG_TAG, logMsg);
            return;
        }

        Activity activity = (Activity) contextProvider.getActivityContext();
        if (activity == null) {
            String errorMsg = "showResetDuiDialog() invalid activity";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getResources().getString(R.string.dui_reset_title);
        String okName = activity.getResources().getString(R.string.dui_reset_ok);
        String cancelName = activity.getResources().getString(R.string.dui_reset_cancel);

        activity.runOnUiThread(
                new ResetDialogRunnable(this, builder, title, okName, prevDuiName, cancelName));
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * 设置控件透明度
     *
     * @param newAlpha 控件透明度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setDuiAlpha(float newAlpha) {
        if (newAlpha < 0 || newAlpha > 1) {
            String errorMsg = "setAlpha() error, alpha: " + newAlpha;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        alpha = newAlpha * 0.6F + MIN_ALPHA;

        for (ComponentImageView componentImageView : componentViews.values()) {
            try {
                componentImageView.setAlpha(alpha);
            } catch (Exception e) {
                String errorMsg = "setAlpha() exception: " + e.toString();
                UBLog.warn(LOG_TAG, errorMsg);
            }
        }
    }

    /**
     * 设置死区范围
     *
     * @param componentId  控件id
     * @param deadZoneSize 死区范围
     */
    public void setDeadzone2(int componentId, int deadZoneSize) {
        BaseLayoutElement ubComponent = components.get(componentId);
        switch (ubComponent.type) {
            case "trigger": {// 触发
                TriggerView ubTrigger = (TriggerView) ubComponent;
                ubTrigger.deadZone = deadZoneSize;
                break;
            }
            case "navigator": {// 四/八方向
                NavigatorView ubNavigator = (NavigatorView) ubComponent;
                ubNavigator.deadZone = deadZoneSize;
                break;
            }
            case "joystick": // 摇杆
                JoystickControl ubJoystick = (JoystickControl) ubComponent;
                ubJoystick.deadZone = deadZoneSize;
                break;
            case "touch":  // 触摸板
                TouchComponent ubTouch = (TouchComponent) ubComponent;
                break;
            default: {
                String errorMsg = "setDeadzone() error, : componentType" + ubComponent.type;
                UBLog.error(LOG_TAG, errorMsg);
                break;
            }
        }

    }

    /**
     * 排列所有控件并设置其中的变量，根据系统分辨率调整控件大小与位置
     *
     * @param scalingRatio 控件大小的调整比例
     * @param deviceWidth  屏幕宽度
     * @param deviceHeight 屏幕高度
     */
    private void layoutComponents(float scalingRatio, int deviceWidth, int deviceHeight) {
        if ((scalingRatio <= 0) || (deviceWidth <= 0) || (deviceHeight <= 0)) {
            String errorMsg = "setComponents() error, scale: " + scalingRatio + ", deviceWidth: "
                    + deviceWidth + ", deviceHeight: " + deviceHeight;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        if (layout == null) {
            String errorMsg = "setComponents() error, mUBLayout: " + layout;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        this.deviceWidth = deviceWidth;// 初始化的宽度和高度
        this.deviceHeight = deviceHeight;// 初始化的宽度和高度
        this.scale = scalingRatio;

        // Sorts the layout's own list in place, from highest zOrder to lowest, and the builders
        // add views to the root in this order.
        Collections.sort(layout.children, new Comparator<BaseLayoutElement>() {
            @Override
            public int compare(BaseLayoutElement ubElement1,
                               BaseLayoutElement ubElement2) {
                return ubElement2.zOrder - ubElement1.zOrder;
            }
        });

        for (int i = 0; i < layout.children.size(); i++) {
            BaseLayoutElement ubComponent = layout.children.get(i);
            switch (ubComponent.type) {
                case "button": {
                    ButtonComponent ubButton = (ButtonComponent) ubComponent;
                    setButtonImage2(ubButton, scalingRatio, deviceWidth, deviceHeight);
                    break;
                }
                case "navigator": {
                    NavigatorView ubNavigator = (NavigatorView) ubComponent;
                    setNavigatorImage2(ubNavigator, scalingRatio, deviceWidth, deviceHeight);
                    break;
                }
                case "joystick": {
                    JoystickControl ubJoystick = (JoystickControl) ubComponent;
                    setJoystickImage2(ubJoystick, scalingRatio, deviceWidth, deviceHeight);
                    break;
                }
                case "trigger": {
                    TriggerView ubTrigger = (TriggerView) ubComponent;
                    setTriggerImage2(ubTrigger, scalingRatio, deviceWidth, deviceHeight);
                    break;
                }
                case "touch": {
                    TouchComponent ubTouch = (TouchComponent) ubComponent;
                    setTouchImage2(ubTouch, scalingRatio, deviceWidth, deviceHeight);
                    break;
                }
                default:
                    break;
            }
        }

        bringTaggedViewsToFront();
        sendActionUpToAll();

        callback.onLayoutStatus(0);
    }

    /**
     * 判断当前设备的旋转方向是横屏还是竖屏
     *
     * @return <code>true</code>当前是横屏 <code>false</code>当前是竖屏
     */
    private boolean isLandscape2() {
        boolean isLandScape = false;

        // 默认为竖屏
        Context context = contextProvider.getActivityContext();
        int rotation = 0;
        if (context != null) {
            rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        }
        switch (rotation) {
            case Surface.ROTATION_0:
                isLandScape = false;
                UBLog.info(LOG_TAG, "isLandscape() portrait");
                break;
            case Surface.ROTATION_90:
                isLandScape = true;
                UBLog.info(LOG_TAG, "isLandscape() landscape");
                break;
            case Surface.ROTATION_180:
                isLandScape = false;
                UBLog.info(LOG_TAG, "isLandscape() portrait");
                break;
            case Surface.ROTATION_270:
                isLandScape = true;
                UBLog.info(LOG_TAG, "isLandscape() landscape");
                break;
            default: {
                String errorMsg = "isLandscape() unknown";
                UBLog.info(LOG_TAG, errorMsg);
                isLandScape = true;
                break;
            }
        }
        return isLandScape;
    }

    /**
     * Hides the icons of the previously selected view, then places and shows the three icons of
     * this view. The maps are keyed by component view ids, so for any other view each lookup finds
     * nothing and positionSubIcon just logs.
     */
    private void updateSubIcons(View view) {
        if (view == null) {
            UBLog.info(LOG_TAG, "setSubIconInEditorMode() componentImageView is null");
            return;
        }

        hideSubIcons();

        ComponentImageView cancelImageView = cancelViews.get(view.getId());
        ComponentImageView increaseImageView = increaseViews.get(view.getId());
        ComponentImageView decreaseImageView = decreaseViews.get(view.getId());
        positionSubIcon(cancelImageView, view, SubIconPosition.RIGHT_UP);
        positionSubIcon(increaseImageView, view, SubIconPosition.LEFT_UP);
        positionSubIcon(decreaseImageView, view, SubIconPosition.LEFT_DOWN);
    }

    /**
     * Affects only component and child views; the sub-icon maps are left alone. The flag is kept
     * so that the next build applies the same visibility.
     */
    public void setComponentsVisible(boolean isVisible) {
        visible = isVisible;
        for (ComponentImageView imageView : componentViews.values()) {
            if (imageView == null)
                continue;
            imageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * After a zoom step, updates the element's touch geometry to match its drawn size. Joysticks
     * get a new radius and triggers a new travel and offset; other types need nothing.
     */
    private void scaleComponent(float scale, BaseLayoutElement ubComponent,
                                ComponentImageView unitImageView, ComponentImageView childImageView) {
        if (ubComponent == null) {
            String errorMsg = "scaleComponent ubComponent is null";
            UBLog.warn(LOG_TAG, errorMsg);
            return;
        }

        if (unitImageView == null) {
            String errorMsg = "scaleComponent unitImageView is null";
            UBLog.warn(LOG_TAG, errorMsg);
            return;
        }

        if (ubComponent.type.equals("joystick")) {
            scaleJoystick(scale, (JoystickControl) ubComponent, unitImageView);
        } else if (ubComponent.type.equals("trigger")) {
            scaleTrigger(scale, (TriggerView) ubComponent, unitImageView, childImageView);
        }
    }

    /**
     * The radius becomes the unscaled layout width times the ratio: width 200 at ratio 1.2 gives
     * 240.
     */
    private void scaleJoystick(float scale, JoystickControl ubJoystick,
                               ComponentImageView componentImageView) {
        ubJoystick.radius = (int) (componentImageView.getLayoutParams().width * scale);
    }

    public void setHapticFeedback(boolean hapticFeedback) {
        this.hapticFeedback = hapticFeedback;
    }

    /**
     * Sets maxTravel to the scaled height of childImageView minus that of unitImageView. It then
     * places unitImageView so that its drawn top sits maxTravel below childImageView's drawn top.
     * Heights 300 and 100 at ratio 1.2 give maxTravel 360 - 120 = 240, z = -30 + 10 = -20 and an
     * offset of 220 below childImageView's Y.
     */
    private void scaleTrigger(float scale, TriggerView ubTrigger, ComponentImageView unitImageView,
                              ComponentImageView childImageView) {
        float unitImageViewHeight = unitImageView.getLayoutParams().height;
        float scaledUnitImageViewHeight = unitImageViewHeight * scale;
        float childImageViewHeight = childImageView.getLayoutParams().height;
        float scaledChildImageViewHeight = childImageViewHeight * scale;

        ubTrigger.maxTravel = (int) (scaledChildImageViewHeight - scaledUnitImageViewHeight);
        float z = (childImageViewHeight - scaledChildImageViewHeight) / 2.0f
                - (unitImageViewHeight - scaledUnitImageViewHeight) / 2.0f;
        ubTrigger.childOffset.y = (int) (ubTrigger.maxTravel + z);
        unitImageView.setY(childImageView.getY() + ubTrigger.childOffset.y);
        savedYPositions.put(unitImageView.getId(), unitImageView.getY());
    }

    /**
     * Takes the held zoom icon. Its id minus componentCount finds the child view and minus 2 *
     * componentCount finds the component view: icon 12 with count 5 gives 7 and 2. The new ratio
     * is the component view's scale times the factor, and a value outside the range is refused
     * with false. Buttons have no child, so only their main view scales.
     */
    private boolean scaleComponentImage(float scaleRatio, ComponentImageView imageView) {
        if (imageView == null) {
            String errorMsg = "scaleComponentSvgImage svgImageView == null";
            UBLog.warn(LOG_TAG, errorMsg);
            return false;
        }

        int imageId = imageView.getId() - componentCount;
        int newImageId = imageView.getId() - componentCount * 2;
        ComponentImageView backgroundImageView = componentViews.get(imageId);
        ComponentImageView iconImageView = componentViews.get(newImageId);

        if (iconImageView == null) {
            String errorMsg = "backgroundImage is null";
            UBLog.warn(LOG_TAG, errorMsg);
            return false;
        }

        float newScaleRatio = iconImageView.getScaleX() * scaleRatio;
        BaseLayoutElement ubComponent = components.get(newImageId);
        if (!(newScaleRatio > MIN_SCALE_RATIO && newScaleRatio < MAX_SCALE_RATIO)) {
            return false;
        }

        applyScale(newScaleRatio, backgroundImageView);

        applyScale(newScaleRatio, iconImageView);

        // The view found at id - componentCount goes in as unitImageView and the component view as
        // childImageView, and scaleTrigger's arithmetic relies on this order.
        scaleComponent(newScaleRatio, ubComponent, backgroundImageView, iconImageView);

        return true;
    }

    /**
     * Only records the request; the running scale timer applies it on its next tick.
     */
    private void startImageScale(float scaleRatio, ComponentImageView imageView) {
        scaleState.active = true;
        scaleState.scale = scaleRatio;
        scaleState.view = imageView;
    }

    /**
     * Posts the rebuild to the UI thread. In landscape the larger dimension becomes the width:
     * 1080 by 2340 gives 2340 wide and 1080 high. Removing all views also drops the old sub-icons.
     * The icons are created after the components so they take the final positions, and alpha is
     * applied last.
     */
    private synchronized void initLayoutComponents2(final int layoutWidth, final int layoutHeight) {
        Activity activity = (Activity) contextProvider.getActivityContext();
        if (activity == null) {
            String errorMsg = "initLayoutComponents() error, invalid activity";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        UBLog.info(LOG_TAG, "initLayoutComponents() layoutWidth: " + layoutWidth + ", layoutHeight: " + layoutHeight);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int lWidth =
                        isLandscape2() ? Math.max(layoutWidth, layoutHeight) : Math.min(layoutWidth, layoutHeight);
                int lHeight =
                        isLandscape2() ? Math.min(layoutWidth, layoutHeight) : Math.max(layoutWidth, layoutHeight);
                // layout.endValue acts as the reference height: a height of 1080 with
                // scaleFactor 720 scales by 1.5. A zero or negative scaleFactor leaves the scale
                // at 1.0. resetLayoutParameter2 computes it the same way for its change check.
                float scaleFactor = layout.endValue > 0 ? (float) lHeight / layout.endValue : 1.0f;

                rootLayout.removeAllViews();
                componentViews.clear();
                componentIndex = 0;

                layoutComponents(scaleFactor, lWidth, lHeight);
                createCancelIcons();
                createIncreaseIcons();
                createDecreaseIcons();
                setComponentsVisible(visible);
                setColor2(color);
                for (ComponentImageView componentImageView : componentViews.values())
                    componentImageView.setAlpha(alpha);
            }
        });
    }

    /**
     * Sets which view later edit drags move; a null view only logs.
     */
    private void setLastEditView2(View view) {
        if (view == null) {
            String errorMsg = "setLastEditView() view is null";
            UBLog.info(LOG_TAG, errorMsg);
            return;
        }

        lastEditViewId = view.getId();// 记录编辑的id
    }

    /**
     * Rejects null params and negative shifts. It applies the params and shifts, then waits for
     * one layout pass: the listener removes itself on its first call. It rebuilds only if the
     * height-based ratio changed: with endValue 720, a new height of 1080 gives 1.5, and if the
     * stored scale is already 1.5 nothing is rebuilt even if the width changed.
     */
    public void resetLayoutParameter2(final FrameLayout.LayoutParams layoutParams,
                                      final int cutoutShiftX, final int cutoutShiftY) {
        if (layoutParams == null || cutoutShiftX < 0 || cutoutShiftY < 0) {
            String errorMsg = "resetLayoutParameter() error, " + "layoutParams: "
                    + layoutParams + ", cutoutShiftX: " + cutoutShiftX + ", " + "cutoutShiftY: " + cutoutShiftY;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        if (rootLayout == null || layout == null) {
            String errorMsg = "resetLayoutParameter() error, mRootDUILayout: " + rootLayout + ", "
                    + "mUBLayout: " + layout;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        rootLayout.setLayoutParams(layoutParams);
        this.cutoutShiftX = cutoutShiftX;
        this.cutoutShiftY = cutoutShiftY;
        if (contextProvider.getActivityContext() == null) {
            String errorMsg = "resetLayoutParameter() error, invalid context";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int layoutWidth = rootLayout.getWidth();
                        final int layoutHeight = rootLayout.getHeight();

                        int lHeight =
                                isLandscape2() ? Math.min(layoutWidth, layoutHeight) : Math.max(layoutWidth, layoutHeight);
                        float scaleFactor = layout.endValue > 0 ? (float) lHeight / layout.endValue : 1.0f;
                        final boolean isScaleChanged = scaleFactor != scale;

                        if (isScaleChanged) {
                            setupDuiLayer();
                        }
                    }
                });
    }

    /**
     * A null callback throws without a status report, since there is nothing to report to. A null
     * root or layout reports status 1 to the callback first, then throws.
     */
    private void checkConstructorArgs(
            DuiCallback duiLayerCb, FrameLayout rootDUILayout, ControlSpec ubLayout)
            throws Exception {

        if (duiLayerCb == null) {
            String errorMsg = "DUILayout() error, duiLayerCb: " + duiLayerCb;
            UBLog.error(LOG_TAG, errorMsg);

            throw (new Exception("invalid callback"));
        }

        if (rootDUILayout == null) {
            String errorMsg = "DUILayout() error, rootDUILayout: " + rootDUILayout;
            UBLog.error(LOG_TAG, errorMsg);
            duiLayerCb.onLayoutStatus(1);

            throw (new Exception("invalid dui layout"));
        }

        if (ubLayout == null) {
            String errorMsg = "DUILayout() error, ubLayout: " + ubLayout;
            UBLog.error(LOG_TAG, errorMsg);
            duiLayerCb.onLayoutStatus(1);

            throw (new Exception("invalid ub layout"));
        }
    }

    /**
     * Builders share a pattern. They check the inputs and the activity context, size the element
     * for the device, load each image only if it is still null, and have the element build its
     * view. Images survive rebuilds because of that null check. The listener goes on the view that
     * createView returns.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setButtonImage2(ButtonComponent ubButton, float scale, int deviceWidth,
                                 int deviceHeight) {
        if (ubButton == null || scale <= 0 || deviceWidth <= 0 || deviceHeight <= 0) {
            String errorMsg = "setButtonImage() error, ubButton: " + ubButton + ", scale: " + scale
                    + ", deviceWidth: " + deviceWidth + ", deviceHeight: " + deviceHeight;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg = "setButtonImage() error, cannot get valid context for image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        ubButton.updateLayout(scale, deviceWidth, deviceHeight);

        if (ubButton.normalImage == null)
            ubButton.loadNormalImage(this);
        if (ubButton.pressedImage == null)
            ubButton.loadPressedImage(this);

        ComponentImageView uiWidget = new ComponentImageView(context);
        uiWidget.setAlpha(alpha);

        View parentView = ubButton.createView(this, uiWidget);
        {
            String logMsg = "setButtonImage() add UBButton to mRootDUILayout";
            logMsg += ", id: " + ubButton.id + ", name: " + ubButton.name;
            UBLog.info(LOG_TAG, logMsg);
        }
        rootLayout.addView(uiWidget);
        parentView.setOnTouchListener(buttonTouchListener);// button的响应事件
    }

    /**
     * Joystick version. The element builds a base view and a stick view, both are added with the
     * base first, and only the returned parent view gets the listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setJoystickImage2(JoystickControl ubJoystick, float scale, int deviceWidth,
                                   int deviceHeight) {
        if (ubJoystick == null || scale <= 0 || deviceWidth <= 0 || deviceHeight <= 0) {
            String errorMsg = "setJoystickImage() error, ubJoystick: " + ubJoystick + ", " +
                    "scale: " + scale + ", deviceWidth: " + deviceWidth + ", deviceHeight: " +
                    deviceHeight;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg = "setJoystickImage() error, cannot get valid context for image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        ubJoystick.updateLayout(scale, deviceWidth, deviceHeight);

        if (ubJoystick.backgroundImage == null)
            ubJoystick.loadBackgroundImage(this);// 加载图片资源
        if (ubJoystick.backgroundPressedImage == null)
            ubJoystick.loadBackgroundPressedImage(this);// 加载图片资源
        if (ubJoystick.stickImage == null)
            ubJoystick.loadStickImage(this);// 加载图片资源
        if (ubJoystick.stickPressedImage == null)
            ubJoystick.loadStickPressedImage(this);// 加载图片资源

        ComponentImageView unitImageView = new ComponentImageView(context);
        ComponentImageView childImageView = new ComponentImageView(context);
        unitImageView.setAlpha(alpha);
        childImageView.setAlpha(alpha);
        ComponentImageView[] parentChildViews =
                ubJoystick.createViews(this, unitImageView, childImageView);// 返回父子view数组
        View parentView = parentChildViews[0];
        ComponentImageView childView = parentChildViews[1];

        {
            String logMsg = "setJoystickImage() add UBJoystick to mRootDUILayout";
            logMsg += ", id: " + ubJoystick.id + ", name: " + ubJoystick.name;
            UBLog.info(LOG_TAG, logMsg);
        }
        rootLayout.addView(unitImageView);// 父view
        rootLayout.addView(childView);// 子view
        parentView.setOnTouchListener(joystickTouchListener);
    }

    /**
     * Replaces the current layout and rebuilds at once; the default layout is left as it was.
     */
    public void setUbLayout(ControlSpec newLayout) {
        layout = newLayout;
        setupDuiLayer();
    }

    /**
     * Loads all nine direction and background images whatever the style or direction count, so any
     * sector the touch handler picks has an image.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setNavigatorImage2(NavigatorView ubNavigator, float scale, int deviceWidth,
                                    int deviceHeight) {
        if (ubNavigator == null || scale <= 0 || deviceWidth <= 0 || deviceHeight <= 0) {
            String errorMsg = "setNavigatorImage() error, ubNavigator: " + ubNavigator + ", scale: "
                    + scale + ", deviceWidth: " + deviceWidth + ", deviceHeight: " + deviceHeight;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg = "setNavigatorImage() error, cannot get valid context for image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        ubNavigator.updateLayout(scale, deviceWidth, deviceHeight);

        if (ubNavigator.backgroundImage == null)
            ubNavigator.loadBackgroundImage(this);
        if (ubNavigator.rightImage == null)
            ubNavigator.loadRightImage(this);
        if (ubNavigator.rightDownImage == null)
            ubNavigator.loadRightDownImage(this);
        if (ubNavigator.downImage == null)
            ubNavigator.loadDownImage(this);
        if (ubNavigator.downLeftImage == null)
            ubNavigator.loadDownLeftImage(this);
        if (ubNavigator.leftImage == null)
            ubNavigator.loadLeftImage(this);
        if (ubNavigator.leftUpImage == null)
            ubNavigator.loadLeftUpImage(this);
        if (ubNavigator.upImage == null)
            ubNavigator.loadUpImage(this);
        if (ubNavigator.upRightImage == null)
            ubNavigator.loadUpRightImage(this);

        ComponentImageView unitImageView = new ComponentImageView(context);
        ComponentImageView childImageView = new ComponentImageView(context);
        unitImageView.setAlpha(alpha);
        childImageView.setAlpha(alpha);
        ComponentImageView[] parentChildViews =
                ubNavigator.createViews(this, unitImageView, childImageView);
        View parentView = parentChildViews[0];
        ComponentImageView childView = parentChildViews[1];

        {
            String logMsg = "setNavigatorImage() add UBNavigator to mRootDUILayout";
            logMsg += ", id: " + ubNavigator.id + ", name: " + ubNavigator.name;
            UBLog.info(LOG_TAG, logMsg);
        }
        rootLayout.addView(unitImageView);
        rootLayout.addView(childView);
        parentView.setOnTouchListener(navigatorTouchListener);
    }

    /**
     * Widens the space given to the touch area by the callback's react image size, adding it to
     * the height or the width as the config says. With width 2340, size 100 and extendHeight
     * false, updateLayout receives 2440 as the width.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouchImage2(TouchComponent ubTouchArea, float scale, int deviceWidth,
                                int deviceHeight) {
        if (ubTouchArea == null || scale <= 0 || deviceWidth <= 0 || deviceHeight <= 0) {
            String errorMsg = "setTouchImage() error, ubTouchArea: " + ubTouchArea + ", scale: "
                    + scale + ", deviceWidth: " + deviceWidth + ", deviceHeight: " + deviceHeight;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg = "setTouchImage() error, cannot get valid context for image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        DuiCallback.DuiInputConfig inputConfig = callback.getInputConfig();
        int reactImgSize = inputConfig.reactImageSize;

        if (inputConfig.extendHeight) {
            deviceHeight = deviceHeight + reactImgSize;
        } else {
            deviceWidth = deviceWidth + reactImgSize;
        }

        ubTouchArea.updateLayout(scale, deviceWidth, deviceHeight);

        if (ubTouchArea.touchImage == null)
            ubTouchArea.loadImage(this);

        ComponentImageView uiWidget = new ComponentImageView(context);
        uiWidget.setAlpha(alpha);

        View parentView = ubTouchArea.createView(this, uiWidget);
        {
            String logMsg = "setTouchImage() add UBTouch to mRootDUILayout";
            logMsg += ", id: " + ubTouchArea.id + ", name: " + ubTouchArea.name;
            UBLog.info(LOG_TAG, logMsg);
        }
        rootLayout.addView(uiWidget);
        parentView.setOnTouchListener(touchAreaTouchListener);

    }

    /**
     * Trigger version of the two-view builder: track and handle are added in that order, and the
     * listener goes on the parent view the element returns.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTriggerImage2(TriggerView ubTrigger, float scale, int deviceWidth,
                                  int deviceHeight) {
        if (ubTrigger == null || scale <= 0 || deviceWidth <= 0 || deviceHeight <= 0) {
            String errorMsg = "setTriggerImage() error, ubTrigger: " + ubTrigger + ", scale: "
                    + scale + ", deviceWidth: " + deviceWidth + ", deviceHeight: " + deviceHeight;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        Context context = contextProvider.getActivityContext();
        if (context == null) {
            String errorMsg = "setTriggerImage() error, cannot get valid context for image view";
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        ubTrigger.updateLayout(scale, deviceWidth, deviceHeight);

        if (ubTrigger.backgroundImage == null)
            ubTrigger.loadBackgroundImage(this);
        if (ubTrigger.handleImage == null)
            ubTrigger.loadHandleImage(this);
        if (ubTrigger.handlePressedImage == null)
            ubTrigger.loadHandlePressedImage(this);

        ComponentImageView unitImageView = new ComponentImageView(context);
        ComponentImageView childImageView = new ComponentImageView(context);
        unitImageView.setAlpha(alpha);
        childImageView.setAlpha(alpha);
        ComponentImageView[] parentChildViews =
                ubTrigger.createViews(this, unitImageView, childImageView);
        View parentView = parentChildViews[0];
        ComponentImageView childView = parentChildViews[1];
        {
            String logMsg = "setTriggerImage() add UBTrigger to mRootDUILayout";
            logMsg += ", id: " + ubTrigger.id + ", name: " + ubTrigger.name;
            UBLog.info(LOG_TAG, logMsg);
        }
        rootLayout.addView(unitImageView);
        rootLayout.addView(childView);
        parentView.setOnTouchListener(triggerTouchListener);
    }

    private String getDuiFileName(String duiName) {
        return duiName + ".xml";
    }

    /**
     * The result of delete is ignored and any exception is only printed, so a missing file passes
     * silently.
     */
    public void deleteDuiFileByName(String dui) {
        try {
            File filesDir = contextProvider.getAppContext().getFilesDir();
            File duiFile = new File(filesDir, getDuiFileName(dui));
            duiFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used on the sub-icon maps. Subtracting 2 * componentCount from an icon's id gives its
     * component, and icons of touch areas are skipped with a warning.
     */
    private void hideComponentViews(Map<Integer, ComponentImageView> componentViews) {
        for (ComponentImageView imageView : componentViews.values()) {
            if (imageView == null)
                continue;

            int componentId = imageView.getId() - componentCount * 2;
            BaseLayoutElement ubComponent = components.get(componentId);
            if (ubComponent != null && ubComponent.type.equals("touch")) {
                String errorMsg = "currently not allow touch been editable";
                UBLog.warn(SDK_TAG, errorMsg);
                continue;
            }

            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Every corner uses half of CANCEL_ICON_SIZE (35), and the left icons are pushed 10 px further
     * out. A 150 by 150 view at (400, 300) puts cancel at (515, 265), increase at (355, 255) and
     * decrease at (355, 425). Widths come from layout params, so zoomed views get icons placed by
     * their unscaled size.
     */
    private void positionSubIcon(ComponentImageView imageView, View parentView, SubIconPosition pos) {
        if (imageView == null) {
            UBLog.info(LOG_TAG, "subIconImageView == null");
            return;
        }

        final int iconSize = CANCEL_ICON_SIZE;
        final int padding = 10;
        final int halfSize = iconSize / 2;

        float x = 0.0f, y = 0.0f;

        switch (pos) {
            case RIGHT_UP: {
                x = parentView.getX() + parentView.getLayoutParams().width - halfSize;
                y = parentView.getY() - halfSize;
                break;
            }
            case LEFT_UP: {
                x = parentView.getX() - halfSize - padding;
                y = parentView.getY() - halfSize - padding;
                break;
            }
            case LEFT_DOWN: {
                x = parentView.getX() - halfSize - padding;
                y = parentView.getY() + parentView.getLayoutParams().height - halfSize + padding;
                break;
            }
        }

        imageView.setX(x);
        imageView.setY(y);
        imageView.setVisibility(View.VISIBLE);
        imageView.bringToFront();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Enabling clears the edit flag, selects the first valid component, shows its icons and starts
     * the scale timer. Enabling again restarts the timer, since startScaleTimer stops any old one
     * first. Disabling stops scaling, hides all sub-icons and clears the selection. The cutout
     * shifts are stored either way.
     */
    public void setEditMode(boolean enabled, int cutoutShiftX, int cutoutShiftY) {
        editMode = enabled;
        this.cutoutShiftX = cutoutShiftX;
        this.cutoutShiftY = cutoutShiftY;
        if (enabled) {
            userEdited = false;
            ComponentImageView firstView = getValidDuiComponentView();
            updateSubIcons(firstView);
            setLastEditView2(firstView);
            startScaleTimer();
        } else {
            stopImageScaling();
            stopScaleTimer();
            hideComponentViews(cancelViews);
            hideComponentViews(increaseViews);
            hideComponentViews(decreaseViews);
            lastEditViewId = -1;
        }
    }

    /**
     * Builds right away when the root layout already has a size. Otherwise it waits for layout
     * passes, ignoring those that still report a zero size, then removes its listener and builds.
     * In both paths the maps are reset, then loader threads are joined, and only then is the
     * UI-thread build posted.
     */
    private void setupDuiLayer() {
        if (rootLayout == null || layout == null) {
            String errorMsg = "setDUILayer() error, mRootDUILayout: " + rootLayout + ", mUBLayout: " + layout;
            UBLog.error(LOG_TAG, errorMsg);
            return;
        }

        int layoutWidth = rootLayout.getWidth();
        int layoutHeight = rootLayout.getHeight();
        {
            String logMsg = "setDUILayer() layoutWidth: " + layoutWidth + ", layoutHeight: " + layoutHeight;
            UBLog.info(LOG_TAG, logMsg);
        }
        if (layoutWidth == 0 || layoutHeight == 0) {
            UBLog.info(LOG_TAG, "setDUILayer() try to get layout width and height when view ready");

            // 等到布局有了尺寸之后再初始化控件
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // A dead observer cannot be used to remove the listener, so that pass
                            // is skipped.
                            if (!rootLayout.getViewTreeObserver().isAlive())
                                return;

                            try {
                                final int layoutWidth = rootLayout.getWidth();
                                final int layoutHeight = rootLayout.getHeight();
                                {
                                    String logMsg = "setDUILayer() onGlobalLayout() layoutWidth: "
                                            + layoutWidth + ", layoutHeight: " + layoutHeight;
                                    UBLog.info(LOG_TAG, logMsg);
                                }
                                if (layoutWidth == 0 || layoutHeight == 0) {
                                    UBLog.warn(LOG_TAG, "setDUILayer() currently cannot get size of "
                                            + "layout, just wait for next onGlobalLayout() been called");
                                    return;
                                }

                                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                initComponentMaps();
                                waitComponentImagesReady();

                                initLayoutComponents2(layoutWidth, layoutHeight);
                            } catch (Exception e) {
                                UBLog.warn(LOG_TAG, "setDUILayer() failed: " + e);
                            }
                        }
                    });
        } else {
            initComponentMaps();
            waitComponentImagesReady();

            initLayoutComponents2(layoutWidth, layoutHeight);
        }
    }

    /**
     * The fields are volatile because touch listeners write them and the scaling steps read them.
     */
    static class ScaleState {
        public volatile boolean active;
        public volatile float scale;
        public volatile ComponentImageView view;

        {
            // Starts inactive with a neutral factor of 1, so timer ticks before any zoom press do
            // nothing.
            active = false;
            scale = 1;
        }
    }

    /**
     * Corners that positionSubIcon uses: the cancel icon goes top-right, zoom-in top-left and
     * zoom-out bottom-left.
     */
    static enum SubIconPosition {
        RIGHT_UP,
        LEFT_UP,
        LEFT_DOWN
    }
}
