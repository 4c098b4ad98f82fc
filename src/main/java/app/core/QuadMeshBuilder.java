package app.core;

/**
 * Builds the flat quads Sprite3D shows its frames on: a one-part model of a single rectangle
 * facing +z, its texture coordinates running from 0 to u2 across and v2 down.
 */
public final class QuadMeshBuilder {

    /**
     * The rectangle with corners 00, 10, 11 and 01 in material; attributes are the vertex
     * attribute bits the caller asks for (the mesh always holds position, normal and uv).
     */
    public RenderContext buildQuad(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11,
            float z11, float x01, float y01, float z01, float u2, float v2, Material material, long attributes) {
        ModelFactory factory = new ModelFactory();
        factory.begin();
        MeshPartBuilder mesh = factory.part("quad", 4L, material);
        mesh.ensureVertexCapacity(4);
        mesh.ensureRectangles(1);
        InputState vertex = new InputState();
        vertex.set(null, null);
        vertex.up.set(0.0F, 0.0F, 1.0F);
        vertex.position.set(x00, y00, z00);
        vertex.setPointer(0.0F, v2);
        short i00 = mesh.addVertex(vertex);
        vertex.position.set(x10, y10, z10);
        vertex.setPointer(u2, v2);
        short i10 = mesh.addVertex(vertex);
        vertex.position.set(x11, y11, z11);
        vertex.setPointer(u2, 0.0F);
        short i11 = mesh.addVertex(vertex);
        vertex.position.set(x01, y01, z01);
        vertex.setPointer(0.0F, 0.0F);
        short i01 = mesh.addVertex(vertex);
        mesh.rect(i00, i10, i11, i01);
        return factory.end();
    }
}
