/*
 * Builds a cone-like mesh: one apex vertex at the top centre, a ring of nSlices + 1 vertices on an
 * ellipse at the bottom, and a fan of nSlices triangles joining them, with an optional bottom cap
 * from ArcMeshBuilder. Two scratch vertices shared through BaseShapeBuilder are reset and refilled
 * on each call.
 */
package app.core;

public final class CylinderMeshBuilder extends BaseShapeBuilder {

    // fan of triangles from a top apex down to an elliptic base, optionally closed by a cap
    public static void build(MeshPartBuilder mesh, float width, float height, float depth, int nSlices, boolean closed) {
        // nSlices + 2 vertices: the apex plus a ring whose last vertex repeats the first position.
        mesh.ensureVertexCapacity(nSlices + 2);
        mesh.ensureIndexCapacity(nSlices);

        float hw = 0.5f * width;
        float hh = 0.5f * height;
        float hz = 0.5f * depth;

        // With nSlices 4, step is a quarter turn and u runs 1, 0.75, 0.5, 0.25, 0 around the ring,
        // so the repeated seam vertex has u 0 where the first has 1.
        float step = (float)Math.PI * 2.0f / (float) nSlices;
        float uStep = 1.0f / (float) nSlices;

        InputState vertex = BaseShapeBuilder.tmpRect3;
        vertex.set(null, null);
        vertex.hasUp = true;
        vertex.hasPosition = true;
        vertex.touched = true;
        InputState apex = BaseShapeBuilder.tmpRect4;
        apex.set(null, null);
        apex.position.set(0.0f, hh, 0.0f);
        apex.hasPosition = true;
        apex.up.set(0.0f, 1.0f, 0.0f);
        apex.hasUp = true;
        apex.setPointer(0.5f, 0.0f);
        short center = mesh.addVertex(apex);

        short prev = 0;
        for (int i = 0; i <= nSlices; ++i) {
            float angle = 0.0f + step * (float) i;
            float cx = MathUtils.cosLookup(angle) * hw;
            float cz = MathUtils.sinTable(angle) * hz;

            vertex.position.set(cx, 0.0f, cz);
            // The normal is taken while y is still 0, so it points straight out from the axis
            // before the vertex is moved down to -hh.
            vertex.up.set(vertex.position);
            vertex.up.normalize();
            vertex.position.y = -hh;
            vertex.pointer.x = 1.0f - uStep * (float) i;
            vertex.pointer.y = 1.0f;

            short cur = mesh.addVertex(vertex);
            // The first ring vertex has no previous one; after it, each new vertex closes one
            // triangle with the apex and the vertex before it.
            if (i != 0) {
                mesh.addTriangle(center, cur, prev);
            }
            prev = cur;
        }

        if (closed) {
            ArcMeshBuilder.buildArc(mesh, width, depth, nSlices, -hh, -1.0f, -1.0f, -180.0f, 180.0f);
        }
    }
}
