package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * Scratch objects for building meshes vertex by vertex: the transform applied to each vertex and
 * the vertex being filled in. Shared, so builds must not overlap.
 */
public class VertexScratch {
    public static final Matrix4 transform = new Matrix4();
    public static final InputState vertex = new InputState();
}
