package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * A nine-patch: a region cut into corners, edges and a centre, so it stretches to any size with
 * its corners kept. applyTransform lays the nine quads over a rectangle into vertices, ready for
 * the batch (five floats a vertex: x, y, colour, u, v).
 */
public final class NinePatch {
    /** The texture the nine parts come from. */
    public Texture textureId;

    /** The laid-out quads, and how many floats of them are in use. */
    public final float[] vertices = new float[9 * 20];
    public int vertexCount;

    /** The widths of the left column, the middle column and the right column. */
    public float originX;
    public float pivotX;
    public float width;

    /** The heights of the top row, the middle row and the bottom row. */
    public float originY;
    public float pivotY;
    public float height;

    /** Padding that replaces the right, top, bottom and left sizes when set; -1 while unset. */
    public float offsetXOverride = -1.0F;
    public float offsetYOverride = -1.0F;
    public float scaleYOverride = -1.0F;
    public float scaleXOverride = -1.0F;

    /** The colour the quads are drawn with, packed. */
    public float color = Color.WHITE_FLOAT_BITS;

    /** Each part's texture coordinates (u, v, u2, v2), bottom row first; null for an empty part. */
    private final float[][] parts = new float[9][];

    /**
     * Cuts the region: left and right columns and top and bottom rows of the sizes given, the
     * rest stretching in the middle.
     */
    public NinePatch(Frame2 region, int left, int right, int top, int bottom) {
        this.textureId = region.texture;
        int middleWidth = region.regionWidth - left - right;
        int middleHeight = region.regionHeight - top - bottom;
        this.originX = left;
        this.pivotX = middleWidth;
        this.width = right;
        this.originY = top;
        this.pivotY = middleHeight;
        this.height = bottom;
        float du = (region.u2 - region.u) / region.regionWidth;
        float dv = (region.v2 - region.v) / region.regionHeight;
        int[] columns = {0, left, left + middleWidth, region.regionWidth};
        int[] rows = {region.regionHeight, top + middleHeight, top, 0};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                if (columns[col + 1] == columns[col] || rows[row] == rows[row + 1]) {
                    continue;
                }
                parts[row * 3 + col] = new float[] {
                    region.u + columns[col] * du, region.v + rows[row] * dv,
                    region.u + columns[col + 1] * du, region.v + rows[row + 1] * dv
                };
            }
        }
    }

    /** Lays the nine quads over the rectangle at (x, y) of the size given, into vertices. */
    public void applyTransform(SpriteBatch batch, float x, float y, float w, float h) {
        float centreWidth = w - originX - width;
        float centreHeight = h - originY - height;
        float[] xs = {x, x + originX, x + originX + centreWidth};
        float[] ys = {y, y + height, y + height + centreHeight};
        float[] ws = {originX, centreWidth, width};
        float[] hs = {height, centreHeight, originY};
        int n = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                float[] uv = parts[row * 3 + col];
                if (uv == null) {
                    continue;
                }
                n = putQuad(n, xs[col], ys[row], xs[col] + ws[col], ys[row] + hs[row], uv);
            }
        }
        this.vertexCount = n;
    }

    private int putQuad(int n, float x, float y, float x2, float y2, float[] uv) {
        float[] v = vertices;
        float c = color;
        v[n++] = x;  v[n++] = y;  v[n++] = c; v[n++] = uv[0]; v[n++] = uv[1];
        v[n++] = x;  v[n++] = y2; v[n++] = c; v[n++] = uv[0]; v[n++] = uv[3];
        v[n++] = x2; v[n++] = y2; v[n++] = c; v[n++] = uv[2]; v[n++] = uv[3];
        v[n++] = x2; v[n++] = y;  v[n++] = c; v[n++] = uv[2]; v[n++] = uv[1];
        return n;
    }
}
