package app.torlalia;

import android.view.MotionEvent;
import android.view.View;

import com.melbero.cgxlib.CGXSession;

/**
 * The virtual pad's settings button: its release asks the stream screen for the config dialog, as
 * holding back and start does.
 */
public final class DisplayConfigDebugPad
extends VirtualControl {

	public DisplayConfigDebugPad(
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
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			this.session.context.sendBroadcast(this.session.newActionIntent(CGXSession.IntentAction.DISPLAY_CONFIG_DBG));
		}

		return true;

	}

}
