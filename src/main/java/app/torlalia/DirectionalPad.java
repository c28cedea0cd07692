/*
 * Converts one touch on a pad image into directional key presses. bindView adds padImage over the
 * base view to take touches, and layout gives it buttonView's size and position. onTouch tracks
 * one claimed pointer, turns its offset from the view centre into a four-bit direction mask with a
 * dead zone, tilts buttonView toward the pressed directions, and sends a key down or up for each
 * bit that changed since the previous event.
 */
package app.torlalia;

import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

public final class DirectionalPad
extends VirtualControl {

	public float viewWidth;
	public float viewHeight;
	/**
	 * Bit 1 up, 2 down, 4 left, 8 right; two bits are set together on diagonals.
	 */
	public int directionMask;

	public ImageView padImage;

	public DirectionalPad(
		final CGXSession session,
		final String name,
		final int screenWidth,
		final int screenHeight
	) {
		super(session, name, 2.0, 2.0, screenWidth, screenHeight);
		this.viewWidth = 0.0f;
		this.viewHeight = 0.0f;
		this.padImage = null;
		this.directionMask = 0;
		this.scaledWidth = this.baseWidth * this.scale;
		this.scaledHeight = this.baseHeight * this.scale;
	}

	@Override
	public void setVisibility(int visibility) {
		this.buttonView.setVisibility(visibility);
		this.padImage.setVisibility(this.buttonView.getVisibility());
	}

	@Override
	public void bindView(View layout, String skin_path) {

		super.bindView(layout, skin_path);

		this.buttonView.setClickable(false);
		this.buttonView.setEnabled(false);

		this.padImage = new ImageView(this.session.context);

		final Resources resources = this.session.context.getResources();

		((RelativeLayout) layout.findViewById(
			resources.getIdentifier(
				"cgxlib_rlTorlaliaRoot",
				"id",
				this.session.context.getPackageName()
			)
		)).addView(this.padImage);

		this.padImage.setSoundEffectsEnabled(false);
		this.padImage.setClickable(true);
		this.padImage.bringToFront();
		this.padImage.setOnTouchListener(this);

	}
	
	@Override
	public void layout(final boolean swapScale, final double windowWidth, final double windowHeight, final int screenWidth, final int screenHeight  ) {

		super.layout(swapScale, windowWidth, windowHeight, screenWidth, screenHeight);

		ViewGroup.LayoutParams p = this.buttonView.getLayoutParams();

		// Centre pivots make the tilt in onTouch rock the pad about its middle.
		this.buttonView.setPivotX(p.width / 2);
		this.buttonView.setPivotY(p.height / 2);

		this.viewWidth = this.buttonView.getWidth();
		this.viewHeight = this.buttonView.getHeight();

		// padImage takes buttonView's current pixel size so it covers it exactly.
		p = this.padImage.getLayoutParams();
		p.width = (int) this.viewWidth;
		p.height = (int) this.viewHeight;

		this.padImage.setLayoutParams(p);

		final ViewGroup.LayoutParams newParams = this.buttonView.getLayoutParams();

		this.buttonView.setPivotX((newParams).width / 2);
		this.buttonView.setPivotY((newParams).height / 2);

		this.viewWidth = this.buttonView.getWidth();
		this.viewHeight = this.buttonView.getHeight();
		
		this.padImage.setX((float) this.pixelX);
		this.padImage.setY((float) this.pixelY);
		this.padImage.setAlpha(this.alpha);

	}

	@Override
	public void reset() {

		this.pointerId = -1;
		this.directionMask = 0;

		this.buttonView.setRotationX((float) 0);
		this.buttonView.setRotationY((float) 0);

	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		float relX;
		float relY;
		int pointerIndex;
		int bitMaskDiff;
		long eventTime;
		final int action = event.getActionMasked();
		boolean handled = false;

		// Only a first ACTION_DOWN claims the pad; with no claim, onTouch returns false at once.
		if (this.pointerId == -1 && action == MotionEvent.ACTION_DOWN) {

			this.pointerId = event.getPointerId(event.getActionIndex());
			this.buttonView.setColorFilter(new LightingColorFilter(0xffffffff, 0xff000000));

		}

		final int id = this.pointerId;

		int rotX;
		int rotY;

		if (id == -1) {

			return handled;

		}

		// mask before this event, to find which directions changed
		final int previousMask = this.directionMask;

		pointerIndex = event.findPointerIndex(id);

		// A POINTER_UP from another finger is treated as a move, so only the claimed pointer
		// lifting releases the pad.
		switch (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) != id ? MotionEvent.ACTION_MOVE : action) {
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Clearing the mask makes the changed-bit check below send key ups for every held
			// direction.
			this.pointerId = -1;
			this.directionMask = 0;
			this.buttonView.clearColorFilter();
			rotX = 0;
			rotY = 0;
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (pointerIndex != -1) {
				rotX = 0;
				rotY = 0;
				// Inside the view relX runs from -0.5 to 0.5, so the clamp to ±1 acts only far
				// outside it. Example: viewWidth 200 and x 150 give 0.25, past the 0.2 dead zone,
				// setting bit 8 and rotY 35; x 120 gives 0.1 and sets no horizontal bit.
				relX = (event.getX(pointerIndex) / this.viewWidth) - 0.5f;
				if (relX > 1.0f) {
					relX = 1.0f;
				} else if (relX < -1.0f) {
					relX = -1.0f;
				}

				relY = (event.getY(pointerIndex) / this.viewHeight) - 0.5f;
				if (relY > 1.0f) {
					relY = 1.0f;
				} else if (relY < -1.0f) {
					relY = -1.0f;
				}

				this.directionMask &= ~0xf;

				if (relX > 0.2f) {
					rotY = 35;
					this.directionMask |= 8;
				} else if (relX < -0.2f) {
					rotY = -35;
					this.directionMask |= 4;
				}

				if (relY > 0.2f) {
					rotX = -35;
					this.directionMask |= 2;
				} else if (relY < -0.2f) {
					rotX = 35;
					this.directionMask |= 1;
				}
			}else {
				rotY = 0;
				rotX = 0;
			}
			break;
		default:
			rotX = 0;
			rotY = 0;
			break;
		}

		this.buttonView.setRotationX(rotX);
		this.buttonView.setRotationY(rotY);

		// Keycodes 19 to 22 are the DPAD up, down, left and right keys, sent as down when the bit
		// is now set and up otherwise, from device 0xff with source 0x401, the gamepad source.
		if ((bitMaskDiff = this.directionMask ^ previousMask) != 0) {

			if ((bitMaskDiff & 1) != 0) {

				eventTime = SystemClock.uptimeMillis();
				this.session.inputHandler.onKeyEvent(19, new KeyEvent(eventTime, eventTime, (this.directionMask & 1) != 0 ? KeyEvent.ACTION_DOWN:KeyEvent.ACTION_UP, 19, 0, 0, 0xff, 0, 0, 0x401));

			}

			if ((bitMaskDiff & 2) != 0) {
				
				eventTime = SystemClock.uptimeMillis();
				this.session.inputHandler.onKeyEvent(20, new KeyEvent(eventTime, eventTime, (this.directionMask & 2) != 0 ? KeyEvent.ACTION_DOWN:KeyEvent.ACTION_UP, 20, 0, 0, 0xff, 0, 0, 0x401));

			}

			if ((bitMaskDiff & 4) != 0) {

				eventTime = SystemClock.uptimeMillis();
				this.session.inputHandler.onKeyEvent(21, new KeyEvent(eventTime, eventTime, (this.directionMask & 4) != 0 ? KeyEvent.ACTION_DOWN:KeyEvent.ACTION_UP, 21, 0, 0, 0xff, 0, 0, 0x401));

			}

			if ((bitMaskDiff & 8) != 0) {

				eventTime = SystemClock.uptimeMillis();
				this.session.inputHandler.onKeyEvent(22, new KeyEvent(eventTime, eventTime, (this.directionMask & 8) != 0 ? KeyEvent.ACTION_DOWN:KeyEvent.ACTION_UP, 22, 0, 0, 0xff, 0, 0, 0x401));

			}

		}

		// True only when the direction set changed; moves that keep the same directions report
		// unhandled.
		return bitMaskDiff != 0;

	}

}
