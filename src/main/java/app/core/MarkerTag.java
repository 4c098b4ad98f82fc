package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * Uploads a renderable's model matrix: kind 0 its world transform, kind 1 the camera's view times
 * that transform.
 */
public final class MarkerTag extends AbstractFilter {
    public final int kind;
    public final Matrix4 temp = new Matrix4();

    public MarkerTag(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(ShaderInstance shader, int location, RenderableNode node, BitFlagSet state) {
        if (this.kind == 0) {
            shader.set(location, node.transform);
            return;
        }
        this.temp.set(shader.camera.view);
        Matrix4.mul(this.temp.val, node.transform.val);
        shader.set(location, this.temp);
    }
}
