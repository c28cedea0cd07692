package app.gamepad;

/**
 * The pad editor's state of one piece, kept as the piece view's tag: its measured base size, its
 * place, scale, turn, alpha and flags now, and the values a reset returns to. The start* and last*
 * fields follow a drag.
 */
public final class PieceState {
	public int baseWidth = 0;
	public int baseHeight = 0;
	public double initScaleX = 1;
	public double initScaleY = 1;
	public double displayWidth = 0;
	public double displayHeight = 0;
	public double currentX = 0;
	public double currentY = 0;
	public int scale = 0;
	public int rotation = 0;
	public float alpha = 1.0F;
	public boolean inUse = false;
	public boolean visible = true;
	public boolean locked = false;
	public boolean releaseResetValue = true;

	public double initialX = 0;
	public double initialY = 0;
	public double defaultX = 0;
	public double defaultY = 0;
	public int initialScale = 0;
	public int initialRotation = 0;
	public float initialAlpha = 1.0F;
	public boolean initialVisible = true;
	public boolean initialReleaseResetValue = true;

	public float startViewX = 0;
	public float startViewY = 0;
	public float startRawX = 0;
	public float startRawY = 0;
	public double lastX = 0;
	public double lastY = 0;
}
