package app.core;

/**
 * A camera pose in the 3D scene: where it stands, where it looks, and the matrices made from them.
 */
public class PoseNode {
    public PoseNode() {
    }
}
