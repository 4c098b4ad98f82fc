package com.badlogic.gdx.math;

import app.core.MatrixStack;
import app.core.Vector32;

/**
 * A 4x4 column-major float matrix for the cameras, node transforms and bones. prj, rot and
 * mulVec run in the engine's native library (libgdx); the rest is plain Java.
 */
public class Matrix4 {
    /** Scale 1 on every axis, for set(position, orientation). */
    private static final Vector32 UNIT_SCALE = new Vector32(1f, 1f, 1f);

    public static final int M00 = 0;
    public static final int M01 = 4;
    public static final int M02 = 8;
    public static final int M03 = 12;
    public static final int M10 = 1;
    public static final int M11 = 5;
    public static final int M12 = 9;
    public static final int M13 = 13;
    public static final int M20 = 2;
    public static final int M21 = 6;
    public static final int M22 = 10;
    public static final int M23 = 14;
    public static final int M30 = 3;
    public static final int M31 = 7;
    public static final int M32 = 11;
    public static final int M33 = 15;

    /** A shared identity matrix. */
    public static final Matrix4 tmpMat = new Matrix4();

    public final float[] val = new float[16];

    public Matrix4() {
        this.val[M00] = 1f;
        this.val[M11] = 1f;
        this.val[M22] = 1f;
        this.val[M33] = 1f;
    }

    public Matrix4(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, this.val, 0, 16);
    }

    public Matrix4(float[] values) {
        System.arraycopy(values, 0, this.val, 0, 16);
    }

    /** Multiplies the vectors in vecs (stride floats apart, from offset) by mat, in place. */
    public static native void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride);

    /** Multiplies the vectors by mat and divides by w (a projection), in place. */
    public static native void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride);

    /** Multiplies the vectors by the upper 3x3 of mat (rotation only), in place. */
    public static native void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride);

    /** Computes mata = mata * matb. */
    public static void mul(float[] mata, float[] matb) {
        float[] tmp = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += mata[k * 4 + row] * matb[col * 4 + k];
                }
                tmp[col * 4 + row] = sum;
            }
        }
        System.arraycopy(tmp, 0, mata, 0, 16);
    }

    /** Inverts values in place; returns false and leaves it unchanged when it is singular. */
    public static boolean inv(float[] values) {
        float[] m = values;
        float[] inv = new float[16];
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        if (det == 0f) {
            return false;
        }
        float invDet = 1f / det;
        for (int i = 0; i < 16; i++) {
            values[i] = inv[i] * invDet;
        }
        return true;
    }

    /** Sets this to the identity. */
    public Matrix4 idt() {
        java.util.Arrays.fill(this.val, 0f);
        this.val[M00] = 1f;
        this.val[M11] = 1f;
        this.val[M22] = 1f;
        this.val[M33] = 1f;
        return this;
    }

    /** Copies the 16 values. */
    public Matrix4 set(float[] values) {
        System.arraycopy(values, 0, this.val, 0, 16);
        return this;
    }

    /** A copy of this matrix; a subclass copies its own state with it. */
    public Matrix4 cpy() {
        return new Matrix4(this);
    }

    public Matrix4 set(Matrix4 matrix) {
        return this.set(matrix.val);
    }

    /** Sets this to translation * rotation * scale. */
    public Matrix4 set(Vector32 position, MatrixStack orientation, Vector32 scale) {
        float xs = orientation.qx * 2f, ys = orientation.qy * 2f, zs = orientation.qz * 2f;
        float wx = orientation.qw * xs, wy = orientation.qw * ys, wz = orientation.qw * zs;
        float xx = orientation.qx * xs, xy = orientation.qx * ys, xz = orientation.qx * zs;
        float yy = orientation.qy * ys, yz = orientation.qy * zs, zz = orientation.qz * zs;
        float[] v = this.val;
        v[M00] = scale.x * (1f - (yy + zz));
        v[M01] = scale.y * (xy - wz);
        v[M02] = scale.z * (xz + wy);
        v[M03] = position.x;
        v[M10] = scale.x * (xy + wz);
        v[M11] = scale.y * (1f - (xx + zz));
        v[M12] = scale.z * (yz - wx);
        v[M13] = position.y;
        v[M20] = scale.x * (xz - wy);
        v[M21] = scale.y * (yz + wx);
        v[M22] = scale.z * (1f - (xx + yy));
        v[M23] = position.z;
        v[M30] = 0f;
        v[M31] = 0f;
        v[M32] = 0f;
        v[M33] = 1f;
        return this;
    }

    /** Sets this to an orthographic projection of the rectangle (0, 0, width, height). */
    public Matrix4 setToOrtho2D(float width, float height) {
        return this.setToOrtho(0, width, 0, height, 0, 1);
    }

    /** Sets this to an orthographic projection of the given box. */
    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        this.idt();
        float xOrth = 2f / (right - left);
        float yOrth = 2f / (top - bottom);
        float zOrth = -2f / (far - near);
        float tx = -(right + left) / (right - left);
        float ty = -(top + bottom) / (top - bottom);
        float tz = -(far + near) / (far - near);
        float[] v = this.val;
        v[M00] = xOrth;
        v[M11] = yOrth;
        v[M22] = zOrth;
        v[M03] = tx;
        v[M13] = ty;
        v[M23] = tz;
        return this;
    }

    /** Sets this to a view matrix looking along direction with the given up vector. */
    public Matrix4 setToLookAt(Vector32 direction, Vector32 up) {
        Vector32 l = new Vector32(direction).nor();
        Vector32 x = new Vector32(direction).nor().crs(up).nor();
        Vector32 y = new Vector32(x).crs(l).nor();
        this.idt();
        float[] v = this.val;
        v[M00] = x.x;
        v[M01] = x.y;
        v[M02] = x.z;
        v[M10] = y.x;
        v[M11] = y.y;
        v[M12] = y.z;
        v[M20] = -l.x;
        v[M21] = -l.y;
        v[M22] = -l.z;
        return this;
    }

    /** Sets this to a view matrix at position looking at target. */
    public Matrix4 setToLookAt(Vector32 position, Vector32 target, Vector32 up) {
        Vector32 direction = new Vector32(target).sub(position).nor();
        this.setToLookAt(direction, up);
        return this.translate(-position.x, -position.y, -position.z);
    }

    /** Post-multiplies by a translation. */
    public Matrix4 translate(float x, float y, float z) {
        float[] v = this.val;
        v[M03] += v[M00] * x + v[M01] * y + v[M02] * z;
        v[M13] += v[M10] * x + v[M11] * y + v[M12] * z;
        v[M23] += v[M20] * x + v[M21] * y + v[M22] * z;
        v[M33] += v[M30] * x + v[M31] * y + v[M32] * z;
        return this;
    }

    /** Post-multiplies by matrix: this = this × matrix (column-major, as val is laid out). */
    public Matrix4 mul(Matrix4 matrix) {
        float[] a = this.val;
        float[] b = matrix.val;
        float[] r = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                r[col * 4 + row] = sum;
            }
        }
        System.arraycopy(r, 0, a, 0, 16);
        return this;
    }

    /** Post-multiplies by a translation by the vector. */
    public Matrix4 translate(Vector32 translation) {
        return this.translate(translation.x, translation.y, translation.z);
    }

    /** Sets the translation part, keeping rotation and scale. */
    public Matrix4 setTranslation(Vector32 position) {
        this.val[M03] = position.x;
        this.val[M13] = position.y;
        this.val[M23] = position.z;
        return this;
    }

    /** Post-multiplies by a rotation of degrees about axis. */
    public Matrix4 rotate(Vector32 axis, float degrees) {
        if (degrees == 0f) {
            return this;
        }
        Matrix4 rotation = new Matrix4().setToRotation(axis, degrees);
        mul(this.val, rotation.val);
        return this;
    }

    /** Sets this to a rotation of degrees about axis. */
    public Matrix4 setToRotation(Vector32 axis, float degrees) {
        this.idt();
        if (degrees == 0f) {
            return this;
        }
        float len = Vector32.len(axis.x, axis.y, axis.z);
        float x = axis.x / len, y = axis.y / len, z = axis.z / len;
        double rad = Math.toRadians(degrees);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad), t = 1f - c;
        float[] v = this.val;
        v[M00] = t * x * x + c;
        v[M01] = t * x * y - s * z;
        v[M02] = t * x * z + s * y;
        v[M10] = t * x * y + s * z;
        v[M11] = t * y * y + c;
        v[M12] = t * y * z - s * x;
        v[M20] = t * x * z - s * y;
        v[M21] = t * y * z + s * x;
        v[M22] = t * z * z + c;
        return this;
    }

    /** Sets the translation part to (x, y, z), keeping rotation and scale. */
    public Matrix4 setTranslation(float x, float y, float z) {
        this.val[M03] = x;
        this.val[M13] = y;
        this.val[M23] = z;
        return this;
    }

    /** Sets this to translation * rotation, unscaled. */
    public Matrix4 set(Vector32 position, MatrixStack orientation) {
        return this.set(position, orientation, UNIT_SCALE);
    }

    /** Post-multiplies by a scaling of x, y and z. */
    public Matrix4 scale(float x, float y, float z) {
        float[] v = this.val;
        v[M00] *= x;
        v[M10] *= x;
        v[M20] *= x;
        v[M30] *= x;
        v[M01] *= y;
        v[M11] *= y;
        v[M21] *= y;
        v[M31] *= y;
        v[M02] *= z;
        v[M12] *= z;
        v[M22] *= z;
        v[M32] *= z;
        return this;
    }

    /** Copies the translation part into position. */
    public Vector32 getTranslation(Vector32 position) {
        return position.set(this.val[M03], this.val[M13], this.val[M23]);
    }

    /** Copies the scale on each axis (the length of each of the first three columns) into scale. */
    public Vector32 getScale(Vector32 scale) {
        float[] v = this.val;
        return scale.set((float) Math.sqrt(v[M00] * v[M00] + v[M10] * v[M10] + v[M20] * v[M20]),
                (float) Math.sqrt(v[M01] * v[M01] + v[M11] * v[M11] + v[M21] * v[M21]),
                (float) Math.sqrt(v[M02] * v[M02] + v[M12] * v[M12] + v[M22] * v[M22]));
    }

    /** Whether the upper 3x3 holds anything but the identity, that is rotation or scaling. */
    public boolean hasRotationOrScaling() {
        return !(this.val[M00] == 1 && this.val[M11] == 1 && this.val[M22] == 1
                && this.val[M01] == 0 && this.val[M02] == 0 && this.val[M10] == 0
                && this.val[M12] == 0 && this.val[M20] == 0 && this.val[M21] == 0);
    }
}
