/*
 * One service call that takes two int arguments and returns an int result.
 */
package com.melvaRel.GameCloud.resource;

public interface ServiceAttempt {
    int attempt(int gameMode, int resolution);
}
