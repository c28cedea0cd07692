package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Builds contexts whose resources use the language and region stored in the "settings"
 * preferences, so the stream screen and its notification speak the session's language.
 */
public final class LocaleManager {
	public static final LocaleContextHolder contextHolder = new LocaleContextHolder();

	/**
	 * An empty or null language keeps the base context as it is. A region is used only with a
	 * language, e.g. "en" and "GB" give en_GB.
	 */
	public static Context createContext(Context base, String language, String region) {
		if (language == null || language.isEmpty())
			return base;
		Locale locale = (region == null || region.isEmpty()) ? new Locale(language) : new Locale(language, region);
		Configuration config = new Configuration(base.getResources().getConfiguration());
		config.setLocale(locale);
		Context context = base.createConfigurationContext(config);
		contextHolder.context = context;
		return context;
	}
}
