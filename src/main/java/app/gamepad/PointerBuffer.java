package app.gamepad;

import android.view.MotionEvent;

/**
 * The one pointer the virtual pad's sticks and triggers share: its properties and its axis values,
 * sent together as a joystick motion event.
 */
public final class PointerBuffer {
	public final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties() };
	public final MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };

	public PointerBuffer() {
		properties[0].id = 0;
		properties[0].toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
	}
}
