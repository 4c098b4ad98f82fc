/*
 * Draws a NinePatch through a SpriteBatch. drawRect lays the patch out for the rectangle and
 * submits its vertices. drawRegion does the same, then rotates or scales the vertex positions
 * about the origin before submitting. The constructor sets sizes from the patch, and an override
 * is used instead of the patch value unless it is -1.
 */
package app.core;

public final class ScaledShape extends ColorState implements RegionDrawer {
    public NinePatch source;

    @Override
    public final void drawRect(SpriteBatch batch, float x, float y, float width, float height) {
        NinePatch region = this.source;
        region.applyTransform(batch, x, y, width, height);
        batch.submit(region.textureId, region.vertices, region.vertexCount);
    }

    @Override
    public final void drawRegion(SpriteBatch batch, float x, float y, float originX, float originY,
            float width, float height, float scaleX, float scaleY, float rotation) {
        NinePatch region = this.source;
        region.applyTransform(batch, x, y, width, height);

        // The pivot in batch space is the draw position plus the origin offset.
        float ox = x + originX;
        float oy = y + originY;
        int count = region.vertexCount;
        float[] v = region.vertices;
        int i;

        // Rotation takes precedence and applies the scale as well; the scale-only branch runs only
        // when rotation is 0. With no rotation and both scales at 1, the vertices are submitted as
        // laid out.
        if (rotation != 0.0F) {
            // Vertices are 5 floats apart, with x and y first; the patch's own array is changed in
            // place.
            for (i = 0; i < count; i += 5) {
                // Offsets from the pivot are scaled first and then rotated.
                float dx = (v[i] - ox) * scaleX;
                float dy = (v[i + 1] - oy) * scaleY;
                float cos = MathUtils.sinLookup(rotation);
                float sin = MathUtils.sinTableFast(rotation);
                v[i] = cos * dx - sin * dy + ox;
                // Standard 2D rotation about the pivot: x' = cos·dx − sin·dy, y' = cos·dy +
                // sin·dx.
                v[i + 1] = cos * dy + sin * dx + oy;
            }
        } else if (scaleX != 1.0F || scaleY != 1.0F) {
            for (i = 0; i < count; i += 5) {
                v[i] = ConversionUtils.scaleAndOffset(v[i], ox, scaleX, ox);
                v[i + 1] = ConversionUtils.scaleAndOffset(v[i + 1], oy, scaleY, oy);
            }
        }

        batch.submit(region.textureId, v, count);
    }

    public ScaledShape() {
    }

    public ScaledShape(NinePatch region) {
        this.source = region;
        if (region != null) {
            // Each of these two fields is the sum of three patch values.
            this.alpha = region.originX + region.pivotX + region.width;
            this.rotation = region.originY + region.pivotY + region.height;
            // The value -1 means no override: offsetYOverride of -1 gives originY, and any other
            // value is used as is.
            float ditherY = region.offsetYOverride != -1.0F ? region.offsetYOverride : region.originY;
            this.offsetY = ditherY;
            float ditherX = region.offsetXOverride != -1.0F ? region.offsetXOverride : region.width;
            this.offsetX = ditherX;
            float scaleY = region.scaleYOverride != -1.0F ? region.scaleYOverride : region.height;
            this.scaleY = scaleY;
            float scaleX = region.scaleXOverride != -1.0F ? region.scaleXOverride : region.originX;
            this.scaleX = scaleX;
        }
    }

    public ScaledShape(ScaledShape src) {
        super(src);
        this.source = src.source;
    }
}
