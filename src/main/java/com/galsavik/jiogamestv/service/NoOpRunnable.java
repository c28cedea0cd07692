/*
 * Supplies a Runnable whose run does nothing, where one is required.
 */
package com.galsavik.jiogamestv.service;

class NoOpRunnable implements Runnable {
    @Override
    public void run() {}
}
