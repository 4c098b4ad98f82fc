package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * One placement of a model: the shared model data and the instance's own world transform.
 */
public class ModelHandle {
    public final RenderContext model;
    public final Matrix4 transform = new Matrix4();

    public ModelHandle(RenderContext model) {
        this.model = model;
    }
}
