package com.example.jiolivsample;

/**
 * The generated component that injects into FilterDialogFragment.
 */
public interface FilterDialogFragmentInjector {
    void injectFilterDialogFragment(FilterDialogFragment fragment);
}
