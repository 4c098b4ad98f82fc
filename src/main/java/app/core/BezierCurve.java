/*
 * Evaluates linear, quadratic or cubic Bezier curves from two to four stored control points. A
 * constructor or setPoints loads the points and rejects other counts. create(t, out) then blends
 * the points with Bernstein weights into the caller's vector. scratchA is reused as a temporary in
 * every evaluation, so concurrent calls on one instance would share it.
 */
package app.core;

public final class BezierCurve implements EffectFactory {
    public final ArrayBase points = new ArrayBase();
    public Vector32 scratchA;
    public Vector32 scratchB;
    public Vector32 scratchC;

    /**
     * Loads every given point, so an array of fewer than two or more than four points throws.
     */
    public BezierCurve(Vector32... points) {
        setPoints(points, 0, points.length);
    }

    /**
     * Leaves points empty and the scratch vectors null, and create returns out unchanged until
     * points are set.
     */
    public BezierCurve() {
    }

    /**
     * Scratch vectors are created only once, as copies of the first point. create() overwrites scratchA
     * before reading it, so its starting value does not matter.
     */
    public BezierCurve(ArrayBase pts, int start, int count) {
        if (count < 2 || count > 4) {
            throw new GdxRuntimeException("Only first, second and third degree Bezier curves are supported.");
        }
        if (this.scratchA == null) {
            this.scratchA = new Vector32((Vector32) pts.get(0));
        }
        if (this.scratchB == null) {
            this.scratchB = new Vector32((Vector32) pts.get(0));
        }
        if (this.scratchC == null) {
            this.scratchC = new Vector32((Vector32) pts.get(0));
        }
        this.points.clear();
        this.points.addAll(pts, start, count);
    }

    public BezierCurve(Vector32[] points, int start, int count) {
        setPoints(points, start, count);
    }

    /**
     * The list is cleared first, so each call replaces the points rather than appending. The
     * scratch vectors are copied from source[0], not from source[start], and only when they are
     * still null.
     */
    public final void setPoints(Vector32[] source, int start, int numPoints) {
        if (numPoints < 2 || numPoints > 4) {
            throw new GdxRuntimeException("Only first, second and third degree Bezier curves are supported.");
        }
        if (this.scratchA == null) {
            this.scratchA = new Vector32(source[0]);
        }
        if (this.scratchB == null) {
            this.scratchB = new Vector32(source[0]);
        }
        if (this.scratchC == null) {
            this.scratchC = new Vector32(source[0]);
        }
        this.points.clear();
        this.points.addItems(start, numPoints, source);
    }

    @Override
    public final Vector32 create(float t, Vector32 out) {
        // Any other size, including an empty list, falls through and returns out unchanged. t is
        // not clamped, so values outside 0..1 extrapolate past the end points.
        int n = this.points.size;
        if (n == 2) {
            Vector32 p1 = (Vector32) this.points.get(0);
            Vector32 p2 = (Vector32) this.points.get(1);
            Vector32 tmp = this.scratchA;
            // Linear case out = (1-t)p1 + t p2. For a coordinate where p1 is 0 and p2 is 4, t =
            // 0.25 gives 0.75*0 + 0.25*4 = 1.
            out.set(p1);
            out.scale(1.0f - t);
            // p2 is copied into the scratch vector before scaling, because scaling p2 directly
            // would change the stored control point.
            out.add(tmp.set(p2).scale(t));
        } else if (n == 3) {
            Vector32 p1 = (Vector32) this.points.get(0);
            Vector32 p2 = (Vector32) this.points.get(1);
            Vector32 p3 = (Vector32) this.points.get(2);
            Vector32 tmp = this.scratchA;
            float rt = 1.0f - t;
            // The quadratic weights are (1-t)^2, 2t(1-t) and t^2. At t = 0.5 they are 0.25, 0.5
            // and 0.25.
            out.set(p1);
            out.scale(rt * rt);
            out.add(tmp.set(p2).scale(rt * 2.0f * t));
            out.add(tmp.set(p3).scale(t * t));
        } else if (n == 4) {
            Vector32 p1 = (Vector32) this.points.get(0);
            Vector32 p2 = (Vector32) this.points.get(1);
            Vector32 p3 = (Vector32) this.points.get(2);
            Vector32 p4 = (Vector32) this.points.get(3);
            Vector32 tmp = this.scratchA;
            float rt = 1.0f - t;
            float rtSquared = rt * rt;
            float tSquared = t * t;
            // The cubic weights are (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3. At t = 0.5 they are
            // 0.125, 0.375, 0.375 and 0.125, which sum to 1.
            out.set(p1);
            out.scale(rtSquared * rt);
            out.add(tmp.set(p2).scale(rtSquared * 3.0f * t));
            out.add(tmp.set(p3).scale(rt * 3.0f * tSquared));
            out.add(tmp.set(p4).scale(tSquared * t));
        }
        return out;
    }
}
