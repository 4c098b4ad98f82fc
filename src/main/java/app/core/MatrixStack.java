/*
 * Stores a rotation quaternion in four public floats that every method changes in place; qx, qz
 * and qy act as the x, y and z of the vector part, which is the order the constructors and set
 * take them in. It can be set from an axis and angle, from a rotation matrix or three axes, or
 * copied, and it supports multiplying on either side, conjugating, normalizing, spherical
 * interpolation and reading the angle about an axis. IDENTITY and ZERO are ordinary mutable
 * instances, so any in-place method called on them changes the shared value.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

/** A quaternion, can be used to represent rotations. */
public final class MatrixStack implements Serializable {

    private static final long serialVersionUID = -7661875440774897168L;

    public static final MatrixStack IDENTITY = new MatrixStack(0, 0, 0, 1);
    public static final MatrixStack ZERO = new MatrixStack(0, 0, 0, 0);

    public float qz;
    public float qx;
    public float qy;
    public float qw;

    public MatrixStack() {
        idt();
    }

    public MatrixStack(float qx, float qz, float qy, float qw) {
        this.set(qx, qz, qy, qw);
    }

    public MatrixStack(MatrixStack quaternion) {
        this.set(quaternion);
    }

    public MatrixStack(Vector32 axis, float angle) {
        this.setFromAxisDegrees(axis, angle);
    }

    /**
     * Projects the vector part onto the axis (qx with x, qz with y, qy with z) and returns twice
     * the acos of qw over the length of (projection, qw), in degrees. The projection axis*dot is
     * exact only for a unit axis. For example, 90° about (1,0,0) has qx = qw ≈ 0.7071, so dot ≈
     * 0.7071, n = 1 and the result is 2·45° = 90; a zero n returns 0.
     */
    public final float getAngle(Vector32 axis) {
        final float x = axis.x;
        final float y = axis.y;
        final float z = axis.z;
        final float dot = this.qy * z + (this.qz * y + this.qx * x);
        final float projX = x * dot;
        final float projY = y * dot;
        final float projZ = z * dot;

        // Clamp to prevent NaN's
        final float n = this.qw * this.qw + (projZ * projZ + (projY * projY + projX * projX));
        return (!MathUtils.isZero(n)
                ? (float) (Math.acos(MathUtils.clampFloat((float) ((dot < 0.0F ? -this.qw : this.qw) / Math.sqrt(n)), -1.0F, 1.0F)) * 2.0)
                : 0.0F) * 57.295776F;
    }

    /**
     * Sets the quaternion to an identity quaternion.
     */
    public final MatrixStack idt() {
        set(0, 0, 0, 1);
        return this;
    }

    /**
     * Compares raw float bits, so 0.0 and -0.0 differ and identical NaNs match; this agrees with
     * hashCode, which hashes the same bits.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof MatrixStack)) {
            return false;
        }
        MatrixStack other = (MatrixStack) object;
        return Float.floatToRawIntBits(this.qw) == Float.floatToRawIntBits(other.qw) && Float.floatToRawIntBits(this.qx) == Float.floatToRawIntBits(other.qx) && Float.floatToRawIntBits(this.qz) == Float.floatToRawIntBits(other.qz) && Float.floatToRawIntBits(this.qy) == Float.floatToRawIntBits(other.qy);
    }

    @Override
    public final int hashCode() {
        int b = 31 + Float.floatToRawIntBits(this.qw);
        b = b * 31 + Float.floatToRawIntBits(this.qx);
        b = b * 31 + Float.floatToRawIntBits(this.qz);
        b = b * 31 + Float.floatToRawIntBits(this.qy);
        return b;
    }

    public final void set(MatrixStack quaternion) {
        set(quaternion.qx, quaternion.qz, quaternion.qy, quaternion.qw);
    }

    public final void set(float qx, float qz, float qy, float qw) {
        this.qx = qx;
        this.qz = qz;
        this.qy = qy;
        this.qw = qw;
    }

    /**
     * Converts degrees by π/180 (90 becomes about 1.5708) and passes axis.y and axis.z on as the
     * qz and qy components.
     */
    public final void setFromAxisDegrees(Vector32 axis, float degrees) {
        setFromAxisRadians(axis.x, axis.y, axis.z, degrees * 0.017453292F);
    }

    public final void setFromAxis(Vector32 axis, float degrees) {
        setFromAxisRadians(axis.x, axis.y, axis.z, degrees * 0.017453292F);
    }

    /**
     * Sets the quaternion components from the given axis and angle around that axis (in radians).
     *
     * @param axisX the x-component of the axis
     * @param axisZ the y-component of the axis
     * @param axisY the z-component of the axis
     * @param radians The angle in radians
     */
    public final void setFromAxisRadians(float axisX, float axisZ, float axisY, float radians) {
        // A zero-length axis has no direction, so the quaternion becomes the identity.
        float d = Vector32.len(axisX, axisZ, axisY);
        if (d == 0f) { // should never be < 0, for length
            idt();
            return;
        }
        d = 1.0f / d;

        // Wraps the angle into [0, 2π) before halving. For -π/2 this gives 3π/4 and the result is
        // (0.7071·axis, -0.7071), the negation of the direct form, which is the same rotation.
        final double l_ang = (radians < 0.0F ? 6.2831855F - -radians % 6.2831855F : radians % 6.2831855F) / 2.0F;
        float l_sin = (float) Math.sin(l_ang);

        set(d * axisX * l_sin, d * axisZ * l_sin, d * axisY * l_sin, (float) Math.cos(l_ang));

        // Corrects rounding, since the axis was already scaled to unit length.
        normalize();
    }

    /**
     * Stores other × this (Hamilton product, other on the left); mul gives this × argument
     * instead, and the two differ because the product does not commute.
     */
    public final void mulLeft(MatrixStack other) {
        float newX = other.qz * this.qy + (other.qx * this.qw + other.qw * this.qx) - other.qy * this.qz;
        float newZ = other.qy * this.qx + (other.qz * this.qw + other.qw * this.qz) - other.qx * this.qy;
        float newY = other.qx * this.qz + (other.qy * this.qw + other.qw * this.qy) - other.qz * this.qx;
        float newW = other.qw * this.qw - other.qx * this.qx - other.qz * this.qz - other.qy * this.qy;
        this.qx = newX;
        this.qz = newZ;
        this.qy = newY;
        this.qw = newW;
    }

    /**
     * The test uses the squared length, which equals 1 exactly when the length does; a zero
     * quaternion is left unchanged so nothing is divided by zero.
     */
    public final void normalize() {
        final float len = this.qx * this.qx + this.qz * this.qz + this.qy * this.qy + this.qw * this.qw;
        if (len != 0f && !MathUtils.isEqualFloat(len, 1f)) {
            final float r = (float) Math.sqrt(len);
            this.qw /= r;
            this.qx /= r;
            this.qz /= r;
            this.qy /= r;
        }
    }

    @Override
    public final String toString() {
        return "[" + this.qx + "|" + this.qz + "|" + this.qy + "|" + this.qw + "]";
    }

    /**
     * Matrix4 stores values column-major, so indices 0, 4 and 8 give the first row; only the
     * upper-left 3×3 is read and any translation is ignored, while normalizeAxes divides out
     * scale.
     */
    public final void setFromMatrix(boolean normalizeAxes, Matrix4 matrix) {
        float[] values = matrix.val;
        setFromAxes(normalizeAxes, values[0], values[4], values[8], values[1], values[5], values[9], values[2], values[6], values[10]);
    }

    public final void setFromAxes(boolean normalizeAxes, float xx, float xy, float xz, float yx, float yy, float yz, float zx, float zy, float zz) {
        if (normalizeAxes) {
            final float lx = 1 / Vector32.len(xx, xy, xz);
            final float ly = 1 / Vector32.len(yx, yy, yz);
            final float lz = 1 / Vector32.len(zx, zy, zz);
            xx *= lx;
            xy *= lx;
            xz *= lx;
            yx *= ly;
            yy *= ly;
            yz *= ly;
            zx *= lz;
            zy *= lz;
            zz *= lz;
        }
        // the trace is the sum of the diagonal elements
        final float t = xx + yy + zz;

        // we protect the division by s by ensuring that s>=1
        if (t >= 0) { // |w| >= .5
            // For the identity matrix, t = 3 and s = 2, so qw = 1, s becomes 0.25 and the vector
            // part is 0.
            float s = (float) Math.sqrt(t + 1); // |s|>=1 ...
            this.qw = 0.5f * s;
            s = 0.5f / s; // so this division isn't bad
            this.qx = (zy - yz) * s;
            this.qz = (xz - zx) * s;
            this.qy = (yx - xy) * s;
        } else if ((xx > yy) && (xx > zz)) {
            float s = (float) Math.sqrt(1.0 + xx - yy - zz); // |s|>=1
            this.qx = s * 0.5f; // |x| >= .5
            s = 0.5f / s;
            this.qz = (yx + xy) * s;
            this.qy = (xz + zx) * s;
            this.qw = (zy - yz) * s;
        } else if (yy > zz) {
            float s = (float) Math.sqrt(1.0 + yy - xx - zz); // |s|>=1
            this.qz = s * 0.5f; // |y| >= .5
            s = 0.5f / s;
            this.qx = (yx + xy) * s;
            this.qy = (zy + yz) * s;
            this.qw = (xz - zx) * s;
        } else {
            float s = (float) Math.sqrt(1.0 + zz - xx - yy); // |s|>=1
            this.qy = s * 0.5f; // |z| >= .5
            s = 0.5f / s;
            this.qx = (xz + zx) * s;
            this.qz = (zy + yz) * s;
            this.qw = (yx - xy) * s;
        }
    }

    /**
     * Negates only the vector part; for a unit quaternion this gives the inverse rotation.
     */
    public final void conjugate() {
        this.qx = -this.qx;
        this.qz = -this.qz;
        this.qy = -this.qy;
    }

    public final void mul(float qx, float qz, float qy, float qw) {
        float newX = this.qz * qy + (this.qx * qw + this.qw * qx) - this.qy * qz;
        float newZ = this.qy * qx + (this.qz * qw + this.qw * qz) - this.qx * qy;
        float newY = this.qx * qz + (this.qy * qw + this.qw * qy) - this.qz * qx;
        float newW = this.qw * qw - this.qx * qx - this.qz * qz - this.qy * qy;
        this.qx = newX;
        this.qz = newZ;
        this.qy = newY;
        this.qw = newW;
    }

    /**
     * Blends toward end in place by alpha. When 1 - |dot| is at most 0.1 it uses linear weights (1
     * - alpha, alpha); otherwise it uses sine weights, e.g. dot 0.5 and alpha 0.5 give angle π/3
     * and both weights ≈ 0.577. The result is not normalized.
     */
    public final void slerp(MatrixStack end, float alpha) {
        final float d = this.qx * end.qx + this.qz * end.qz + this.qy * end.qy + this.qw * end.qw;
        final float absDot = d < 0.f ? -d : d;

        float scale0 = 1f - alpha;
        float scale1 = alpha;

        if ((1 - absDot) > 0.1) {
            final float angle = (float) Math.acos(absDot);
            final float invSinTheta = 1f / (float) Math.sin(angle);

            scale0 = ((float) Math.sin((1f - alpha) * angle) * invSinTheta);
            scale1 = ((float) Math.sin((alpha * angle)) * invSinTheta);
        }

        // A negative dot means end lies in the opposite hemisphere; negating its weight takes the
        // shorter path.
        if (d < 0.f) scale1 = -scale1;

        this.qx = (scale0 * this.qx) + (scale1 * end.qx);
        this.qz = (scale0 * this.qz) + (scale1 * end.qz);
        this.qy = (scale0 * this.qy) + (scale1 * end.qy);
        this.qw = (scale0 * this.qw) + (scale1 * end.qw);
    }
}
