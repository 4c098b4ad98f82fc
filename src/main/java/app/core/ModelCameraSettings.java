package app.core;

/**
 * Where the camera of a cached model's scene looks (ModelCache2.camera): the centre of the model's
 * bounds, set once when the model is loaded (GhostBoardView's ghost model).
 */
public final class ModelCameraSettings {
    /** The point the camera is offset to: the centre of the bounds last set. */
    public final Vector32 offset = new Vector32();

    /** Takes the centre of the model's bounds as the camera's offset. */
    public void setOffset(BoundingBox bounds) {
        bounds.getCenter(this.offset);
    }
}
