package com.melvaRel.GameCloud.math.rotation;

/**
 * A 4x4 rotation matrix, row by row (the layout SensorManager fills).
 */
public class RotationMatrix {
    public final float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
