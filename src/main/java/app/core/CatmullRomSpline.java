/*
 * Evaluates a Catmull-Rom curve through an array of Vector3 control points, either as a closed
 * loop or as an open curve whose end points only shape the first and last segments. interpolate
 * maps t to a segment and a local parameter, then sums up to four neighbouring points weighted by
 * cubic basis polynomials, building each neighbour term in the reused tempA vector. create casts
 * the same result for the EffectFactory interface.
 */
package app.core;

public final class CatmullRomSpline implements EffectFactory {

	public int segmentCount;

	public boolean closed;

	public Vector3[] points;

	public Vector3 tempA;

	public Vector3 tempB;

	public Vector3 tempC;

	public CatmullRomSpline(Vector3[] points, boolean continuous) {
		super();
		// The scratch vectors are seeded from the first point, so points must hold at least one
		// element.
		if(this.tempA == null) {
			this.tempA = points[0] .negate();
		}
		if(this.tempB == null) {
			this.tempB = points[0] .negate();
		}
		if(this.tempC == null) {
			this.tempC = points[0] .negate();
		}
		this.points = points;
		this.closed = continuous;
		int count = points.length;
		// An open curve needs a neighbour before and after each segment, so n points give n - 3
		// segments; a closed loop wraps around and gets one segment per point.
		this.segmentCount = (!continuous ? count - 3 : count);
		return;
	}

	@Override
	public final Vector32 create(float t, Vector32 out) {
		return (Vector32)this.interpolate(out, t);
	}

	// Catmull-Rom interpolation over the control points at position t in [0, 1]
	public final Vector3 interpolate(Vector3 out, float t) {
		int segment = this.segmentCount;
		float position = (float)(segment) * t;
		// At t = 1 the position would land one past the last segment, so it is clamped there; e.g.
		// 3 segments: position 3, segment 2, local t 1.
		if(t >= 1) {
			segment = segment - 1;
		}
		else {
			segment = (int) position;
		}
		t = position - (float)(segment);
		boolean isClosed = this.closed;
		// Open curves skip the first point, which only acts as a neighbour; e.g. 6 open points, t
		// 0.5: position 1.5, segment 1, local t 0.5, index 2.
		int index = !isClosed ? segment + 1 : segment;
		Vector3[] controlPoints = this.points;
		Vector3 temp = this.tempA;
		int count = controlPoints.length;
		float t2 = t * t;
		float t3 = t2 * t;
		((Vector32)out) .set((Vector32)controlPoints[index]);
		((Vector32)out) .scl(1.5F * t3 - 2.5F * t2 + 1.0F);
		// These guards drop neighbours past either end of an open curve; on a closed one the
		// modulo wraps them to the other end.
		if(isClosed || index > 0) {
			Vector3 previous = temp.subtract(controlPoints[(count + index - 1) % count]) .scale(-0.5F * t3 + t2 - t * 0.5F);
			((Vector32)out) .add(previous);
		}
		if(isClosed || index < count - 1) {
			Vector3 following = temp.subtract(controlPoints[(index + 1) % count]) .scale(t * 0.5F + (2.0F * t2 + -1.5F * t3));
			((Vector32)out) .add(following);
		}
		if(isClosed || index < count - 2) {
			Vector3 afterNext = temp.subtract(controlPoints[(index + 2) % count]) .scale(t3 * 0.5F - t2 * 0.5F);
			((Vector32)out) .add(afterNext);
		}
		return out;
	}

	public CatmullRomSpline() {
	}

}
