/*
 * Declares the single call a component uses to inject a MyWatchActivity's members.
 */
package com.example.jiolivsample;

public interface MyWatchActivityInjector {
    void injectMyWatchActivity(MyWatchActivity activity);

}
