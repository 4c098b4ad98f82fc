package app.core;

import com.badlogic.gdx.math.Matrix4;

/**
 * A view of the world on the screen: the world size it shows (viewWidth, viewHeight) and the
 * screen rectangle it is drawn in, through its camera; GameViewport holds the rectangle, the camera
 * and the mapping of points between the two.
 */
public class Viewport extends GameViewport {
    public float viewWidth;

    public float viewHeight;

    public void mapPoint(Vector32 arg0) {
    }

    public void apply(boolean arg0) {
    }

    public void resize(int arg0, int arg1) {
    }

    /**
     * Puts the view on the screen: the GL viewport takes the screen rectangle and the camera the
     * world size, centred on the world when centerCamera is set.
     */
    public void applyViewport(boolean centerCamera) {
        ScaleUtils.applyMargins(screenX, screenY, screenWidth, screenHeight);
        camera.zoom = viewWidth;
        camera.viewportOffset = viewHeight;
        if (centerCamera) {
            camera.position.set(viewWidth / 2.0f, viewHeight / 2.0f, 0.0f);
        }
        camera.onViewportChanged();
    }

    public int screenLeft;

    public int screenTop;

    public Object viewportWidth;

    public Object viewportHeight;

    public void onResize(int i, int i2) {
    }

    /** The view's size, viewWidth and viewHeight under the names the screens read. */
    public float width;

    public float height;

    public void applyTransform(Matrix4 arg0, AnimationState arg1, FloatRect arg2) {
    }

    /**
     * The screen rectangle, in pixels, that area covers when drawn with the batch transform given
     * (a scissor for it): both corners are moved by the transform and projected by the camera.
     */
    public void applyTransform(Matrix4 transform, FloatRect area, FloatRect scissor) {
        Vector32 corner = new Vector32(area.x, area.y, 0f);
        corner.mul(transform);
        camera.projectToViewport(corner, screenX, screenY, screenWidth, screenHeight);
        scissor.x = corner.x;
        scissor.y = corner.y;
        corner = new Vector32(area.x + area.width, area.y + area.height, 0f);
        corner.mul(transform);
        camera.projectToViewport(corner, screenX, screenY, screenWidth, screenHeight);
        scissor.width = corner.x - scissor.x;
        scissor.height = corner.y - scissor.y;
    }

    public void showDialog(ConfirmDialog8 arg0) {
    }

}
