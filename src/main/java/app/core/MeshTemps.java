package app.core;

/**
 * Scratch vectors and vertices shared by the shape builders. Shared, so builds must not overlap.
 */
public class MeshTemps {
    public static final Vector32 tmpVector1 = new Vector32();
    public static final Vector32 tmpVector2 = new Vector32();
    public static final Vector32 tmpVector3 = new Vector32();
    public static final Vector32 tmpVector4 = new Vector32();
    public static final InputState tmpRect3 = new InputState();
    public static final InputState tmpRect4 = new InputState();
}
