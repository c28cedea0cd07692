/*
 * Turns touch events into scaled touch inputs for the game player, or into left-button mouse input
 * when mouseMode is set. handleTouch scales each coordinate by target/source size and tracks a
 * second finger across calls with the static secondaryPointerIndex, multiTouchActive and
 * switchPending. While a second finger is held, every event also resends that finger's position as
 * a move. Because this state is static, events must arrive in gesture order from a single stream.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.view.MotionEvent;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

public class TouchInputHandler {
	private final static String TAG = "f";
	/**
	 * Coordinates are scaled by target/source, e.g. source 1920 and target 1280 turn x=960 into
	 * 640; with the defaults the factor is 1.0.
	 */
	public static float sourceWidth = 1280.0f;
	public static float sourceHeight = 720.0f;
	public static float sourceWidthFullHd = 1920.0f;
	public static float sourceHeightFullHd = 1080.0f;
	public static float targetWidth = 1280.0f;
	public static float targetHeight = 720.0f;
	private static int playerIndex;
	public static boolean mouseMode;

	/**
	 * Expects a masked action: down and pointer-down map to 2, up and pointer-up to 4, and move or
	 * any other action to 1.
	 */
	public static int mapActionToFlag(int action) {
		if (action == MotionEvent.ACTION_DOWN) {
			return 2;
		} else if (action == MotionEvent.ACTION_UP) {
			return 4;
		} else if (action == MotionEvent.ACTION_MOVE) {
			return 1;
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			return 2;
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			return 4;
		}
		return 1;
	}

	public static void setPlayerIndex(int playerIndex) {
		TouchInputHandler.playerIndex = playerIndex;
	}

	private static int secondaryPointerIndex;
	private static boolean multiTouchActive = false;
	private static boolean switchPending = false;

	@TargetApi(8)
	public static void handleTouch(final MotionEvent event) {
		try {
			if (!mouseMode) {
				// touch，不考虑rotation
				float x = event.getX(event.getActionIndex()) * (targetWidth / sourceWidth);
				float y = event.getY(event.getActionIndex()) * (targetHeight / sourceHeight);

				// After the first finger lifts while the second stays down, events are reported
				// under the saved secondary index until the final ACTION_UP or until a new finger
				// goes down.
				if (!switchPending || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
					DebugLog.d(TAG, "MultiTouch : i = " + event.getActionIndex() + ", x = " + x + ", y = " + y + ", action = "
							+ event.getActionMasked());
					// Negative coordinates and a missing player drop the event, and coordinates
					// are truncated to int.
					if (x >= 0.0 && y >= 0.0 && Entry.m_player != null)
						Entry.m_player.touchInput(playerIndex, event.getActionIndex(), "0xFF06", (int) x, (int) y, mapActionToFlag(event.getActionMasked()),
								10, 10);
				} else {
					DebugLog.d(TAG, "MultiTouch switch : i = " + secondaryPointerIndex + ", x = " + x + ", y = " + y + ", action = "
							+ event.getActionMasked());
					if (x >= 0.0 && y >= 0.0 && Entry.m_player != null)
						Entry.m_player.touchInput(playerIndex, secondaryPointerIndex, "0xFF06", (int) x, (int) y, mapActionToFlag(event.getActionMasked()),
								10, 10);
					if (event.getActionMasked() == MotionEvent.ACTION_UP)
						switchPending = false;
				}

				// A non-first finger going down becomes the tracked secondary pointer.
				if (event.getActionIndex() != 0 && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
					secondaryPointerIndex = event.getActionIndex();
					multiTouchActive = true;
				} else if (switchPending && event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
					// The new finger takes the lifted first finger's place, so the held finger is
					// the secondary pointer again.
					switchPending = false;
					multiTouchActive = true;
				} else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
					multiTouchActive = false;
					if(event.getActionIndex() == 0)
						switchPending = true;

				}

				// Resends the secondary pointer's position as a move after every event while two
				// fingers are down.
				if (multiTouchActive) {
					x = event.getX(secondaryPointerIndex) * (targetWidth / sourceWidth);
					y = event.getY(secondaryPointerIndex) * (targetHeight / sourceHeight);

					DebugLog.d(TAG, "MultiTouch keep : i = " + secondaryPointerIndex + ", x = " + x + ", y = " + y + ", action = "
							+ MotionEvent.ACTION_MOVE);

					if (x >= 0.0 && y >= 0.0 && Entry.m_player != null)
						Entry.m_player.touchInput(playerIndex, secondaryPointerIndex, "0xFF06", (int) x, (int) y, mapActionToFlag(MotionEvent.ACTION_MOVE),
								10, 10);
				}
			} else {
				// it is not the first one, to ignore
				if (event.getActionIndex() > 0) {
					DebugLog.d(TAG, "Mouse : Not the only finger, bypass.");
					return;
				}
				MouseInput.onLeftButton(event);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
