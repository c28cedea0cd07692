package app.torlalia;

import android.graphics.LightingColorFilter;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.melbero.cgxlib.CGXSession;

import app.gamepad.PointerBuffer;

/**
 * A two-axis stick of the virtual pad. The touch position across the view gives both axes from -1
 * to 1; the left stick (tag -2) writes axes X and Y of the shared pointer, the right one (tag -3)
 * axes Z and RZ. The release centres the stick.
 */
public final class TorlaLiaStick
extends VirtualControl {

	public final PointerBuffer device;

	public TorlaLiaStick(
		final CGXSession session,
		final String name,
		final int screenWidth,
		final int screenHeight,
		final PointerBuffer device
	) {
		super(session, name, 2.0, 2.0, screenWidth, screenHeight);
		this.device = device;
	}

	@Override
	public void reset() {
		this.pointerId = -1;
		this.buttonView.clearColorFilter();
		setAxes(0.0f, 0.0f);
	}

	public final void setAxes(final float x, final float y) {
		final boolean left = ((Integer) this.buttonView.getTag()).intValue() == -2;
		this.device.coords[0].setAxisValue(left ? MotionEvent.AXIS_X : MotionEvent.AXIS_Z, x);
		this.device.coords[0].setAxisValue(left ? MotionEvent.AXIS_Y : MotionEvent.AXIS_RZ, y);
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		final int action = event.getActionMasked();

		if (this.pointerId == -1 && action == MotionEvent.ACTION_DOWN) {
			this.pointerId = event.getPointerId(0);
			this.buttonView.setColorFilter(new LightingColorFilter(0xffffffff, 0xff000000));
		}

		final int index = this.pointerId == -1 ? -1 : event.findPointerIndex(this.pointerId);

		if (index == -1) {
			return false;
		}

		if (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == index) || action == MotionEvent.ACTION_CANCEL) {
			reset();
		} else {
			// -1 at the left or top edge of the view, 1 at the right or bottom edge.
			final float x = Math.max(-1.0f, Math.min(1.0f, event.getX(index) / view.getWidth() * 2.0f - 1.0f));
			final float y = Math.max(-1.0f, Math.min(1.0f, event.getY(index) / view.getHeight() * 2.0f - 1.0f));
			setAxes(x, y);
		}

		final MotionEvent padEvent = MotionEvent.obtain(
			0L,
			0L,
			MotionEvent.ACTION_MOVE,
			1,
			this.device.properties,
			this.device.coords,
			0,
			0,
			0.0f,
			0.0f,
			0xff,
			0,
			InputDevice.SOURCE_JOYSTICK,
			0
		);

		this.session.inputHandler.onGenericMotion(padEvent, session.sendCount, session.receiveCount);
		padEvent.recycle();

		return true;

	}

}
