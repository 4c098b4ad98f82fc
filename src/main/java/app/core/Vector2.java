/*
 * Mutable 2D float vector. Most operations change this instance in place, and the Vector3
 * overrides return it for chaining. X, Y, Zero and One are single shared instances, so mutating
 * one changes it for every holder.
 */
package app.core;

import java.io.Serializable;

public final class Vector2 implements Serializable, Vector3 {

	public static final Vector2 X;
	public static final Vector2 Y;
	public static final Vector2 Zero;
	public static final Vector2 One;

	private static final long serialVersionUID = 913902788239530931L;

	public float x;
	public float y;

	/**
	 * Approximate match: each axis may differ by at most 0.000001.
	 */
	public final boolean isNear(float x, float y) {
		if (Math.abs(x - this.x) > 0.000001F) {
			return false;
		}
		if (Math.abs(y - this.y) > 0.000001F) {
			return false;
		}
		return true;
	}

	@Override
	public final Vector3 scale(float factor) {
		x *= factor;
		y *= factor;
		return this;
	}

	public final void translate(float dx, float dy) {
		x += dx;
		y += dy;
	}

	static {
		X = new Vector2(1.0F, 0.0F);
		Y = new Vector2(0.0F, 1.0F);
		Zero = new Vector2(0.0F, 0.0F);
		One = new Vector2(1.0F, 1.0F);
	}

	@Override
	public final Vector3 add(Vector3 other) {
		add((Vector2) other);
		return this;
	}

	@Override
	public final Vector3 subtract(Vector3 other) {
		set((Vector2) other);
		return this;
	}

	public final boolean isNearVec(Vector2 other) {
		if (other == null) {
			return false;
		}
		if (Math.abs(other.x - x) > 0.000001F) {
			return false;
		}
		if (Math.abs(other.y - y) > 0.000001F) {
			return false;
		}
		return true;
	}

	/**
	 * Unlike isNear, this compares the exact float bits, so 0.0 and -0.0 differ while NaN equals
	 * NaN.
	 */
	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		Class otherClass = object.getClass();
		if (Vector2.class != otherClass) {
			return false;
		}
		Vector2 other = (Vector2) object;
		if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x)) {
			return false;
		}
		if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Combines the float bits as (31 + bits(x)) * 31 + bits(y), using the same bits as equals.
		int hash = 31 + Float.floatToIntBits(x);
		hash *= 31;
		return hash + Float.floatToIntBits(y);
	}

	public final void set(Vector2 other) {
		x = other.x;
		y = other.y;
	}

	public final float distance(Vector2 other) {
		float dx = other.x - x;
		float dy = other.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public final void add(Vector2 other) {
		x += other.x;
		y += other.y;
	}

	public final void rotate(float degrees) {
		// Converts degrees to radians and rotates counter-clockwise; for example, (1,0) rotated 90
		// becomes about (0,1).
		double rad = degrees * 0.017453292F;
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		// The old x is kept in a local because this.x is overwritten before this.y is computed.
		float x = this.x;
		float y = this.y;
		this.x = x * cos - y * sin;
		this.y = x * sin + y * cos;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		sb.append(x);
		sb.append(",");
		sb.append(y);
		sb.append(")");
		return sb.toString();
	}

	@Override
	public final Vector3 negate() {
		return new Vector2(this);
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 other) {
		x = other.x;
		y = other.y;
	}

	public Vector2() {
	}
}
