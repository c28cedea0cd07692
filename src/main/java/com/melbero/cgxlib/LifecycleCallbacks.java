/*
 * Declares three no-argument callbacks, onStart, onReady and onCancel, which implementers such as
 * SplashNavigator fill in.
 */
package com.melbero.cgxlib;

public interface LifecycleCallbacks {
    void onStart();
    void onReady();
    void onCancel();
}
