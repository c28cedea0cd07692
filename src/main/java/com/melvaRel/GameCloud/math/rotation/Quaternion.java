package com.melvaRel.GameCloud.math.rotation;

/**
 * A rotation as a quaternion (x, y, z, w), starting as the identity.
 */
public class Quaternion extends Vector4 {

    public Quaternion() {
        points[3] = 1;
    }

    public void set(Quaternion other) {
        copyVec4(other);
    }

    /** this = this * other */
    public void multiplyBy(Quaternion other) {
        multiplyByQuat(other, this);
    }

    /** output = this * input (output may be this or input). */
    public void multiplyByQuat(Quaternion input, Quaternion output) {
        float ax = getX(), ay = getY(), az = getZ(), aw = getW();
        float bx = input.getX(), by = input.getY(), bz = input.getZ(), bw = input.getW();
        output.setXYZW(
                aw * bx + ax * bw + ay * bz - az * by,
                aw * by - ax * bz + ay * bw + az * bx,
                aw * bz + ax * by - ay * bx + az * bw,
                aw * bw - ax * bx - ay * by - az * bz);
    }

    /** output = the rotation t of the way from this to input, along the shorter arc. */
    public void slerp(Quaternion input, Quaternion output, float t) {
        float dot = dotProduct(input);
        float sign = dot < 0 ? -1 : 1;
        dot = Math.abs(dot);
        float from, to;
        if (dot > 0.9995f) {
            from = 1 - t;
            to = t;
        } else {
            double theta = Math.acos(dot);
            double sin = Math.sin(theta);
            from = (float) (Math.sin((1 - t) * theta) / sin);
            to = (float) (Math.sin(t * theta) / sin);
        }
        to *= sign;
        output.setXYZW(from * getX() + to * input.getX(), from * getY() + to * input.getY(),
                from * getZ() + to * input.getZ(), from * getW() + to * input.getW());
    }

    /** The rotation by the angles (radians) about z, y and x, in that order. */
    public void setEulerAngle(float azimuth, float pitch, float roll) {
        double cz = Math.cos(azimuth / 2), sz = Math.sin(azimuth / 2);
        double cy = Math.cos(pitch / 2), sy = Math.sin(pitch / 2);
        double cx = Math.cos(roll / 2), sx = Math.sin(roll / 2);
        setXYZW((float) (sx * cy * cz - cx * sy * sz),
                (float) (cx * sy * cz + sx * cy * sz),
                (float) (cx * cy * sz - sx * sy * cz),
                (float) (cx * cy * cz + sx * sy * sz));
    }
}
