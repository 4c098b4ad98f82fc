/*
 * Plain holder for one placed part's model data: bindings, matrices, the part, its owning material
 * and a visible flag that starts true.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class ModelState {
    public LinkedArrayMap bindings;
    public Matrix4[] matrices;
    public boolean visible = true;
    public PlacedObject part;
    public Material owner;

    public ModelState() {
    }

    public ModelState(PlacedObject part, Material owner) {
        this.part = part;
        this.owner = owner;
    }
}
