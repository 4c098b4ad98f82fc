/*
 * Keeps a texture region's logical position and size in original-image units, while the underlying
 * TextureRegion holds the packed, offset-shifted bounds. baseScaleX and baseScaleY hold the
 * unscaled offsets. setBounds scales them into state.offsetX and state.offsetY, and the getters
 * and setters add or subtract those offsets. A view made by the copy constructor shares the same
 * state object, so a resize or mirror on one view changes the offsets seen by the other.
 */
package app.core;

/**
 * View over an atlas region that keeps the region's offsets applied while it is
 * positioned, resized or mirrored.
 */
public final class ScaledView extends TextureRegion {
    /**
     * Created from the region in the first constructor; its offsetX and offsetY are rewritten by
     * setBounds and setMirrored.
     */
    public final AtlasRegion state;
    /**
     * Offsets at scale 1. Every resize scales them from these values, which avoids scaling an
     * already-scaled offset.
     */
    public float baseScaleX;
    public float baseScaleY;

    public ScaledView(AtlasRegion region) {
        state = new AtlasRegion(region);
        baseScaleX = region.offsetX;
        baseScaleY = region.offsetY;

        set(region);
        setPosition(region.originalWidth / 2.f, region.originalHeight / 2.f);

        final int color = region.regionWidth;
        final int height = region.regionHeight;
        final boolean flip = region.rotated;
        if (flip) {
            super.rotate90();
            // A rotated region stores its width and height swapped, so they are passed to
            // setBounds in the opposite order.
            super.setBounds(region.offsetX, region.offsetY, height, color);
        } else super.setBounds(region.offsetX, region.offsetY, color, height);

        setColor(1, 1, 1);
    }

    public ScaledView(ScaledView view) {
        this.state = view.state;
        this.baseScaleX = view.baseScaleX;
        this.baseScaleY = view.baseScaleY;
        super.copyFrom(view);
    }


    @Override
    public float getX() {
        return x - state.offsetX;
    }

    @Override
    public void setX(float value) {
        super.setX(value + state.offsetX);
    }

    @Override
    public float getMaxX() {
        return maxX + state.offsetX;
    }


    @Override
    public float getY() {
        return y - state.offsetY;
    }

    @Override
    public void setY(float value) {
        super.setY(value + state.offsetY);
    }

    @Override
    public float getMaxY() {
        return maxY + state.offsetY;
    }

    @Override
    public float getWidth() {
        float v = width;
        final AtlasRegion state = this.state;
        final float n = state.rotated ? state.packedHeight : state.packedWidth;
        // Converts the packed width back to original units. With packed width 80, original width
        // 100 and stored width 40, the result is 40 / 80 * 100 = 50.
        return v / n * state.originalWidth;
    }

    @Override
    public void setSize(float width, float height) {
        setBounds(getX(), getY(), width, height);
    }

    @Override
    public String toString() {
        return state.name;
    }

    @Override
    public void setPosition(float x, float y) {
        final AtlasRegion state = this.state;
        super.setPosition(x + state.offsetX, y + state.offsetY);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        final AtlasRegion state = this.state;
        // Width 50 over original width 100 gives scaleX 0.5, so a base offset of 4 becomes 2. The
        // stored x is then x + 2, and getX subtracts the 2 again.
        final float scaleX = width / state.originalWidth;
        final float scaleY = height / state.originalHeight;
        final float offsetX = state.offsetX = baseScaleX * scaleX;
        final float offsetY = state.offsetY = baseScaleY * scaleY;
        final boolean flip = state.rotated;
        super.setBounds(x + offsetX, y + offsetY,
                (flip ? state.packedHeight : state.packedWidth) * scaleX,
                (flip ? state.packedWidth : state.packedHeight) * scaleY);
    }

    @Override
    public void setMirrored(boolean mirrorX, boolean mirrorY) {
        final AtlasRegion state = this.state;
        // A rotated region has its axes swapped, so the mirror flags are swapped too.
        if (state.rotated)
            super.setMirrored(mirrorY, mirrorX);
        else super.setMirrored(mirrorX, mirrorY);
        final float prevX = getX();
        final float prevY = getY();
        final float prevOffsetX = state.offsetX;
        final float prevOffsetY = state.offsetY;
        float prevScaleX = width / (state.rotated ? state.packedHeight : state.packedWidth);
        float prevScaleY = height / (state.rotated ? state.packedWidth : state.packedHeight);
        // The base offsets are restored before flip, so the flip acts on unscaled values. The
        // flipped result becomes the new base and is then rescaled by the size that was saved
        // beforehand.
        state.offsetX = baseScaleX;
        state.offsetY = baseScaleY;
        state.flip(mirrorX, mirrorY);
        baseScaleX = state.offsetX;
        baseScaleY = state.offsetY;
        state.offsetX *= prevScaleX;
        state.offsetY *= prevScaleY;
        this.translate(state.offsetX - prevOffsetX, state.offsetY - prevOffsetY);
        // Moving back to the logical position saved before the flip keeps the view in place while
        // its offsets change.
        setPosition(prevX, prevY);
    }

    @Override
    public float getScale() {
        // Returns the logical height in original units, worked out the same way as getWidth.
        return this.height / (state.rotated ? state.packedWidth : state.packedHeight) * state.originalHeight;
    }

    @Override
    public void moveBy(float x, float y) {
        final AtlasRegion state = this.state;
        super.moveBy(x - state.offsetX, y - state.offsetY);
    }
}
