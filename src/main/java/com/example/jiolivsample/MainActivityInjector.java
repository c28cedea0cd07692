/*
 * Declares the single call a component uses to inject a MainActivity's members.
 */
package com.example.jiolivsample;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);

}
