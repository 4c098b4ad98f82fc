package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * A 3D vector of floats, used for positions, directions, offsets and scales in the 3D scenes.
 * Most operations change this vector and return it for chaining.
 */
public class Vector32 implements Vector3 {
    public static final Vector32 X = new Vector32(1, 0, 0);
    public static final Vector32 Y = new Vector32(0, 1, 0);
    public static final Vector32 Z = new Vector32(0, 0, 1);
    public static final Vector32 Zero = new Vector32(0, 0, 0);
    public static final Vector32 UNIT_Y = Y;

    public float x;
    public float y;
    public float z;

    public Vector32() {
    }

    public Vector32(float x, float y, float z) {
        this.set(x, y, z);
    }

    public Vector32(Vector32 vector) {
        this.set(vector.x, vector.y, vector.z);
    }

    public static float len(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public Vector32 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector32 set(Vector32 vector) {
        return this.set(vector.x, vector.y, vector.z);
    }

    public Vector32 setFrom(Vector32 vector) {
        return this.set(vector.x, vector.y, vector.z);
    }

    public Vector32 setOffset(float x, float y, float z) {
        return this.set(x, y, z);
    }

    public Vector32 setZero() {
        return this.set(0, 0, 0);
    }

    public Vector32 reset() {
        return this.setZero();
    }

    public Vector32 add(float x, float y, float z) {
        return this.set(this.x + x, this.y + y, this.z + z);
    }

    public Vector32 add(Vector32 vector) {
        return this.add(vector.x, vector.y, vector.z);
    }

    @Override
    public Vector32 add(Vector3 vector) {
        return this.add((Vector32) vector);
    }

    public Vector32 translate(float x, float y, float z) {
        return this.add(x, y, z);
    }

    public Vector32 sub(float x, float y, float z) {
        return this.set(this.x - x, this.y - y, this.z - z);
    }

    public Vector32 sub(Vector32 vector) {
        return this.sub(vector.x, vector.y, vector.z);
    }

    @Override
    public Vector32 subtract(Vector3 vector) {
        return this.sub((Vector32) vector);
    }

    public Vector32 subtract(Vector32 vector) {
        return this.sub(vector);
    }

    public Vector32 scl(float scalar) {
        return this.set(this.x * scalar, this.y * scalar, this.z * scalar);
    }

    /** Scales each component by the other's, x by x, y by y and z by z. */
    public Vector32 scl(Vector32 vector) {
        return this.set(this.x * vector.x, this.y * vector.y, this.z * vector.z);
    }

    public Vector32 scale(float scalar) {
        return this.scl(scalar);
    }

    public Vector32 setScalar(float scalar) {
        return this.scl(scalar);
    }

    @Override
    public Vector32 negate() {
        return this.scl(-1f);
    }

    /** Adds vector times scalar. */
    public Vector32 mulAdd(Vector32 vector, float scalar) {
        return this.add(vector.x * scalar, vector.y * scalar, vector.z * scalar);
    }

    public float len() {
        return len(this.x, this.y, this.z);
    }

    /** Scales to length 1; a zero vector stays zero. */
    public Vector32 nor() {
        float len2 = this.x * this.x + this.y * this.y + this.z * this.z;
        if (len2 == 0f || len2 == 1f) {
            return this;
        }
        return this.scl(1f / (float) Math.sqrt(len2));
    }

    public Vector32 normalize() {
        return this.nor();
    }

    public boolean isZero() {
        return this.x == 0 && this.y == 0 && this.z == 0;
    }

    public float dot(Vector32 vector) {
        return this.x * vector.x + this.y * vector.y + this.z * vector.z;
    }

    /** Sets this to the cross product this x vector. */
    public Vector32 crs(Vector32 vector) {
        return this.set(this.y * vector.z - this.z * vector.y, this.z * vector.x - this.x * vector.z, this.x * vector.y - this.y * vector.x);
    }

    public Vector32 cross(Vector32 vector) {
        return this.crs(vector);
    }

    /** The angle of (x, y) in degrees, counter-clockwise from the x axis, in 0..360. */
    public float angle() {
        float angle = (float) Math.toDegrees(Math.atan2(this.y, this.x));
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /** Multiplies by the matrix as a point (w = 1) and divides by the resulting w. */
    public Vector32 mul(Matrix4 matrix) {
        float[] m = matrix.val;
        float w = 1f / (this.x * m[3] + this.y * m[7] + this.z * m[11] + m[15]);
        return this.set((this.x * m[0] + this.y * m[4] + this.z * m[8] + m[12]) * w,
                (this.x * m[1] + this.y * m[5] + this.z * m[9] + m[13]) * w,
                (this.x * m[2] + this.y * m[6] + this.z * m[10] + m[14]) * w);
    }

    /**
     * Rotates by the quaternion (q v q*). MatrixStack keeps its y in qz and its z in qy, as its
     * set and mul take them.
     */
    public Vector32 mul(MatrixStack quaternion) {
        float qx = quaternion.qx, qy = quaternion.qz, qz = quaternion.qy, qw = quaternion.qw;
        float tx = 2f * (qy * this.z - qz * this.y);
        float ty = 2f * (qz * this.x - qx * this.z);
        float tz = 2f * (qx * this.y - qy * this.x);
        return this.set(this.x + qw * tx + (qy * tz - qz * ty),
                this.y + qw * ty + (qz * tx - qx * tz),
                this.z + qw * tz + (qx * ty - qy * tx));
    }

    /** Rotates about axis by degrees (right-handed). */
    public Vector32 rotate(Vector32 axis, float degrees) {
        double rad = Math.toRadians(degrees);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float len = axis.len();
        float ax = axis.x / len;
        float ay = axis.y / len;
        float az = axis.z / len;
        float dot = ax * this.x + ay * this.y + az * this.z;
        float cx = ay * this.z - az * this.y;
        float cy = az * this.x - ax * this.z;
        float cz = ax * this.y - ay * this.x;
        return this.set(this.x * cos + cx * sin + ax * dot * (1 - cos),
                this.y * cos + cy * sin + ay * dot * (1 - cos),
                this.z * cos + cz * sin + az * dot * (1 - cos));
    }

    @Override
    public String toString() {
        return "(" + this.x + "," + this.y + "," + this.z + ")";
    }

    /** The distance to another point. */
    public float distanceTo(Vector32 vector) {
        return len(vector.x - this.x, vector.y - this.y, vector.z - this.z);
    }

    /** Multiplies by a 3x3 matrix (column-major), as normals are transformed. */
    public Vector32 mulNormal(Matrix3 matrix) {
        float[] m = matrix.values;
        return this.set(this.x * m[0] + this.y * m[3] + this.z * m[6],
                this.x * m[1] + this.y * m[4] + this.z * m[7],
                this.x * m[2] + this.y * m[5] + this.z * m[8]);
    }

    /** The distance to the point (x, y, z). */
    public float dst(float x, float y, float z) {
        return len(x - this.x, y - this.y, z - this.z);
    }

    /** Moves alpha of the way (0 stays, 1 arrives) toward target. */
    public Vector32 lerp(Vector32 target, float alpha) {
        return this.set(this.x + alpha * (target.x - this.x), this.y + alpha * (target.y - this.y), this.z + alpha * (target.z - this.z));
    }

    /** Adds amount to each component. */
    public Vector32 grow(float amount) {
        return this.add(amount, amount, amount);
    }

    /** Takes amount from each component. */
    public Vector32 shrink(float amount) {
        return this.sub(amount, amount, amount);
    }

    /**
     * Turns this point into the unit direction from target to it, e.g. the camera's position
     * minus its look-at point gives the way toward the viewer.
     */
    public Vector32 setDirection(Vector32 target) {
        return this.sub(target).nor();
    }

    /** The same, toward the point (x, y, z). */
    public Vector32 setDirection(float x, float y, float z) {
        return this.sub(x, y, z).nor();
    }
}
