/*
 * Turns one touch into a single analog value from 0 to 1 and forwards it as a joystick motion
 * event; VirtualControl.create builds it for the trigger names, type 3. bindView lays a second
 * image, stickImage, over the base view to catch touches, and layout sizes both images and sets
 * their matrix and pivot from the rotation code. onTouch claims one pointer, setAxisFromEvent maps
 * its position to axisValue and tilts the base view, and each handled event writes that value into
 * the shared PointerBuffer before sending it on.
 */
package app.torlalia;

import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

import app.gamepad.PointerBuffer;

import org.json.JSONObject;

public final class AnalogStick
extends VirtualControl {

	/**
	 * Pixel extent of the control, set by layout; setAxisFromEvent divides touch positions by
	 * these, so layout must run before touches arrive.
	 */
	public int stickWidth;
	public int stickHeight;
	public float axisValue;
	/**
	 * Derived by updateFlags from rotation and name: invertX reverses the axis and tilt direction,
	 * invertY moves the tilt pivot to the far edge in layout.
	 */
	public boolean invertX;
	public boolean invertY;
	public boolean vertical;
	public boolean returnToCenter;
	public RectF bounds;
	/**
	 * Shared gamepad state; onTouch writes the trigger axis into coords[0] and builds every
	 * outgoing event from it.
	 */
	public PointerBuffer device;
	public ImageView stickImage;
	public Matrix matrix;

	public AnalogStick(
		final int screenWidth,
		final int screenHeight,
		final CGXSession session,
		final PointerBuffer device,
		final String name
	) {

		super(session, name, 2.0, 1.0, screenWidth, screenHeight);
		this.stickWidth = 0;
		this.stickHeight = 0;
		this.axisValue = 0.0f;
		this.device = null;
		this.invertX = false;
		this.invertY = false;
		this.vertical = false;
		this.bounds = null;
		this.matrix = null;
		this.stickImage = null;
		this.device = device;
		this.returnToCenter = true;
		this.scaledWidth = this.baseWidth * this.scale;
		this.scaledHeight = this.baseHeight * this.scale;
		this.matrix = new Matrix();

		updateFlags();

	}

	@Override
	public void updateScale(double newRelX, double newRelY, double newScale) {

		super.updateScale(newRelX, newRelY, newScale);
		// Of the methods here, only applyConfig can turn release-to-zero off; scale and rotation
		// updates restore it.
		this.returnToCenter = true;
		updateFlags();
		
	}

	@Override
	public void applyConfig(double newRelX, double newRelY, double newWidth, double newHeight, int newRotation, boolean newReturnToCenter) {

		super.applyConfig(newRelX, newRelY, newWidth, newHeight, newRotation, newReturnToCenter);
		this.returnToCenter = newReturnToCenter;
		updateFlags();
		
	}

	@Override
	public void setScaleAndRotation(double newRelX, double newRelY, double newScale, int newRotation) {

		super.setScaleAndRotation(newRelX, newRelY, newScale, newRotation);
		this.returnToCenter = true;
		updateFlags();
		
	}

	@Override
	public void setVisibility(final int visibility) {
		// stickImage copies the visibility so the touch overlay hides with the image; bindView
		// must have run first, since stickImage is null until then, and applyJson also reaches
		// this.
		this.buttonView.setVisibility(visibility);
		this.stickImage.setVisibility(this.buttonView.getVisibility());
	}

	@Override
	public void applyJson(
		final int previewWidth,
		final int previewHeight,
		final JSONObject json
	) {
		super.applyJson(previewWidth, previewHeight, json);
		updateFlags();
	}

	@Override
	public void bindView(final View view, final String skinPath) {

		super.bindView(view, skinPath);

		// The base view only displays the stick; touches go to stickImage, which is added to the
		// root RelativeLayout found by resource name and brought to the front.
		this.buttonView.setClickable(false);
		this.buttonView.setEnabled(false);

		this.stickImage = new ImageView(this.session.context);

		((RelativeLayout) view.findViewById(
			this.session.context.getResources().getIdentifier(
				"cgxlib_rlTorlaliaRoot",
				"id",
				this.session.context.getPackageName()
			)
		)).addView(this.stickImage);

		this.stickImage.setSoundEffectsEnabled(false);
		this.stickImage.setClickable(true);
		this.stickImage.bringToFront();
		this.stickImage.setOnTouchListener(this);

	}

	@Override
	public void layout(final boolean swapScale, final double windowWidth, final double windowHeight, final int screenWidth, final int screenHeight) {

		super.layout(swapScale, windowWidth, windowHeight, screenWidth, screenHeight);

		this.stickWidth = (int) (this.scaledWidth * windowWidth);
		this.stickHeight = (int) (this.scaledHeight * windowHeight);

		this.bounds = new RectF(
			0.0f,
			0.0f,
			this.buttonView.getDrawable().getIntrinsicWidth(),
			this.buttonView.getDrawable().getIntrinsicHeight()
		);

		ViewGroup.LayoutParams params = this.buttonView.getLayoutParams();

		final int width = params.width;
		final int height = params.height;

		if (this.vertical) {
			params.width = height;
			params.height = width;
			this.buttonView.setLayoutParams(params);
		}

		// stickImage gets the same LayoutParams object and pixel position, so it sits exactly over
		// buttonView.
		this.stickImage.setLayoutParams(params);
		this.stickImage.setX((float) this.pixelX);
		this.stickImage.setY((float) this.pixelY);

		params = this.buttonView.getLayoutParams();

		this.buttonView.setScaleType(ImageView.ScaleType.MATRIX);
		this.stickImage.setScaleType(ImageView.ScaleType.MATRIX);

		switch (rotation) {
		case -1:
			// Rotation -1: the drawable is fitted into a height-by-width rectangle, turned -90
			// degrees about the origin, which moves it to negative y, then shifted down by
			// params.height to land back inside the view.
			this.matrix.setRectToRect(this.bounds, new RectF(0.0f, 0.0f, params.height, params.width), Matrix.ScaleToFit.FILL);
			this.matrix.postRotate(-90.0F);
			this.matrix.postTranslate(0.0F, params.height);
			this.buttonView.setImageMatrix(this.matrix);
			this.stickImage.setImageMatrix(this.matrix);

			// The pivot is the edge the tilt from setAxisFromEvent hinges on; invertY puts it on
			// the far edge.
			if (invertY) {
				this.buttonView.setPivotY(params.height);
				this.stickImage.setPivotY(params.height);
			} else {
				this.buttonView.setPivotY(0.0f);
				this.stickImage.setPivotY(0.0f);
			}

			this.buttonView.setPivotX(0.0f);
			this.stickImage.setPivotX(0.0f);
			break;

		case 1:
			// Rotation 1: turning 90 degrees moves the fitted image to negative x, so it is
			// shifted right by params.width.
			this.matrix.setRectToRect(this.bounds, new RectF(0.0f, 0.0f, params.height, params.width), Matrix.ScaleToFit.FILL);
			this.matrix.postRotate(90.0F);
			this.matrix.postTranslate(params.width, 0.0F);
			this.buttonView.setImageMatrix(this.matrix);
			this.stickImage.setImageMatrix(this.matrix);

			if (invertY) {
				this.buttonView.setPivotY(params.height);
				this.stickImage.setPivotY(params.height);
			} else {
				this.buttonView.setPivotY(0.0f);
				this.stickImage.setPivotY(0.0f);
			}

			this.buttonView.setPivotX(0.0f);
			this.stickImage.setPivotX(0.0f);
			break;

		default:
			// Rotation 0, or any other code not listed, needs no matrix: FIT_XY stretches the
			// drawable, and the pivot is chosen on X because a horizontal control tilts about Y.
			this.buttonView.setScaleType(ImageView.ScaleType.FIT_XY);
			this.stickImage.setScaleType(ImageView.ScaleType.FIT_XY);

			if (invertY) {
				this.buttonView.setPivotX((float) params.width);
				this.stickImage.setPivotX((float) params.width);
			} else {
				this.buttonView.setPivotX(0.0f);
				this.stickImage.setPivotX(0.0f);
			}

			this.buttonView.setPivotY(0.0f);
			this.stickImage.setPivotY(0.0f);
			break;

		case 2:
			// Rotation 2: a 180-degree turn sends the image to negative x and y, so it is shifted
			// by the full width and height.
			this.matrix.setRectToRect(this.bounds, new RectF(0.0f, 0.0f, params.width, params.height), Matrix.ScaleToFit.FILL);
			this.matrix.postRotate(180.0F);
			this.matrix.postTranslate(params.width, params.height);
			this.buttonView.setImageMatrix(this.matrix);
			this.stickImage.setImageMatrix(this.matrix);

			if (invertY) {
				this.buttonView.setPivotX(params.width);
				this.stickImage.setPivotX(params.width);
			} else {
				this.buttonView.setPivotX(0.0f);
				this.stickImage.setPivotX(0.0f);
			}

			this.buttonView.setPivotY(0.0f);
			this.stickImage.setPivotY(0.0f);
			break;
		}

		this.stickImage.setAlpha(this.alpha);

	}

	@Override
	public void reset() {

		this.pointerId = -1;
		this.axisValue = 0.0f;

		this.buttonView.setRotationX(0);
		this.buttonView.setRotationY(0);

	}

	/**
	 * The position along the control becomes a clamped 0..1 value, reversed when invertX is set,
	 * and buttonView tilts up to 40 degrees to match. Example: stickWidth 200 and x 150 give 0.75
	 * and rotationY 30; with invertX they give 0.25 and rotationY -10.
	 */
	public final void setAxisFromEvent(final MotionEvent event, final int pointerIndex) {
		
		float axis;

		if (this.vertical) {
			axis = event.getY(pointerIndex) / this.stickHeight;
		} else {
			axis = event.getX(pointerIndex) / this.stickWidth;
		}

		if (axis > 1.0f) {
			axis = 1.0f;
		} else if (axis < 0.0f) {
			axis = 0.0f;
		}

		if (this.invertX) {
			axis = 1.0f - axis;
		}

		this.axisValue = axis;

		int rotation;

		if (this.vertical) {
			rotation = (!this.invertX ? -1 : 1);
			buttonView.setRotationX(this.axisValue * 40 * rotation);
		} else {
			rotation = (this.invertX ? -1 : 1);
			buttonView.setRotationY(this.axisValue * 40 * rotation);
		}

	}

	/**
	 * Rotation codes 0 and 1 invert both axes and codes -1 and 1 make the control vertical; a name
	 * whose third character is r, as in BtRTr, flips both inversions, so BtRTr at rotation 0 ends
	 * with both false. The name needs at least three characters or charAt throws.
	 */
	public final void updateFlags() {
		this.invertX = (this.rotation == 0 || this.rotation == 1);
		this.invertY = (this.rotation == 0 || this.rotation == 1);
		this.vertical = (this.rotation == -1 || this.rotation == 1);

		if (this.name.toLowerCase().charAt(2) == 'r') {
			this.invertX = !this.invertX;
			this.invertY = !this.invertY;
		}
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		boolean handled;
		final int pointerIndex;
		final int action = event.getActionMasked();

		handled = false;

		// A pointer is claimed only while none is held; other fingers are ignored afterwards.
		if (this.pointerId == -1
			&& (action == MotionEvent.ACTION_DOWN
			|| action == MotionEvent.ACTION_POINTER_DOWN)) {

			this.pointerId = event.getPointerId(event.getActionIndex());

			setAxisFromEvent(event, event.getActionIndex());
			handled = true;

		} else if ((pointerIndex = event.findPointerIndex(this.pointerId)) != -1) {

			// Only the claimed pointer's own POINTER_UP releases it; another finger lifting
			// changes nothing.
			if (action == MotionEvent.ACTION_UP
				|| (action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == pointerIndex)
				|| action == MotionEvent.ACTION_CANCEL) {

				this.pointerId = -1;

				// With returnToCenter false the axis keeps its last value, and that value is still
				// sent below.
				if (this.returnToCenter) {

					this.axisValue = 0.0f;
					this.buttonView.setRotationX((float) 0);
					this.buttonView.setRotationY((float) 0);
					this.buttonView.clearColorFilter();

				}

				handled = true;

			} else if (action == MotionEvent.ACTION_MOVE) {

				setAxisFromEvent(event, pointerIndex);
				handled = true;

			}

		}

		if (handled) {

			if (this.axisValue == 0.0f) {

				this.buttonView.clearColorFilter();

			} else {

				if (this.buttonView.getColorFilter() == null) {
					this.buttonView.setColorFilter(new LightingColorFilter(0xffffffff, 0xff000000));
				}

			}

			// The tag is the key code bindView stored: -5 for BtRTr and -4 for BtLTr, written to
			// axes 18 and 17, the MotionEvent right- and left-trigger axes.
			switch (((Integer) this.buttonView.getTag()).intValue()) {
			case -5:
				this.device.coords[0].setAxisValue(18, this.axisValue);
				break;
			case -4:
				this.device.coords[0].setAxisValue(17, this.axisValue);
				break;
			}
			
			final PointerBuffer pad = this.device;

			// A one-pointer ACTION_MOVE (action 2) from the joystick source with device id 0xff,
			// built from the shared PointerBuffer, so it carries whatever axis values its coords
			// hold.
			final MotionEvent padEvent = MotionEvent.obtain(
				0L,
				0L,
				2,
				1,
				pad.properties,
				pad.coords,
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
			// The event is recycled at once, so onGenericMotion must be finished with it when it
			// returns.
			padEvent.recycle();

		}

		return handled;

	}

}
