package app.core;

/**
 * Builds one part of a mesh: vertices of position, normal, packed colour and texture coordinates
 * (nine floats each) and the triangle indices joining them.
 */
public class MeshPartBuilder {
    /** Floats per vertex: position (3), normal (3), colour (1), texture coordinates (2). */
    public static final int STRIDE = 9;

    public float[] vertices = new float[STRIDE * 16];
    public int vertexCount;
    public final ShortList indices = new ShortList();

    public void ensureVertexCapacity(int numVertices) {
        int needed = (this.vertexCount + numVertices) * STRIDE;
        if (needed > this.vertices.length) {
            float[] grown = new float[Math.max(needed, this.vertices.length * 2)];
            System.arraycopy(this.vertices, 0, grown, 0, this.vertexCount * STRIDE);
            this.vertices = grown;
        }
    }

    public void ensureIndexCapacity(int numIndices) {
        this.indices.ensureCapacity(numIndices);
    }

    /** Room for numRectangles more rectangles, two triangles each. */
    public void ensureRectangles(int numRectangles) {
        this.ensureIndexCapacity(numRectangles * 6);
    }

    /** Adds a vertex and returns its index; parts the vertex leaves unset take their defaults. */
    public short addVertex(InputState vertex) {
        this.ensureVertexCapacity(1);
        int o = this.vertexCount * STRIDE;
        float[] v = this.vertices;
        v[o] = vertex.position.x;
        v[o + 1] = vertex.position.y;
        v[o + 2] = vertex.position.z;
        v[o + 3] = vertex.up.x;
        v[o + 4] = vertex.up.y;
        v[o + 5] = vertex.up.z;
        v[o + 6] = vertex.color.toFloatBits();
        v[o + 7] = vertex.pointer.x;
        v[o + 8] = vertex.pointer.y;
        return (short) this.vertexCount++;
    }

    public void addTriangle(short index1, short index2, short index3) {
        this.indices.add(index1);
        this.indices.add(index2);
        this.indices.add(index3);
    }

    /** Adds the rectangle of four corners in order, as two triangles. */
    public void rect(short corner00, short corner10, short corner11, short corner01) {
        this.addTriangle(corner00, corner10, corner11);
        this.addTriangle(corner11, corner01, corner00);
    }

    /**
     * Extends out by the positions of count vertices, named by the indices from offset on (or
     * taken in order from offset when the mesh has no indices), each moved by transform when one
     * is given; returns out.
     */
    public BoundingBox getBounds(BoundingBox out, int offset, int count, com.badlogic.gdx.math.Matrix4 transform) {
        Vector32 point = new Vector32();
        for (int i = offset; i < offset + count; i++) {
            int vertex = this.indices.size > 0 ? this.indices.get(i) : i;
            int o = vertex * STRIDE;
            point.set(this.vertices[o], this.vertices[o + 1], this.vertices[o + 2]);
            if (transform != null) {
                point.mul(transform);
            }
            out.extendByPoint(point);
        }
        return out;
    }
}
