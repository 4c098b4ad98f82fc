/*
 * Builds vertex data for a radial sweep that fills part of a rectangle according to fraction.
 * recompute turns fraction into an angle and an edge point, then walks the unit-square corners two
 * at a time through addSegment until the sweep line is crossed. addSegment appends vertices
 * through addVertex, which maps unit coordinates into pixel and texture space.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import app.core.Vector2;

public final class SweepMesh {
    // Points around the unit square, starting and ending at the top middle.
    public static final Vector2[] corners;
    public Color color;
    public Vector2 edgePoint;
    public boolean clockwise;
    public float angle;
    public float fraction;
    public int vertexOffset;
    public int offsetX;
    public int offsetY;
    public int scaleX;
    public int scaleY;
    public float uvOffsetX;
    public float uvOffsetY;
    public float uvScaleX;
    public float uvScaleY;
    public Frame2 region;
    public Vector2 center;
    /**
     * Holds five floats per vertex; a full sweep makes four addSegment calls of four vertices
     * each, so it needs room for 80 floats.
     */
    public float[] vertices;

    static {
        corners = new Vector2[]{new Vector2(0.5f, 1.0f), new Vector2(1.0f, 1.0f), new Vector2(1.0f, 0.5f), new Vector2(1.0f, 0.0f), new Vector2(0.5f, 0.0f), new Vector2(0.0f, 0.0f), new Vector2(0.0f, 0.5f), new Vector2(0.0f, 1.0f), new Vector2(0.5f, 1.0f)};
    }

    public final void recompute() {
        this.vertexOffset = 0;
        this.clockwise = true;
        float f2 = this.fraction;
        if (f2 >= 1.0f) {
            // Keeps a full sweep from wrapping to an empty one, since 1.0 × 360 % 360 would give
            // 0.
            f2 = 0.99999f;
        }
        // Starts at 90 and decreases: fraction 0.25 gives 0 and fraction 0.5 gives −90.
        this.angle = 90.0f - ((f2 * 360.0f) % 360.0f);
        this.edgePoint = new Vector2(MathUtils.sinLookup(this.angle) + 0.5f, MathUtils.sinTableFast(this.angle) + 0.5f);
        boolean z = this.clockwise;
        Vector2[] points = corners;
        if (z) {
            int i = 0;
            boolean done = false;
            while (!done && i < points.length) {
                // i takes 0, 2, 4 and 6, so i + 2 reaches at most 8, the last corner; the loop
                // stops at the first segment the sweep line crosses.
                done = addSegment(points[i], points[i + 1], points[i + 2], this.edgePoint);
                i += 2;
            }
            return;
        }
        int length = points.length - 1;
        boolean finished = false;
        while (!finished && length > 0) {
            finished = addSegment(points[length], points[length - 1], points[length - 2], this.edgePoint);
            length -= 2;
        }
    }

    public final boolean addSegment(Vector2 start, Vector2 middle, Vector2 end, Vector2 target) {
        Vector2 intersection = new Vector2();
        Vector2 middlePoint = new Vector2(0.5f, 0.5f);
        this.center = middlePoint;
        float floatBits = this.color.toFloatBits();
        addVertex(this.center, floatBits);
        addVertex(start, floatBits);
        // Each call writes four vertices: centre, start, then the intersection twice, middle and
        // intersection, or middle and end; it returns whether the sweep ended here.
        if (GeometryUtils.segmentIntersection(this.center, target, start, middle, intersection)) {
            addVertex(intersection, floatBits);
        } else {
            boolean segmentIntersection = GeometryUtils.segmentIntersection(this.center, target, middle, end, intersection);
            addVertex(middle, floatBits);
            if (!segmentIntersection) {
                addVertex(end, floatBits);
                return false;
            }
        }
        addVertex(intersection, floatBits);
        return true;
    }

    // Writes one vertex as x, y, packed colour, u, v.
    public final void addVertex(Vector2 point, float packedColor) {
        float px = this.offsetX;
        float pointX = point.x;
        // Maps the unit point into the pixel rectangle. For example, offsetX 10, scaleX 20 and point.x
        // 0.5 give 20.
        float vertexX = this.scaleX * pointX + px;
        float py = this.offsetY;
        float pointY = point.y;
        float vertexY = this.scaleY * pointY + py;
        float uOrigin = this.uvOffsetX;
        // Texture coordinates use the same unit point, so uvOffset and uvScale select the matching
        // texture region.
        float vertexU = this.uvScaleX * pointX + uOrigin;
        float vOrigin = this.uvOffsetY;
        float vertexV = this.uvScaleY * pointY + vOrigin;
        int i = this.vertexOffset;
        float[] fArr = this.vertices;
        fArr[i] = vertexX;
        fArr[i + 1] = vertexY;
        fArr[i + 2] = packedColor;
        fArr[i + 3] = vertexU;
        this.vertexOffset = i + 5;
        fArr[i + 4] = vertexV;
    }
}
