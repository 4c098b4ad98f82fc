/*
 * Computes the eight corners and six planes of the volume that a matrix maps the -1..1 cube to.
 * updatePlanes copies the cube corners into a scratch array, projects them in one call, copies
 * each triple into a corner vector, then builds each plane from three corners. The corners and
 * planes are reused across calls.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class Frustum {
    public static final float[] UNIT_CORNERS = {-1.0f, -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
    public static final Vector32 TEMP_POINT = new Vector32();
    public final Vector32[] corners = {new Vector32(), new Vector32(), new Vector32(), new Vector32(), new Vector32(), new Vector32(), new Vector32(), new Vector32()};
    public final float[] transformed = new float[24];
    public final Plane[] planes = new Plane[6];

    public Frustum() {
        for (int i = 0; i < 6; i++) {
            this.planes[i] = new Plane(new Vector32(), 0.0f);
        }
    }

    public final void updatePlanes(Matrix4 matrix4) {
        System.arraycopy(UNIT_CORNERS, 0, this.transformed, 0, UNIT_CORNERS.length);
        // prj multiplies each of the 8 points, read with stride 3, by the matrix and divides by
        // the resulting w, so perspective matrices give proper positions.
        Matrix4.prj(matrix4.val, this.transformed, 0, 8, 3);
        int i = 0;
        int offset = 0;
        while (i < 8) {
            this.corners[i].x = this.transformed[offset];
            this.corners[i].y = this.transformed[offset + 1];
            this.corners[i].z = this.transformed[offset + 2];
            i++;
            offset += 3;
        }
        // Corners 0 to 3 come from z = -1 and 4 to 7 from z = 1; planes 0 to 5 are built from the
        // z = -1, z = 1, x = -1, x = 1, y = 1 and y = -1 faces in turn.
        this.planes[0].setFromPoints(this.corners[1], this.corners[0], this.corners[2]);
        this.planes[1].setFromPoints(this.corners[4], this.corners[5], this.corners[7]);
        this.planes[2].setFromPoints(this.corners[0], this.corners[4], this.corners[3]);
        this.planes[3].setFromPoints(this.corners[5], this.corners[1], this.corners[6]);
        this.planes[4].setFromPoints(this.corners[2], this.corners[3], this.corners[6]);
        this.planes[5].setFromPoints(this.corners[4], this.corners[0], this.corners[1]);
    }
}
