/*
 * Keeps one textured quad as a flat float array: four corners of six floats each, with the
 * position at offsets 0 to 2 and the UV at offsets 4 and 5. updateVertices lays out a rectangle of
 * the given size centred on zero. setRegion or updateUvs copies texture coordinates into the
 * array. applyTransform then scales, rotates and translates each corner in place. Because
 * applyTransform overwrites the positions, calling it twice without updateVertices in between
 * stacks the transform. dirty becomes true only in applyTransform.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public class QuadTransform {
    public static final Vector32 origin = new Vector32();
    public static final Vector32 SCRATCH = new Vector32();
    public static final Vector32 tmpVec1 = new Vector32();
    public static final Vector32 tmpVec2 = new Vector32();

    /**
     * Corners start at indexes 0, 6, 12 and 18. No method here writes offset 3 of a corner.
     */
    public float[] vertices = new float[24];
    public final Vector32 translation = new Vector32();
    /**
     * Used as a quaternion (qx, qy, qz, qw). applyTransform conjugates it in place and then
     * conjugates it back, so it ends unchanged.
     */
    public final MatrixStack rotation = new MatrixStack();
    public final Vector2 scale = new Vector2(1f, 1f);
    public final Color tint = new Color();
    public final Vector2 size = new Vector2();
    /**
     * True after applyTransform, when the array holds transformed positions. updateVertices,
     * setScale and setTranslation all reset it to false.
     */
    public boolean dirty = false;
    public final TextureRegionKey context;

    static {
        new MatrixStack(0.0f, 0.0f, 0.0f, 0.0f);
    }

    public QuadTransform() {
        context = new TextureRegionKey();
    }

    /** Lays out the four corner positions centred on the origin. */
    public void updateVertices() {
        // Worked example: a size of 10 by 4 gives corners (-5,2), (5,2), (-5,-2) and (5,-2), in
        // the order 0, 6, 12, 18. The right and bottom edges come from adding or subtracting the
        // full size, not from a second halving.
        Vector2 sz = this.size;
        float vHalfW = -sz.x / 2;
        float vHalfW2 = sz.x + vHalfW;
        float vHalfH = sz.y / 2;
        float vHalfH2 = vHalfH - sz.y;
        float[] v = this.vertices;
        v[0] = vHalfW;
        v[1] = vHalfH;
        v[2] = 0;
        v[6] = vHalfW2;
        v[7] = vHalfH;
        v[8] = 0;
        v[12] = vHalfW;
        v[13] = vHalfH2;
        v[14] = 0;
        v[18] = vHalfW2;
        v[19] = vHalfH2;
        v[20] = 0;
        this.dirty = false;
    }

    /**
     * Sets both axes to the same factor. This only takes effect at the next applyTransform, which
     * multiplies the current array values, so call updateVertices first to avoid stacking.
     */
    public final void setScale(float scale) {
        Vector2 vec22 = this.scale;
        vec22.x = scale;
        vec22.y = scale;
        this.dirty = false;
    }

    public final void setTranslation(float x, float y, float z) {
        this.translation.set(x, y, z);
        this.dirty = false;
    }

    /**
     * The region is stored in the context object, which another quad may share. Only this quad's
     * UVs are rewritten; the positions are left as they are.
     */
    public final void setRegion(Frame2 region) {
        this.context.region = region;
        updateUvs();
    }

    /**
     * u and v go to the first corner, u2 to the right-hand corners (6, 18) and v2 to the lower
     * corners (12, 18), matching the layout from updateVertices. For example, a region of 0,0 to
     * 1,1 gives (0,0), (1,0), (0,1), (1,1).
     */
    public void updateUvs() {
        Frame2 region = this.context.region;
        float region_u1 = region.u;
        float region_v1 = region.v;
        float region_u2 = region.u2;
        float region_v2 = region.v2;
        float[] vertices = this.vertices;
        vertices[4] = region_u1;
        vertices[5] = region_v1;
        vertices[10] = region_u2;
        vertices[11] = region_v1;
        vertices[16] = region_u1;
        vertices[17] = region_v2;
        vertices[22] = region_u2;
        vertices[23] = region_v2;
    }

    /** Scales, rotates and translates each of the four corner positions. */
    public void applyTransform() {
        // For each corner: scale x and y (z is not scaled), rotate as q·p·q* using two Hamilton
        // products, then add the translation. Example: corner (-5,2,0), scale 2, identity rotation
        // and translation (3,0,0) gives (-10,4,0) and then (-7,4,0).
        float[] fArr = this.vertices;
        float oldX = (fArr[0] + 0f) * this.scale.x;
        float oldY = (fArr[1] + 0f) * this.scale.y;
        float oldZ = fArr[2];
        // First product: the rotation quaternion times the point, taken as a pure quaternion with
        // w set to 0.
        float temp_qx = this.rotation.qy * oldZ + this.rotation.qw * oldX - this.rotation.qz * oldY;
        float temp_qy = this.rotation.qz * oldX + this.rotation.qw * oldY - this.rotation.qx * oldZ;
        float temp_qz = this.rotation.qx * oldY + this.rotation.qw * oldZ - this.rotation.qy * oldX;
        float temp_qw = -this.rotation.qx * oldX - this.rotation.qy * oldY - this.rotation.qz * oldZ;
        // For a unit quaternion the conjugate is its inverse, so the next three lines complete
        // q·p·q*. The conjugate call after them restores the original rotation.
        this.rotation.conjugate();
        fArr[0] = temp_qy * this.rotation.qz + (temp_qx * this.rotation.qw + temp_qw * this.rotation.qx) - temp_qz * this.rotation.qy;
        fArr[1] = temp_qz * this.rotation.qx + (temp_qy * this.rotation.qw + temp_qw * this.rotation.qy) - temp_qx * this.rotation.qz;
        fArr[2] = temp_qx * this.rotation.qy + (temp_qz * this.rotation.qw + temp_qw * this.rotation.qz) - temp_qy * this.rotation.qx;
        this.rotation.conjugate();
        fArr[0] = this.translation.x - 0f + fArr[0];
        fArr[1] = this.translation.y - 0f + fArr[1];
        fArr[2] += this.translation.z;

        // The same steps repeat for the corners at indexes 6, 12 and 18.
        float[] fArr2 = this.vertices;
        float oldX2 = (fArr2[6] + 0f) * this.scale.x;
        float oldY2 = (fArr2[7] + 0f) * this.scale.y;
        float oldZ2 = fArr2[8];
        float temp_qx2 = this.rotation.qy * oldZ2 + this.rotation.qw * oldX2 - this.rotation.qz * oldY2;
        float temp_qy2 = this.rotation.qz * oldX2 + this.rotation.qw * oldY2 - this.rotation.qx * oldZ2;
        float temp_qz2 = this.rotation.qx * oldY2 + this.rotation.qw * oldZ2 - this.rotation.qy * oldX2;
        float temp_qw2 = -this.rotation.qx * oldX2 - this.rotation.qy * oldY2 - this.rotation.qz * oldZ2;
        this.rotation.conjugate();
        fArr2[6] = temp_qy2 * this.rotation.qz + (temp_qx2 * this.rotation.qw + temp_qw2 * this.rotation.qx) - temp_qz2 * this.rotation.qy;
        fArr2[7] = temp_qz2 * this.rotation.qx + (temp_qy2 * this.rotation.qw + temp_qw2 * this.rotation.qy) - temp_qx2 * this.rotation.qz;
        fArr2[8] = temp_qx2 * this.rotation.qy + (temp_qz2 * this.rotation.qw + temp_qw2 * this.rotation.qz) - temp_qy2 * this.rotation.qx;
        this.rotation.conjugate();
        fArr2[6] = this.translation.x - 0f + fArr2[6];
        fArr2[7] = this.translation.y - 0f + fArr2[7];
        fArr2[8] += this.translation.z;

        float[] fArr3 = this.vertices;
        float oldX3 = (fArr3[12] + 0f) * this.scale.x;
        float oldY3 = (fArr3[13] + 0f) * this.scale.y;
        float oldZ3 = fArr3[14];
        float temp_qx3 = this.rotation.qy * oldZ3 + this.rotation.qw * oldX3 - this.rotation.qz * oldY3;
        float temp_qy3 = this.rotation.qz * oldX3 + this.rotation.qw * oldY3 - this.rotation.qx * oldZ3;
        float temp_qz3 = this.rotation.qx * oldY3 + this.rotation.qw * oldZ3 - this.rotation.qy * oldX3;
        float temp_qw3 = -this.rotation.qx * oldX3 - this.rotation.qy * oldY3 - this.rotation.qz * oldZ3;
        this.rotation.conjugate();
        fArr3[12] = temp_qy3 * this.rotation.qz + (temp_qx3 * this.rotation.qw + temp_qw3 * this.rotation.qx) - temp_qz3 * this.rotation.qy;
        fArr3[13] = temp_qz3 * this.rotation.qx + (temp_qy3 * this.rotation.qw + temp_qw3 * this.rotation.qy) - temp_qx3 * this.rotation.qz;
        fArr3[14] = temp_qx3 * this.rotation.qy + (temp_qz3 * this.rotation.qw + temp_qw3 * this.rotation.qz) - temp_qy3 * this.rotation.qx;
        this.rotation.conjugate();
        fArr3[12] = this.translation.x - 0f + fArr3[12];
        fArr3[13] = this.translation.y - 0f + fArr3[13];
        fArr3[14] += this.translation.z;

        float[] fArr4 = this.vertices;
        float oldX4 = (fArr4[18] + 0f) * this.scale.x;
        float oldY4 = (fArr4[19] + 0f) * this.scale.y;
        float oldZ4 = fArr4[20];
        float temp_qx4 = this.rotation.qy * oldZ4 + this.rotation.qw * oldX4 - this.rotation.qz * oldY4;
        float temp_qy4 = this.rotation.qz * oldX4 + this.rotation.qw * oldY4 - this.rotation.qx * oldZ4;
        float temp_qz4 = this.rotation.qx * oldY4 + this.rotation.qw * oldZ4 - this.rotation.qy * oldX4;
        float temp_qw4 = -this.rotation.qx * oldX4 - this.rotation.qy * oldY4 - this.rotation.qz * oldZ4;
        this.rotation.conjugate();
        fArr4[18] = temp_qy4 * this.rotation.qz + (temp_qx4 * this.rotation.qw + temp_qw4 * this.rotation.qx) - temp_qz4 * this.rotation.qy;
        fArr4[19] = temp_qz4 * this.rotation.qx + (temp_qy4 * this.rotation.qw + temp_qw4 * this.rotation.qy) - temp_qx4 * this.rotation.qz;
        fArr4[20] = temp_qx4 * this.rotation.qy + (temp_qz4 * this.rotation.qw + temp_qw4 * this.rotation.qz) - temp_qy4 * this.rotation.qx;
        this.rotation.conjugate();
        fArr4[18] = this.translation.x - 0f + fArr4[18];
        fArr4[19] = this.translation.y - 0f + fArr4[19];
        fArr4[20] += this.translation.z;
        this.dirty = true;
    }

    /**
     * Shares the given context, so a setRegion call on any quad that uses it changes the region
     * that this quad's updateUvs reads.
     */
    public QuadTransform(TextureRegionKey context) {
        this.context = context;
    }
}
