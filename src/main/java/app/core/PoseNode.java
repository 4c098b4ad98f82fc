package app.core;

/**
 * The 3D scene camera: a Battlefield camera orbiting its target, used for the game view, the
 * debug camera and the HUD models.
 */
public class PoseNode extends Battlefield {
    public PoseNode() {
    }
}
