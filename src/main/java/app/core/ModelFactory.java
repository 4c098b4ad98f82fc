package app.core;

/**
 * Builds simple models (the renderer's debug boxes, quads, spheres, cylinders and cones): begin
 * starts a model, each part gives a mesh to fill under a node of its own, end hands the model back.
 */
public class ModelFactory {
    public RenderContext model;

    /** Starts a new model; a model already begun and not ended is an error. */
    public void begin() {
        if (this.model != null) throw new IllegalStateException("Call end() first");
        this.model = new RenderContext();
    }

    /** Adds a node named id with one part drawn as primitiveType in material, and returns its mesh to fill. */
    public MeshPartBuilder part(String id, long primitiveType, Material material) {
        if (this.model == null) throw new IllegalStateException("Call begin() first");
        ModelNode node = new ModelNode();
        node.id = id;
        this.model.nodes.add(node);
        if (material == null) material = new Material();
        if (!this.model.materials.contains(material, true)) this.model.materials.add(material);
        MeshPartBuilder mesh = new MeshPartBuilder();
        this.model.meshes.add(mesh);
        // The node draws its part (named id, drawn as primitiveType) with material.
        PlacedObject meshPart = new PlacedObject();
        meshPart.label = id;
        meshPart.zIndex = (int) primitiveType;
        node.parts.add(new ModelState(meshPart, material));
        return mesh;
    }

    /** Ends the model begun last and returns it. */
    public RenderContext end() {
        if (this.model == null) throw new IllegalStateException("Call begin() first");
        RenderContext result = this.model;
        this.model = null;
        return result;
    }

    /** A box of the given size centred on the origin. */
    public RenderContext createBox(float width, float height, float depth, Material material) {
        this.begin();
        MeshPartBuilder mesh = this.part("box", 4L, material);
        float hw = width * 0.5F, hh = height * 0.5F, hd = depth * 0.5F;
        mesh.ensureVertexCapacity(24);
        mesh.ensureRectangles(6);
        // One face per row: its normal, then its four corners (00, 10, 11, 01).
        float[][] faces = {
            {0, 0, -1, -hw, -hh, -hd, -hw, hh, -hd, hw, hh, -hd, hw, -hh, -hd},
            {0, 0, 1, -hw, hh, hd, -hw, -hh, hd, hw, -hh, hd, hw, hh, hd},
            {0, -1, 0, -hw, -hh, hd, -hw, -hh, -hd, hw, -hh, -hd, hw, -hh, hd},
            {0, 1, 0, -hw, hh, -hd, -hw, hh, hd, hw, hh, hd, hw, hh, -hd},
            {-1, 0, 0, -hw, -hh, hd, -hw, hh, hd, -hw, hh, -hd, -hw, -hh, -hd},
            {1, 0, 0, hw, -hh, -hd, hw, hh, -hd, hw, hh, hd, hw, -hh, hd}};
        for (float[] f : faces) {
            this.addRect(mesh, f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[0], f[1], f[2]);
        }
        return this.end();
    }

    /** A single rectangle from its four corners (00, 10, 11, 01) facing along the given normal. */
    public RenderContext createRect(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
            float x01, float y01, float z01, float normalX, float normalY, float normalZ, Material material, long attributes) {
        this.begin();
        MeshPartBuilder mesh = this.part("rect", 4L, material);
        mesh.ensureVertexCapacity(4);
        mesh.ensureRectangles(1);
        this.addRect(mesh, x00, y00, z00, x10, y10, z10, x11, y11, z11, x01, y01, z01, normalX, normalY, normalZ);
        return this.end();
    }

    private void addRect(MeshPartBuilder mesh, float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11,
            float z11, float x01, float y01, float z01, float nx, float ny, float nz) {
        InputState vertex = new InputState();
        vertex.set(null, null);
        vertex.up.set(nx, ny, nz);
        vertex.position.set(x00, y00, z00);
        vertex.setPointer(0.0F, 1.0F);
        short i00 = mesh.addVertex(vertex);
        vertex.position.set(x10, y10, z10);
        vertex.setPointer(1.0F, 1.0F);
        short i10 = mesh.addVertex(vertex);
        vertex.position.set(x11, y11, z11);
        vertex.setPointer(1.0F, 0.0F);
        short i11 = mesh.addVertex(vertex);
        vertex.position.set(x01, y01, z01);
        vertex.setPointer(0.0F, 0.0F);
        short i01 = mesh.addVertex(vertex);
        mesh.rect(i00, i10, i11, i01);
    }
}
