package app.gamepad;

import android.view.MotionEvent;
import android.view.View;

/**
 * The pad's capture view: a touch that lands on no control goes to the game as a screen touch.
 */
public final class TouchListener implements View.OnTouchListener {
	public final TorlaLiaController controller;

	public TouchListener(TorlaLiaController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return controller.session.inputHandler.onTouchEvent(event, controller.screenWidth, controller.screenHeight);
	}
}
