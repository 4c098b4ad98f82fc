/*
 * Orthographic camera whose visible width and height are zoom and viewportOffset times scale.
 * updateMatrices rebuilds the projection, the view, their product, its inverse and the frustum
 * planes from the current fields. Each setter calls it, so the matrices stay in step with the
 * fields.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class ViewportCamera extends AbstractCamera {
    public ViewportCamera() {
        // allocated but never stored
        new Vector32();
        this.near = 0.0f;
    }

    public ViewportCamera(final float zoom, final float viewportOffset) {
        new Vector32();
        this.zoom = zoom;
        this.viewportOffset = viewportOffset;
        this.near = 0.0f;
        this.updateMatrices(true);
    }

    public final void updateMatrices(final boolean b) {
        // The box is centred on the camera: zoom 800, offset 480 and scale 1 give x from -400 to
        // 400 and y from -240 to 240.
        this.projection.setToOrtho(-this.zoom * this.scale / 2.0f, this.zoom * this.scale / 2.0f, -this.viewportOffset * this.scale / 2.0f, this.viewportOffset * this.scale / 2.0f, this.near, this.far);
        this.view.setToLookAt(this.direction, this.up);
        this.view.translate(-this.position.x, -this.position.y, -this.position.z);
        final Matrix4 projectionView = this.projectionView;
        projectionView.set(this.projection.val);
        final float[] color = this.view.val;
        // The view must be multiplied in before the inverse is taken, and the frustum is built
        // from that inverse, so these steps must run in this order.
        Matrix4.mul(this.projectionView.val, color);
        final Matrix4 invProjectionView = this.invProjectionView;
        invProjectionView.set(this.projectionView.val);
        Matrix4.inv(this.invProjectionView.val);
        this.frustum.updatePlanes(this.invProjectionView);
    }

    @Override
    public final void onViewportChanged() {
        this.updateMatrices(true);
    }

    public final void setViewport(final float zoom, final float viewportOffset, final boolean b) {
        if (b) {
            this.up.set(0.0f, -1.0f, 0.0f);
            this.direction.set(0.0f, 0.0f, 1.0f);
        } else {
            this.up.set(0.0f, 1.0f, 0.0f);
            this.direction.set(0.0f, 0.0f, -1.0f);
        }
        // Places the camera at half the extent, so with zoom 800 and offset 480 the view covers
        // 0..800 by 0..480.
        this.position.set(this.scale * zoom / 2.0f, this.scale * viewportOffset / 2.0f, 0.0f);
        this.zoom = zoom;
        this.viewportOffset = viewportOffset;
        this.updateMatrices(true);
    }

    /** Keeps the viewport, turning the y axis down (true) or up (false). */
    public final void setYDown(final boolean yDown) {
        this.setViewport(this.zoom, this.viewportOffset, yDown);
    }

    public float scale = 1.0f;
}
