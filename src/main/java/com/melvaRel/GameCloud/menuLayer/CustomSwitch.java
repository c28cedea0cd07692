package com.melvaRel.GameCloud.menuLayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.Nullable;

/**
 * Override Switch to provide additional method for setting checked without triggering onCheckedChange
 */
public class CustomSwitch extends Switch {

    /**
     * Last listener given to setOnCheckedChangeListener, kept so setCheckedWithoutEvent can
     * reattach it; may be null.
     */
    private OnCheckedChangeListener checkedListener;

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set if switch on/off without triggering onCheckedChange
     *
     * @param checked set if switch on/off
     */
    public void setCheckedWithoutEvent(boolean checked) {
        // Detach the listener first so the state change below fires no onCheckedChanged; the
        // stored reference restores it afterwards.
        super.setOnCheckedChangeListener(null);
        super.setChecked(checked);
        super.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Override setOnCheckedChangeListener to keep a reference to the listener
     */
    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        // Store every listener, null included, so a later setCheckedWithoutEvent puts back exactly
        // the one last set.
        super.setOnCheckedChangeListener(listener);
        this.checkedListener = listener;
    }
}
