/*
 * Holds an axis-aligned 3D box as min and max corners, plus center and dim derived from them. Each
 * mutator that sets new corners ends in updateBounds, which takes the per-axis minimum and maximum
 * of two corners and then recomputes center as their midpoint and dim as max minus min. reset
 * instead stores inverted infinite corners, so the first extend takes the point's own value.
 * transform uses this to rebuild the box from its eight transformed corners, working through the
 * static tmp vector that all boxes share.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

public final class BoundingBox implements Serializable {
    private static final long serialVersionUID = -1286036817192127343L;
    /**
     * Scratch vector shared by every instance; transform overwrites it for each corner.
     */
    public static final Vector32 tmp = new Vector32();
    public final Vector32 min = new Vector32();
    public final Vector32 max = new Vector32();
    public final Vector32 center = new Vector32();
    public final Vector32 dim = new Vector32();

    public BoundingBox() {
        // Starts as a zero-size box at the origin.
        this.min.set(0.0f, 0.0f, 0.0f);
        this.max.set(0.0f, 0.0f, 0.0f);
        updateBounds(this.min, this.max);
    }

    public static final float maxOf(float first, float second) {
        return first > second ? first : second;
    }

    public static final float minOf(float first, float second) {
        return first > second ? second : first;
    }

    /**
     * Corners may come in any order; (1,5,0) and (3,2,4) give min (1,2,0), max (3,5,4), center
     * (2,3.5,2) and dim (2,3,4).
     */
    public final void updateBounds(Vector32 corner1, Vector32 corner2) {
        float x1 = corner1.x;
        float x2 = corner2.x;
        float minX = x1 < x2 ? x1 : x2;
        float y1 = corner1.y;
        float y2 = corner2.y;
        float minY = y1 < y2 ? y1 : y2;
        float z1 = corner1.z;
        float z2 = corner2.z;
        float minZ = z1 < z2 ? z1 : z2;
        this.min.set(minX, minY, minZ);
        // the corners are read again, after min has been set
        float x3 = corner1.x;
        float x4 = corner2.x;
        float maxX = x3 > x4 ? x3 : x4;
        float y3 = corner1.y;
        float y4 = corner2.y;
        float maxY = y3 > y4 ? y3 : y4;
        float z3 = corner1.z;
        float z4 = corner2.z;
        float maxZ = z3 > z4 ? z3 : z4;
        this.max.set(maxX, maxY, maxZ);
        this.center.set(this.min);
        this.center.add(this.max);
        this.center.scale(0.5f);
        this.dim.set(this.max);
        this.dim.subtract(this.min);
    }

    /** Resizes the box to width, height and depth about its current center. */
    public final void setSize(float width, float height, float depth) {
        // Builds two new corners at center plus and minus half of each size. Center (0,0,0) with
        // width 2 spans x from -1 to 1, and a negative width gives the same box, because
        // updateBounds orders the corners.
        Vector32 c = this.center;
        this.updateBounds(new Vector32(c.x - width * 0.5f, c.y - height * 0.5f, c.z - depth * 0.5f),
                new Vector32(c.x + width * 0.5f, c.y + height * 0.5f, c.z + depth * 0.5f));
    }

    /**
     * Grows the box to include the point; after reset, the infinite corners make the first point
     * both min and max.
     */
    public final void extendByFloats(float x, float y, float z) {
        Vector32 minimum = this.min;
        minimum.set(minOf(minimum.x, x), minOf(this.min.y, y), minOf(this.min.z, z));
        Vector32 maximum = this.max;
        maximum.set(maxOf(maximum.x, x), maxOf(this.max.y, y), maxOf(this.max.z, z));
        updateBounds(this.min, this.max);
    }

    public final void extendByPoint(Vector32 point) {
        this.min.set(minOf(this.min.x, point.x), minOf(this.min.y, point.y), minOf(this.min.z, point.z));
        this.max.set(Math.max(this.max.x, point.x), Math.max(this.max.y, point.y), Math.max(this.max.z, point.z));
        updateBounds(this.min, this.max);
    }

    public final void getCenter(Vector32 out) {
        out.set(this.center);
    }

    /**
     * Grows the box to the union of both, taking the smaller min and larger max on each axis.
     */
    public final void merge(BoundingBox other) {
        this.min.set(minOf(this.min.x, other.min.x), minOf(this.min.y, other.min.y), minOf(this.min.z, other.min.z));
        this.max.set(maxOf(this.max.x, other.max.x), maxOf(this.max.y, other.max.y), maxOf(this.max.z, other.max.z));
        updateBounds(this.min, this.max);
    }

    public final void reset() {
        // Leaves min above max, with center and dim zeroed rather than derived; intersects returns
        // false for a box in this state.
        float positive = Float.POSITIVE_INFINITY;
        this.min.set(positive, positive, positive);
        float negative = Float.NEGATIVE_INFINITY;
        this.max.set(negative, negative, negative);
        this.center.set(0.0f, 0.0f, 0.0f);
        this.dim.set(0.0f, 0.0f, 0.0f);
    }

    public final boolean intersects(BoundingBox other) {
        // The box overlaps other when, on each axis, the distance between centers is at most the
        // sum of half-dims, and touching faces count. Centers at x 0 and 3 with dims 2 and 4
        // overlap on x, because 3 <= 1 + 2.
        return this.min.x <= this.max.x && this.min.y <= this.max.y && this.min.z <= this.max.z && Math.abs(this.center.x - other.center.x) <= (this.dim.x / 2.0f) + (other.dim.x / 2.0f) && Math.abs(this.center.y - other.center.y) <= (this.dim.y / 2.0f) + (other.dim.y / 2.0f) && Math.abs(this.center.z - other.center.z) <= (this.dim.z / 2.0f) + (other.dim.z / 2.0f);
    }

    public final void transform(Matrix4 matrix4) {
        // The corners are copied first because reset wipes min and max.
        float minX = this.min.x;
        float minY = this.min.y;
        float minZ = this.min.z;
        float maxX = this.max.x;
        float maxY = this.max.y;
        float maxZ = this.max.z;
        reset();
        tmp.set(minX, minY, minZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(minX, minY, maxZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(minX, maxY, minZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(minX, maxY, maxZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(maxX, minY, minZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(maxX, minY, maxZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(maxX, maxY, minZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
        tmp.set(maxX, maxY, maxZ);
        tmp.mul(matrix4);
        extendByPoint(tmp);
    }

    @Override
    public final String toString() {
        return "[" + this.min + "|" + this.max + "]";
    }

    public BoundingBox(BoundingBox other) {
        // center and dim are recomputed from other's corners, not copied.
        updateBounds(other.min, other.max);
    }

    public BoundingBox(Vector32 corner1, Vector32 corner2) {
        updateBounds(corner1, corner2);
    }
}
