package locale;

import android.content.Context;

/**
 * The context LocaleManager created last, in the language and region it was asked for.
 */
public final class LocaleContextHolder {
	public Context context = null;
}
