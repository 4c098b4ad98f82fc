package app.core;

/**
 * Scratch objects for building meshes: the normal matrix and a list of vertex indices. Shared,
 * so builds must not overlap.
 */
public class MeshScratch {
    public static final Matrix3 normalMatrix = new Matrix3();
    public static final ShortList indices = new ShortList();
}
