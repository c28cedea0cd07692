package com.melbero.cgxlib;

/**
 * What a Benchmark reports to; the native side calls it.
 */
public interface IBenchmarkCallback {
}
