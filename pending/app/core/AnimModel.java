package app.core;

/**
 * An instance of a 3D model in a scene, with its own transform and animation state.
 */
public class AnimModel {
    public AnimModel() {
    }

    public AnimModel(AnimModel copyFrom) {
    }
}
