/*
 * Wraps the first part of the first node of a render context as a single renderable with its own
 * transform matrix. getRenderables obtains a node from the pool, fills it from the material, the
 * stored part and the transform, clears its bones and adds it to the output array.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public abstract class RenderableBase implements RenderableProvider {
    public final Material material;
    public PlacedObject environment;
    public final Matrix4 transform = new Matrix4();

    public RenderableBase(RenderContext renderContext) {
        ModelState modelState = renderContext.nodes.get(0).parts.get(0);
        Material material = new Material(modelState.owner);
        this.material = material;
        this.environment = modelState.part;
    }

    @Override
    public final void getRenderables(ArrayBase array, RenderablePool renderablePool) {
        RenderableNode modelState2 = (RenderableNode) renderablePool.obtain();
        modelState2.node = this.material;
        modelState2.bounds.copyFrom(this.environment);
        modelState2.bones = null;
        modelState2.transform.set(this.transform);
        array.add(modelState2);
    }
}
