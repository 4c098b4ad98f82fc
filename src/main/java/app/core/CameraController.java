package app.core;

/**
 * Keeps a screen's camera for the batches that draw through it: the particle batch projects its
 * quads with the camera's matrices, refreshed by update.
 */
public final class CameraController implements Disposable2 {
    public final PoseNode camera;

    public CameraController(PoseNode camera) {
        this.camera = camera;
    }

    /** Recomputes the camera's projection and view matrices. */
    public void update() {
        this.camera.updateProjection(true);
    }

    @Override
    public void dispose() {
    }
}
