/*
 * Holds a screen rectangle and a world size and feeds both to an AbstractCamera: apply pushes the
 * rectangle through ScaleUtils.applyMargins and the world size into camera fields, and the
 * conversion methods hand the same rectangle to the camera. update here ignores its arguments and
 * re-applies with centring.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public abstract class GameViewport {
    public int screenWidth;
    public int screenHeight;
    public float worldHeight;
    public int screenX;
    public float worldWidth;
    public int screenY;
    public AbstractCamera camera;
    public final Vector32 tmp = new Vector32();

    public void apply(boolean centerCamera) {
        ScaleUtils.applyMargins(this.screenX, this.screenY, this.screenWidth, this.screenHeight);
        this.camera.zoom = this.worldWidth;
        this.camera.viewportOffset = this.worldHeight;
        // Centring puts the camera at the middle of the world: an 800 by 480 world gives (400,
        // 240).
        if (centerCamera) this.camera.position.set(this.worldWidth / 2.0f, this.worldHeight / 2.0f, 0.0f);
        this.camera.onViewportChanged();
    }

    public final void project(Vector2 point) {
        float x = point.x;
        float y = point.y;
        // The shared tmp vector carries the point with z set to 1; only x and y are copied back
        // into the caller's point.
        this.tmp.set(x, y, 1.0f);
        this.camera.projectToViewport(this.tmp, this.screenX, this.screenY, this.screenWidth, this.screenHeight);
        point.x = this.tmp.x;
        point.y = this.tmp.y;
    }

    public void update(int width, int height) {
        this.apply(true);
    }

    public final void unproject(Vector2 point) {
        float x = point.x;
        float y = point.y;
        this.tmp.set(x, y, 1.0f);
        this.camera.unproject(this.tmp, this.screenX, this.screenY, this.screenWidth, this.screenHeight);
        point.x = this.tmp.x;
        point.y = this.tmp.y;
    }

    public final void transformRect(Matrix4 transform, FloatRect area, FloatRect result) {
        ScissorUtils.transformRect(this.camera, this.screenX, this.screenY, this.screenWidth, this.screenHeight, transform, area, result);
    }

    public final void unprojectVector(Vector32 vector) {
        this.camera.unproject(vector, this.screenX, this.screenY, this.screenWidth, this.screenHeight);
    }
}
