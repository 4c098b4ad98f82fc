/*
 * Holds a camera's position, direction and up vectors with its matrices, and converts points
 * between viewport pixels and world space through projectionView and invProjectionView. Nothing in
 * this class fills those matrices beyond creating them, so projectToViewport and unproject give
 * meaningful results only once they are set; subclasses supply onViewportChanged. normalizeUp and
 * rotate both work in the shared tmp vector.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public abstract class AbstractCamera {

    public final Vector32 position;
    public final Vector32 direction;
    public final Vector32 up;
    public final Matrix4 projection;
    public final Matrix4 view;
    public final Matrix4 projectionView;
    public final Matrix4 invProjectionView;
    public final Frustum frustum;
    public float near;
    public float far;
    public float zoom;
    public float viewportOffset;

    public final void unproject(Vector32 p_vec, float p_viewportX, float p_viewportY, float p_viewportWidth, float p_viewportHeight) {
        float x = p_vec.x - p_viewportX;
        // Screen y is flipped against the display height so a top-down pixel row becomes bottom-up
        // before the viewport offset is removed.
        float y = ServiceRegistry2.networkClient.height - p_vec.y - p_viewportY;
        // Maps into the -1..1 range: with a width of 800, x = 400 becomes 2*400/800 - 1 = 0, the
        // viewport centre; z goes from 0..1 to -1..1.
        p_vec.x = (2f * x) / p_viewportWidth - 1f;
        p_vec.y = (2f * y) / p_viewportHeight - 1f;
        p_vec.z = p_vec.z * 2f - 1f;
        p_vec.mul(invProjectionView);
    }

    public final void translateDirection(Vector32 dir_vec, float translation) {
        direction.mulAdd(dir_vec, translation);
        up.mulAdd(dir_vec, translation);
    }

    public final Vector32 tmp;
    public final RaySegment ray;

    public abstract void onViewportChanged();

    public void setPosition(Vector32 newPosition) {
        position.add(newPosition);
    }

    // Points the direction at the target and rebuilds the up vector orthogonal to it.
    public void normalizeUp(float p_targetX, float p_targetY, float p_targetZ) {
        Vector32 tmpVec = tmp;
        tmpVec.set(p_targetX, p_targetY, p_targetZ);
        tmpVec.sub(position);
        tmpVec.nor();
        // A target equal to position normalizes to zero and leaves direction and up unchanged.
        if (!tmpVec.isZero()) {
            Vector32 camUpVec = up;
            float dot = tmpVec.dot(camUpVec);
            // When up is parallel or antiparallel to the new direction the cross products below
            // would vanish, so up is first replaced by the old direction or its negation.
            if (Math.abs(dot - 1) < 1e-09f) {
                camUpVec.set(direction);
                camUpVec.scl(-1f);
            } else if (Math.abs(dot + 1) < 1e-09f) camUpVec.set(direction);
            direction.set(tmpVec);
            tmpVec.set(direction);
            // Rebuilds up as (direction × up) × direction, which is perpendicular to direction,
            // then normalizes it.
            tmpVec.crs(camUpVec);
            camUpVec.set(tmpVec);
            camUpVec.crs(direction);
            camUpVec.nor();
        }
    }

    public final void projectToScreen(Vector32 p_vec) {
        DisplaySettings settings = ServiceRegistry2.networkClient;
        projectToViewport(p_vec, 0f, 0f, settings.width, settings.height);
    }

    public final void projectToViewport(Vector32 p_vec, float i, float j, float k, float l) {
        p_vec.mul(projectionView);
        // The reverse of unproject's mapping, except that y is not flipped: x = 0 in a viewport of
        // width 800 at offset 0 lands on pixel 400.
        p_vec.x = (k * (p_vec.x + 1f)) / 2f + i;
        p_vec.y = (l * (p_vec.y + 1f)) / 2f + j;
        p_vec.z = (p_vec.z + 1f) / 2f;
    }

    public AbstractCamera() {
        this.position = new Vector32();
        this.direction = new Vector32(0f, 0f, -1f);
        this.up = new Vector32(0f, 1f, 0f);
        this.projection = new Matrix4();
        this.view = new Matrix4();
        this.projectionView = new Matrix4();
        this.invProjectionView = new Matrix4();
        this.near = 1f;
        this.far = 100f;
        this.zoom = 0f;
        this.viewportOffset = 0f;
        this.frustum = new Frustum();
        this.tmp = new Vector32();
        this.ray = new RaySegment(new Vector32(), new Vector32());
    }
    public final void rotate(Vector32 p_pivot, Vector32 pivotDirection, float radians) {
        Vector32 tmp = this.tmp;
        tmp.set(p_pivot);
        tmp.sub(position);

        // setPosition adds its argument and tmp holds pivot minus position, so this puts position
        // on the pivot; the final step moves it back by tmp after the mulAdd.
        setPosition(tmp);
        translateDirection(pivotDirection, radians);

        tmp.mulAdd(pivotDirection, radians);
        position.add(-tmp.x, -tmp.y, -tmp.z);
    }
}
