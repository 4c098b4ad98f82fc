/*
 * Plane in normal-distance form: a point p lies on it when the dot product of normal and p, plus
 * distance, is zero. Constructors copy and normalize a given normal or derive one from three
 * points. classifyXYZ and classifyPoint report which side of the plane a point falls on.
 */
package app.core;

import java.io.Serializable;

public final class Plane implements Serializable {
    private static final long serialVersionUID = -1240652082930747866L;
    public final Vector32 normal;
    public float distance;

    public Plane(Vector32 normal, float distance) {
        this.normal = new Vector32();
        this.distance = 0.0f;
        this.normal.set(normal.x, normal.y, normal.z);
        this.normal.normalize();
        // Only the normal is normalized; distance is kept as given, so it measures the offset
        // along the unit normal.
        this.distance = distance;
    }

    public Plane(Vector32 normal, Vector32 point) {
        this.normal = new Vector32();
        this.distance = 0.0f;
        this.normal.set(normal.x, normal.y, normal.z);
        this.normal.normalize();
        // Chosen so that the given point gives a dot product with the normal, plus distance, of
        // zero.
        this.distance = -this.normal.dot(point);
    }

    public Plane(Vector32 a, Vector32 b, Vector32 c) {
        this.normal = new Vector32();
        this.distance = 0.0f;
        setFromPoints(a, b, c);
    }

    public Plane() {
        this.normal = new Vector32();
        this.distance = 0.0f;
    }

    public final void setFromPoints(Vector32 a, Vector32 b, Vector32 c) {
        Vector32 t = this.normal;
        t.set(a.x, a.y, a.z);
        t.sub(b.x, b.y, b.z);
        float ex = b.x - c.x;
        float ey = b.y - c.y;
        float ez = b.z - c.z;
        float tpx = t.x;
        float tpy = t.y;
        float tpz = t.z;
        Vector32 result = this.normal;
        // Cross product of (a − b) and (b − c). Its direction follows the winding a, b, c, so
        // swapping two points flips the front side.
        result.set(tpy * ez - tpz * ey, tpz * ex - tpx * ez, tpx * ey - tpy * ex);
        this.normal.normalize();
        this.distance = -a.dot(this.normal);
    }

    public final PlaneSide classifyXYZ(float x, float y, float z) {
        float dist = (this.normal.x * x + this.normal.y * y + this.normal.z * z) + this.distance;
        // Only an exact zero counts as on the plane. With normal (0,0,1) and distance −2, z = 3
        // gives 1, which is Front.
        if (dist == 0.0f) return PlaneSide.OnPlane;
        return dist < 0.0f ? PlaneSide.Back : PlaneSide.Front;
    }

    public final PlaneSide classifyPoint(Vector32 point) {
        float dist = this.normal.dot(point) + this.distance;
        if (dist == 0.0f) return PlaneSide.OnPlane;
        return dist < 0.0f ? PlaneSide.Back : PlaneSide.Front;
    }

    public final String toString() {
        return this.normal.toString() + ", " + this.distance;
    }
}
