/*
 * Declares the single call a component uses to inject a MainFragment's members.
 */
package com.example.jiolivsample;

public interface MainFragmentInjector {

    void injectMainFragment(MainFragment fragment);
}
