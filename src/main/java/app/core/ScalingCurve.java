/*
 * Remaps and scales the base buffer's floats. Index 0 reads base index 2 unscaled. Indices 1 and 2
 * read base indices 1 and 0 scaled by tile size. All other indices pass through unchanged.
 */
package app.core;

public final class ScalingCurve extends PrefixSumBuffer {

    public ScalingCurve(BufferSlice base) {
        super(base);
    }

    @Override
    public final float getFloatAt(int param, int tileSize) {
        if (param == 0) {
            return super.getFloatAt(2, tileSize);
        }
        // The scale is 1 up to 34. Above that it is tileSize/34 × 1.15, capped at 2.25: tileSize
        // 40 gives about 1.353, and tileSize 68 gives 2.3, capped to 2.25.
        float sizeScale = tileSize > 34 ? Math.min(2.25f, (tileSize / 34f) * 1.15f) : 1.0f;
        switch (param) {
            case 1:
                return super.getFloatAt(1, tileSize) * sizeScale;
            case 2:
                return super.getFloatAt(0, tileSize) * sizeScale;
        }
        return super.getFloatAt(param, tileSize);
    }
}
