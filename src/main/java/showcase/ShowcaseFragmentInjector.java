package showcase;

import app.fentano.FentaNoFragment;
import app.prefs.PrefHelper;

/**
 * Members injector of FentaNoFragment (the Watch home, once ShowcaseFragment).
 */
public final class ShowcaseFragmentInjector {
    public static void injectPrefHelper(FentaNoFragment instance, PrefHelper prefHelper) {
        instance.prefHelper = prefHelper;
    }
}
