/*
 * Animates a map tile by cycling through frames, each held for a duration in milliseconds. The
 * material, scale and opacity getters all read the frame picked by currentFrame. currentFrame uses
 * the static elapsedMillis, which every tile shares, so changing that one value moves all tiles
 * together. The user data and property containers are created the first time they are requested.
 */
package app.core;

public final class AnimatedTile implements RenderSettings2 {
    public static final int ORIGIN = 0;
    public static final long START_MILLIS;
    public final int[] frameDurations;
    public final MutableFrameState[] frames;
    public int totalDuration;
    public AttributeMap userData;
    public int tileId;
    public ItemList2 properties;
    public static long elapsedMillis;

    /**
     * Every frame gets the same duration: n seconds cut to whole milliseconds. For n = 0.25 and
     * four frames, each frame lasts 250 and totalDuration is 1000.
     */
    public AnimatedTile(final float n, final ArrayBase list) {
        this.frames = new MutableFrameState[list.size];
        this.totalDuration = this.frames.length * (int)(n * 1000.0f);
        final int n2 = (int)(n * 1000.0f);
        this.frameDurations = new int[list.size];
        for (int i = 0; i < this.frames.length; ++i) {
            this.frames[i] = (MutableFrameState) list.get(i);
            this.frameDurations[i] = n2;
        }
    }

    /**
     * Durations come from intArray and are summed into totalDuration. list must hold at least
     * intArray.size frames.
     */
    public AnimatedTile(final IndexList intArray, final ArrayBase list) {
        this.frames = new MutableFrameState[list.size];
        this.frameDurations = new int[intArray.size];
        System.arraycopy(intArray.values, 0, this.frameDurations, 0, intArray.size);
        this.totalDuration = 0;
        for (int i = 0; i < intArray.size; ++i) {
            this.frames[i] = (MutableFrameState) list.get(i);
            this.totalDuration += intArray.get(i);
        }
    }

    public final MutableFrameState currentFrame() {
        // Folds the shared clock into one cycle, then subtracts durations until the remainder
        // fits. With four 250 ms frames and 620 elapsed, 620 and then 370 skip frames 0 and 1, and
        // 120 lands on frame 2. A remainder equal to a duration stays on that frame. A
        // totalDuration of zero makes this modulo throw ArithmeticException.
        int n = (int)(AnimatedTile.elapsedMillis % this.totalDuration);
        int i = 0;
        while (i < this.frameDurations.length) {
            if (n <= this.frameDurations[i]) {
                return this.frames[i];
            }
            n -= this.frameDurations[i];
            ++i;
        }
        throw new GdxRuntimeException("Could not determine current animation frame in AnimatedTiledMapTile.  This should never happen.");
    }

    @Override
    public final Frame2 getMaterial() {
        return this.currentFrame().source;
    }

    @Override
    public final float getScale() {
        return this.currentFrame().scale;
    }

    @Override
    public final float getOpacity() {
        return this.currentFrame().alpha;
    }

    @Override
    public final int getLevel() {
        return this.tileId;
    }

    @Override
    public final AttributeMap getPalette() {
        // Created on first call, so a tile that never asks for user data allocates none.
        if (this.userData == null) {
            this.userData = new AttributeMap();
        }
        return this.userData;
    }

    @Override
    public final ItemList2 getSound() {
        if (this.properties == null) {
            this.properties = new ItemList2();
        }
        return this.properties;
    }

    static {
        // Captured once, when the class loads.
        START_MILLIS = System.currentTimeMillis();
    }
}
