package app.core;

import com.badlogic.gdx.math.Matrix4;

public class Viewport {
    public float viewWidth;

    public float viewHeight;

    public void mapPoint(Vector32 arg0) {
    }

    public void apply(boolean arg0) {
    }

    public void resize(int arg0, int arg1) {
    }

    public int screenX;

    public void applyViewport(boolean arg0) {
    }

    public int screenLeft;

    public int screenTop;

    public int screenWidth;

    public int screenHeight;

    public Object viewportWidth;

    public Object viewportHeight;

    public AbstractCamera camera;

    public void onResize(int i, int i2) {
    }

    public double width;

    public Object height;

    public void applyTransform(Matrix4 arg0, Selector2 arg1, FloatRect arg2) {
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

    public int screenY;
}
