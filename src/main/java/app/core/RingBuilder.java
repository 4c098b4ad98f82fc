/*
 * Builds the wall by stepping an angle through one full turn. Each step writes a bottom and a top
 * vertex into two reused templates, and each later step joins its pair to the previous pair with
 * one rectangle. The two caps are then added through ArcMeshBuilder.buildArc, the bottom one with
 * mirrored scales. The templates are the shared scratch objects tmpRect3 and tmpRect4 inherited
 * from Pools, and their contents are overwritten on every call.
 */
package app.core;

/**
 * Builds a closed cylinder mesh: the side wall made of the given number of segments, then a cap at each end.
 */
public final class RingBuilder extends Pools {

    /**
     * Expects segments of at least 1. The loop emits segments + 1 vertex pairs, so the last pair
     * repeats the first position at 2π with its own texture coordinate, which closes the seam.
     */
    public static void buildRing(MeshPartBuilder mesh, float width, float height, float depth, int segments) {
        float halfW = width * 0.5f;
        float halfH = height * 0.5f;
        float zScale = depth * 0.5f;
        float startAngle = 0.0f;
        float sweepAngle = 6.2831855f;
        // Example: segments = 4 gives a step of about 1.5708 (a quarter turn) and a vStep of 0.25,
        // so v runs 1, 0.75, 0.5, 0.25, 0.
        float step = sweepAngle / (float) segments;
        float vStep = 1.0f / (float) segments;

        InputState inner = tmpRect3;
        inner.set(null, null);
        inner.hasUp = true;
        inner.hasPosition = true;
        inner.touched = true;

        InputState outer = tmpRect4;
        outer.set(null, null);
        outer.hasUp = true;
        outer.hasPosition = true;
        outer.touched = true;

        // Two vertices for each of the segments + 1 steps; only the wall is reserved here, before
        // the cap arcs are added.
        int vertCount = (segments + 1) * 2;
        mesh.ensureVertexCapacity(vertCount);
        mesh.ensureRectangles(segments);

        Vector32 pos = inner.position;
        Vector32 normal = inner.up;
        Vector32 outPos = outer.position;
        Vector32 outNormal = outer.up;
        Vector2 uv = inner.pointer;
        Vector2 outUv = outer.pointer;

        short prevOuter = 0;
        short prevInner = 0;

        for (int i = 0; i <= segments; ++i) {
            float angle = (float) i * step + startAngle;
            float v = 1.0f - (float) i * vStep;
            float cx = MathUtils.cosLookup(angle) * halfW;
            float cz = MathUtils.sinTable(angle) * zScale;

            pos.set(cx, 0.0f, cz);
            // The normal is taken from the radial position before y is set, so it stays
            // horizontal.
            normal.set(pos);
            normal.normalize();

            // The bottom vertex sits at -halfH with texture row 1, and the top vertex copies its
            // x, z and normal at +halfH with row 0.
            pos.y = -halfH;
            uv.x = v;
            uv.y = 1.0f;

            outPos.set(pos);
            outNormal.set(normal);
            outPos.y = halfH;
            outUv.x = v;
            outUv.y = 0.0f;

            short vInner = mesh.addVertex(inner);
            short vOuter = mesh.addVertex(outer);

            // The first pair has no predecessor, so it gets no rectangle.
            if (i != 0) {
                mesh.rect(prevOuter, vOuter, vInner, prevInner);
            }

            prevOuter = vOuter;
            prevInner = vInner;
        }

        float skipEnd = 360.0f;
        float skipStart = 0.0f;

        // Top cap at +halfH with unit scales over 0 to 360.
        ArcMeshBuilder.buildArc(mesh, width, depth, segments, halfH, 1.0f, 1.0f, skipStart, skipEnd);

        float skipStartBottom = -180.0f;
        float skipEndBottom = 180.0f;
        float invScaleX = -1.0f;
        float invScaleZ = -1.0f;
        // Bottom cap at -halfH, mirrored in x and z by the -1 scales, over -180 to 180.
        ArcMeshBuilder.buildArc(mesh, width, depth, segments, -halfH, invScaleX, invScaleZ, skipStartBottom, skipEndBottom);
    }
}
