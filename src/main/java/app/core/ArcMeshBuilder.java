/*
 * Builds a flat triangle fan that approximates an elliptical arc in the x–z plane at height y,
 * writing vertices and triangles into the given MeshPartBuilder. The x half-axis is super_x times
 * half the width and the z half-axis is half the height. Rim points are placed from a1 to a2 in
 * angleStep equal steps, and each point gets a texture pointer mapped from its cosine and sine.
 * The scratch vectors and input states are static objects taken from MeshTemps, and each call
 * overwrites them.
 */
package app.core;

public final class ArcMeshBuilder extends MeshTemps {

	/**
	 * Builds a triangle fan for an elliptical arc from angle a1 to angle a2,
	 * both in degrees.
	 */
	public static void buildArc(
			MeshPartBuilder output,
			float width, float height, int angleStep,
			float y, float up,
			float super_x, final float a1, final float a2) {

		float cosParameter, sinParameter;
		short center, next, prev;

		// Adds angleStep + 2 vertices: one center vertex plus angleStep + 1 rim points, because
		// the loop includes both ends of the arc.
		output.ensureVertexCapacity(angleStep + 2);
		output.ensureIndexCapacity(angleStep);

		// Converts degrees to radians. For example, a1 = 0, a2 = 90 and angleStep = 4 give a step
		// of 22.5°, about 0.3927 rad.
		final float angle1Rad = a1 * 0.017453292F;
		final float anRad = (a2 - a1) * 0.017453292F;
		final float angleStepRad = anRad / angleStep;

		final Vector32 vx = MeshTemps.tmpVector1;
		vx.set(super_x, 0f, 0f);
		vx.scale(width * 0.5f);
		final Vector32 vy = MeshTemps.tmpVector2;
		vy.set(0f, 0f, 1f);
		vy.scale(height * 0.5f);
		final Vector32 vz = MeshTemps.tmpVector3;
		vz.set(super_x, 0f, 0f);
		vz.scale(0f);
		final Vector32 vn = MeshTemps.tmpVector4;
		vn.set(0f, 0f, 1f);
		vn.scale(0f);

		final InputState o = MeshTemps.tmpRect3;
		o.set(null, null);
		o.hasUp = true;
		o.hasPosition = true;
		o.touched = true;
		o.pointer.x = 0.5f;
		o.pointer.y = 0.5f;
		o.position.set(0f, y, 0f);
		o.up.set(0f, up, 0f);

		final InputState n = MeshTemps.tmpRect4;
		n.set(null, null);
		n.hasUp = true;
		n.hasPosition = true;
		n.touched = true;
		n.pointer.x = 0.5f;
		n.pointer.y = 0.5f;
		n.position.set(0f, y, 0f);
		n.up.set(0f, up, 0f);

		// The center vertex sits at (0, y, 0) with pointer (0.5, 0.5), and every triangle shares
		// it.
		center = output.addVertex(n);

		prev = 0;
		// The loop runs to angleStep inclusive so that a1 and a2 both get a rim vertex.
		for (int i = 0; i <= angleStep; i++) {
			float addedAngle = (i * angleStepRad) + angle1Rad;
			cosParameter = MathUtils.cosLookup(addedAngle);
			sinParameter = MathUtils.sinTable(addedAngle);

			// The position is reset on each pass because add accumulates onto it.
			n.position.set(0f, y, 0f);
			n.position.add(
					vx.x * cosParameter + vy.x * sinParameter,
					vx.y * cosParameter + vy.y * sinParameter,
					vx.z * cosParameter + vy.z * sinParameter);

			// Maps cos and sin from [-1, 1] into [0, 1]. Angle 0 gives (1, 0.5).
			n.pointer.x = (cosParameter * .5f) + .5f;
			n.pointer.y = (sinParameter * .5f) + .5f;

			next = output.addVertex(n);

			// The first rim vertex has no predecessor, so no triangle is added for it. Triangle i
			// joins rim vertices i-1 and i with the center.
			if (i != 0) {
				output.addTriangle(next, prev, center);
			}
			prev = next;
		}
	}

}
