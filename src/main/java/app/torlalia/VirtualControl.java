/*
 * Base for the on-screen controls, keeping each one's placement as fractions of the window and
 * turning it into pixels for its ImageView. create picks the subclass from BUTTON_TYPES; bindView
 * finds the view named after the control, may swap in a skin drawable, and replaces the view's tag
 * with the control's code from KEY_CODES. applyJson, applyConfig and the scale methods change
 * position, size and rotation, and layout applies them and registers the control as touch
 * listener, so layout must follow any change.
 */
package app.torlalia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

import app.gamepad.PointerBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VirtualControl implements View.OnTouchListener {
	public static final KeyCodeMap KEY_CODES = new KeyCodeMap();
	public static final ButtonTypeMap BUTTON_TYPES = new ButtonTypeMap();

	public CGXSession session;
	public String name;
	public double baseWidth;
	public double baseHeight;
	/**
	 * Top-left position as a fraction of the window; 65535 in either makes layout keep the view
	 * where it is.
	 */
	public double relX;
	public double relY;
	public double scale;
	/**
	 * Rotation code: 0 upright, 1 for 90 degrees, -1 for 270 and 2 for 180, as applyJson maps
	 * them.
	 */
	public int rotation;
	public double pixelX;
	public double pixelY;
	public double scaledWidth;
	public double scaledHeight;
	public float alpha;

	public ImageView buttonView;
	/**
	 * Id of the pointer a subclass has claimed, or -1 when none.
	 */
	public int pointerId;
	public boolean firstLayout;

	public static VirtualControl create(
		final int screenWidth,
		final int screenHeight,
		final CGXSession session,
		final PointerBuffer pointerBuffer,
		final String name
	) {
		// A name missing from BUTTON_TYPES gives null, and unboxing it here throws
		// NullPointerException; default catches only type codes outside 0 to 4.
		switch (BUTTON_TYPES.get(name)) {
			case 0: return new DirectionalPad(session, name, screenWidth, screenHeight);
			case 1: return new TorlaLiaStick(session, name, screenWidth, screenHeight, pointerBuffer);
			case 2: return new TorlaLiaButton(session, name, screenWidth, screenHeight);
			case 3: return new AnalogStick(screenWidth, screenHeight, session, pointerBuffer, name);
			case 4: return new DisplayConfigDebugPad(session, name,  screenWidth, screenHeight);
			default: return null;
		}
	}

	public VirtualControl(
		final CGXSession session,
		final String name,
		final double baseWidth,
		final double baseHeight,
		final int previewWidth,
		final int previewHeight
	) {
		this.baseWidth = 0.f;
		this.baseHeight = 0.f;
		this.pointerId = -1;
		this.alpha = 1.0f;
		this.session = session;
		this.firstLayout = true;
		this.name = name;

		//virtual pad dimensions
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;

		//ui position logic
		this.relX = previewWidth;
		this.relY = previewHeight;
		this.scale = 1.0;
		this.rotation = 0;
		this.pixelX = 0.0;
		this.pixelY = 0.0;

		//size based on baseWidth/baseHeight
		this.scaledWidth = (this.baseWidth * this.scale);
		this.scaledHeight = (this.baseHeight * this.scale);

		//ui component that lets us capture touches
		this.buttonView = null;
	}

	public abstract void reset();

	/**
	 * Size is rebuilt from the base size, replacing any size applyConfig set; a base of 2 and
	 * scale 0.1 give 0.2.
	 */
	public void updateScale(final double newRelX, final double newRelY, final double newScale) {
		this.relX = newRelX;
		this.relY = newRelY;
		this.scale = newScale;
		this.scaledWidth = (this.baseWidth * this.scale);
		this.scaledHeight = (this.baseHeight * this.scale);
	}

	public void applyConfig(final double newRelX, final double newRelY, final double newWidth, final double newHeight, final int newRotation, final boolean newReturnToCenter) {
		this.relX = newRelX;
		this.relY = newRelY;
		this.rotation = newRotation;
		this.scaledWidth = newWidth;
		this.scaledHeight = newHeight;
	}


	public void setScaleAndRotation(final double newRelX, final double newRelY, double newScale, int newRotation) {
		this.relX = newRelX;
		this.relY = newRelY;
		this.scale = newScale;
		this.rotation = newRotation;
		this.scaledWidth = (this.baseWidth * this.scale);
		this.scaledHeight = (this.baseHeight * this.scale);
	}

	public final boolean isMoved() {
		return!(this.pixelX == this.buttonView.getX() && this.pixelY == this.buttonView.getY());
	}

	public void setVisibility(int visibility) {
		this.buttonView.setVisibility(visibility);
	}

	public void applyJson(
		final int previewWidth,
		final int previewHeight,
		final JSONObject json
	) {
		try {
			JSONObject buttonConfig = json.getJSONObject(this.name);
			// Visibility is applied before the rest is read; any missing or mistyped key hides the
			// control through the catch.
			int visibility = buttonConfig.getBoolean("visibility") ? View.VISIBLE : View.GONE;

			this.setVisibility(visibility);
			boolean returnToCenter = buttonConfig.getBoolean("releaseResetValue");
			// X and Y give the centre, so half the display size is subtracted: X 0.5 with
			// displayWidth 0.2 gives relX 0.4.
			double newRelX = buttonConfig.getDouble("X") - buttonConfig.getDouble("displayWidth") / 2.0;
			double newRelY = buttonConfig.getDouble("Y") - buttonConfig.getDouble("displayHeight") / 2.0;
			int rotation = buttonConfig.getInt("rotation");
			double displayWidth = buttonConfig.getDouble("displayWidth");
			double displayHeight = buttonConfig.getDouble("displayHeight");

			int newRotation;
			// Any angle other than 0, 90, 180 or 270 becomes code 0.
			switch (rotation) {
			case 0:
				newRotation = 0;
				break;
			case 90:
				newRotation = 1;
				break;
			case 270:
				newRotation = -1;
				break;
			case 180:
				newRotation = 2;
				break;
			default:
				newRotation = 0;
				break;
			}

			this.alpha = (float) buttonConfig.getDouble("alpha");
			// Dispatches to the subclass override, so AnalogStick also takes returnToCenter and
			// refreshes its flags.
			applyConfig(newRelX, newRelY, displayWidth, displayHeight, newRotation, returnToCenter);
		} catch (JSONException e) {
			this.setVisibility(View.GONE);
		}
	}
	
	public final void setCrossDrawable(Context context) {
		
		final Resources resources = context.getResources();

		final String file = "cgxlib_cross";
		this.buttonView.setImageDrawable(
			resources.getDrawable(
				resources.getIdentifier(file, "drawable", context.getPackageName())
			)
		);

	}
	
	public void bindView(View view, String skin_path) {
		
		final Resources resources = view.getResources();
		final String packageName =  view.getContext().getPackageName();

		this.buttonView = (ImageView) view.findViewById(
			resources.getIdentifier("cgxlib_iv" + this.name, "id", packageName)
		);

		if (!skin_path.isEmpty()) {

			final String tag = (String) this.buttonView.getTag();

			if (tag != null) {

				final String file = "cgxlib_" + skin_path + "_" + tag;

				final int drawableResource = resources.getIdentifier(file, "drawable", packageName);

				if (drawableResource != 0) {

					final Drawable drawable = resources.getDrawable(drawableResource);

					if (drawable != null) {

						this.buttonView.setImageDrawable(drawable);

					}

				}

			}

		}

		// From here the tag is an Integer, which AnalogStick reads; a later call with a non-empty
		// skin would find no String to cast, so each view is bound once.
		this.buttonView.setTag(KEY_CODES.get(this.name));
		
	}

	public void layout(final boolean swapScale, final double windowWidth, final double windowHeight, final int screenWidth, final int screenHeight) {
		
		RelativeLayout.LayoutParams layoutParams;

		if (this.relX == 65535.0 || this.relY == 65535.0) {

			this.pixelX = this.buttonView.getX();
			this.pixelY = this.buttonView.getY();

			final double width = windowWidth * this.scaledWidth;
			final double height = windowHeight * this.scaledHeight;

			ViewGroup.LayoutParams sizeParams = this.buttonView.getLayoutParams();

			sizeParams.width = (int) width;
			sizeParams.height = (int) height;

			this.buttonView.setLayoutParams(sizeParams);

		} else {

			layoutParams = (RelativeLayout.LayoutParams) this.buttonView.getLayoutParams();

			// The first pass builds params anchored to the parent's top-left, so setX and setY act
			// as offsets from that corner; later passes only resize.
			if (this.firstLayout) {

				layoutParams = new RelativeLayout.LayoutParams(
					(int) (this.scaledWidth * windowWidth),
					(int) (this.scaledHeight * windowHeight)
				);

				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				this.firstLayout = false;

			} else {

				layoutParams.width = (int) (windowWidth * this.scaledWidth);
				layoutParams.height = (int) (windowHeight * this.scaledHeight);

			}

			if (swapScale && (this.rotation == -1 || this.rotation == 1)) {

				final int width = layoutParams.width;

				layoutParams.width = layoutParams.height;
				layoutParams.height = width;

			}

			this.buttonView.setLayoutParams(layoutParams);

			// A negative position counts back from the far screen edge when window and screen
			// widths differ: relX -0.1, windowWidth 1000 and screenWidth 1200 give -100, then
			// 1100.
			this.pixelX = (int) (this.relX * windowWidth);

			if (this.pixelX < 0.0 && windowWidth != screenWidth) {
				this.pixelX = screenWidth + this.pixelX;
			}

			this.pixelY = (int) (this.relY * windowHeight);

			if (this.pixelY < 0.0 && windowHeight != screenHeight) {
				this.pixelY = screenHeight + this.pixelY;
			}

			this.buttonView.setX((float) this.pixelX);
			this.buttonView.setY((float) this.pixelY);

		}

		this.buttonView.setAlpha(this.alpha);
		// The listener is set here, so buttonView takes touches only after its first layout.
		this.buttonView.setOnTouchListener(this);

	}

}
