package fentano;

import app.fentano.FentaNoFragment;

/**
 * The generated component that injects into FentaNoFragment.
 */
public interface FentaNoFragmentInjector {
    void injectShowcaseFragment(FentaNoFragment fragment);
}
