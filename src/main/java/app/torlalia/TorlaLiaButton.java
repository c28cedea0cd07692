package app.torlalia;

import android.graphics.LightingColorFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.melbero.cgxlib.CGXSession;

/**
 * A gamepad button of the virtual pad. A press sends the key down and the release the key up:
 * the tag's key code as a gamepad key, or, for the negated Enter and Esc codes, as a keyboard key.
 */
public final class TorlaLiaButton
extends VirtualControl {

	public TorlaLiaButton(
		final CGXSession session,
		final String name,
		final int screenWidth,
		final int screenHeight
	) {
		super(session, name, 1.0, 1.0, screenWidth, screenHeight);
	}

	@Override
	public void reset() {
		this.pointerId = -1;
		this.buttonView.clearColorFilter();
	}

	public final void sendKey(final int action) {
		final int code = ((Integer) this.buttonView.getTag()).intValue();
		final long eventTime = SystemClock.uptimeMillis();
		if (code < 0) {
			this.session.inputHandler.handleKeyboardKey(-code, new KeyEvent(action, -code));
		} else {
			this.session.inputHandler.onKeyEvent(code, new KeyEvent(eventTime, eventTime, action, code, 0, 0, 0xff, 0, 0, 0x401));
		}
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		final int action = event.getActionMasked();

		if (this.pointerId == -1
			&& (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {

			this.pointerId = event.getPointerId(event.getActionIndex());
			this.buttonView.setColorFilter(new LightingColorFilter(0xffffffff, 0xff000000));
			sendKey(KeyEvent.ACTION_DOWN);
			return true;

		}

		if (this.pointerId != -1
			&& (action == MotionEvent.ACTION_CANCEL
				|| ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
					&& event.getPointerId(event.getActionIndex()) == this.pointerId))) {

			reset();
			sendKey(KeyEvent.ACTION_UP);
			return true;

		}

		return this.pointerId != -1;

	}

}
