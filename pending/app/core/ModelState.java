package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class ModelState {
    public BindingMap bindings;
    public Matrix4[] matrices;
    /**
     * Models start visible. The no-argument constructor leaves part and owner null.
     */
    public boolean visible = true;
    public MeshSection part;
    public SurfaceMaterial owner;

    public ModelState() {
    }

    public ModelState(MeshSection part, SurfaceMaterial owner) {
        this.part = part;
        this.owner = owner;
    }
}
