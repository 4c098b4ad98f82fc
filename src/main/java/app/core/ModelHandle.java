package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * One placement of a model: the shared model data and the instance's own world transform.
 */
public class ModelHandle implements RenderableProvider {
    public final RenderContext model;
    public final Matrix4 transform = new Matrix4();

    public ModelHandle(RenderContext model) {
        this.model = model;
    }

    /**
     * Queues one renderable per visible part of the model's nodes: its material, mesh part and
     * bones, placed at this handle's transform times the node's own.
     */
    @Override
    public void getRenderables(ArrayBase array, RenderablePool pool) {
        for (int i = 0; i < this.model.nodes.size; i++) {
            this.addParts(this.model.nodes.get(i), array, pool);
        }
    }

    private void addParts(ModelNode node, ArrayBase array, RenderablePool pool) {
        for (int i = 0; i < node.parts.size; i++) {
            ModelState part = node.parts.get(i);
            if (!part.visible) continue;
            RenderableNode renderable = (RenderableNode) pool.obtain();
            renderable.node = part.owner;
            if (part.part != null) renderable.bounds.copyFrom(part.part);
            renderable.bones = part.matrices;
            renderable.transform.set(this.transform).mul(node.transform);
            renderable.userData = this;
            array.add(renderable);
        }
        for (int i = 0; i < node.children.size; i++) {
            this.addParts(node.children.get(i), array, pool);
        }
    }
}
