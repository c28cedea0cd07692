package locale;

import android.app.Activity;
import android.widget.TextView;

import java.util.Timer;

/**
 * The stream screen's loading text: baseText followed by up to three dots. IndicatorTick advances
 * dotCount on every tick of timer, which runs only while the text is shown.
 */
public final class LoadingIndicator {
	public Activity activity = null;
	public TextView textView = null;
	public String baseText = null;
	public int dotCount = 0;
	public Timer timer = null;
}
