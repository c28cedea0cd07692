package locale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;
import android.view.View;

import com.melbero.cgxlib.utils.PlotDrawer;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The statistics graph over the stream: one point per value, the newest at the right edge.
 * PlotDrawer draws it into canvas under drawLock; onDraw shows that picture.
 */
public final class LocaleState extends View {
	public final ReentrantLock drawLock = new ReentrantLock();
	public final ArrayList<Integer> points = new ArrayList<>();
	public final Path path = new Path();
	public final Path outlinePath = new Path();
	public final Paint paint = new Paint();
	public Bitmap bitmap = null;
	public Canvas canvas = null;
	public int rightX = 0;
	public int baseY = 0;
	public int minValue = 0;
	public int maxValue = 1;

	public LocaleState(Context context) {
		super(context);
	}

	/**
	 * Places the graph at x, y with the given size. Values from min to max span its height; the
	 * points kept so far stay.
	 */
	public final void setGraphState(int x, int y, int width, int height, int min, int max) {
		drawLock.lock();
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
		setX(x);
		setY(y);
		if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
		}
		rightX = width;
		baseY = height;
		minValue = min;
		maxValue = max > min ? max : min + 1;
		outlinePath.rewind();
		outlinePath.addRect(0, 0, width - 1, height - 1, Path.Direction.CW);
		drawLock.unlock();
	}

	/**
	 * A value outside min..max is drawn at the nearest edge. At most one point per pixel of width
	 * is kept.
	 */
	public final void addValueToPlot(int value) {
		if (canvas == null)
			return;
		drawLock.lock();
		int y = baseY - (value - minValue) * baseY / (maxValue - minValue);
		points.add(Math.max(0, Math.min(baseY, y)));
		while (points.size() > rightX)
			points.remove(0);
		drawLock.unlock();
		new PlotDrawer(this).run();
	}

	@Override
	protected void onDraw(Canvas target) {
		drawLock.lock();
		if (bitmap != null)
			target.drawBitmap(bitmap, 0, 0, null);
		drawLock.unlock();
	}
}
