/*
 * Four floats are kept in one array that subclasses reach directly. The accessors map x, y, z and
 * w to slots 0 to 3.
 */
package com.melvaRel.GameCloud.math.rotation;

/**
 * Four floats x, y, z, w.
 */
public class Vector4 {

    protected final float[] points = new float[4];

    public float getX() { return points[0]; }
    public float getY() { return points[1]; }
    public float getZ() { return points[2]; }
    public float getW() { return points[3]; }

    public void setX(float x) { points[0] = x; }
    public void setY(float y) { points[1] = y; }
    public void setZ(float z) { points[2] = z; }
    public void setW(float w) { points[3] = w; }

    public void setXYZW(float x, float y, float z, float w) {
        points[0] = x;
        points[1] = y;
        points[2] = z;
        points[3] = w;
    }

    /**
     * Same slot as getW and setW, under a shorter name.
     */
    public float w() { return points[3]; }
    public void w(float w) { points[3] = w; }

    /**
     * Sum of the four products, e.g. (0,0,0,1) with itself gives 1.
     */
    public float dotProduct(Vector4 other) {
        return points[0] * other.points[0] + points[1] * other.points[1]
                + points[2] * other.points[2] + points[3] * other.points[3];
    }

    public void copyVec4(Vector4 other) {
        // Overwrites all four values from other and leaves other as it was.
        System.arraycopy(other.points, 0, points, 0, 4);
    }

    /** x, y, z, w: the order of a rotation vector. */
    public float[] toArray() {
        // Returns a copy, so changing the result leaves this vector unchanged.
        return points.clone();
    }
}
