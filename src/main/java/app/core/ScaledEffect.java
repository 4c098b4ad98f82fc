/*
 * A drawable layer built from a SequenceBlock renderer, an interned key, a color set and four
 * scale factors. Drawing is handed to that renderer. The copy constructor multiplies each stored
 * factor by the matching factor of a ColorValue, so repeated withOffset calls compound. For
 * example, factors 2 and then 0.5 give 1. Width and height are the block's capacity and size, read
 * once at construction.
 */
package app.core;

public final class ScaledEffect implements Layered, Provider2 {
    public final float scaleA;
    public final float scaleB;
    public Marker lastSink;
    public final float scaleC;
    public final int slotCount;
    public final float scaleD;
    public final Border colorSet;
    public final int frameCount;
    public final Emitter renderer;
    public final InternedName key;
    /**
     * Chooses the index passed to the renderer. If it is negative, or if the selector accepts the
     * key, the selector's priority is used. Otherwise this value itself is used.
     */
    public final int flagIndex;

    public ScaledEffect(ScaledEffect effect, ColorValue offset) {
        // A copy shares the renderer, the key, the color set and the last sink with its source.
        // Only the four scales differ.
        this.lastSink = effect.lastSink;
        this.renderer = effect.renderer;
        this.key = effect.key;
        this.colorSet = effect.colorSet;
        this.scaleA = effect.scaleA * offset.getFactorA();
        this.scaleB = effect.scaleB * offset.getFactorB();
        this.scaleC = effect.scaleC * offset.getFactorC();
        this.scaleD = effect.scaleD * offset.getFactorD();
        this.slotCount = effect.slotCount;
        this.frameCount = effect.frameCount;
        this.flagIndex = effect.flagIndex;
    }

    public ScaledEffect(Marker graphics, SequenceBlock sequenceBlock, String string, Border colorSet, ColorValue scale, int n) {
        this.lastSink = graphics;
        this.renderer = sequenceBlock;
        this.key = InternedName.intern(string);
        this.colorSet = colorSet;
        this.scaleA = scale.getFactorA();
        this.scaleB = scale.getFactorB();
        this.scaleC = scale.getFactorC();
        this.scaleD = scale.getFactorD();
        // These are stored in final fields, so later changes to the block do not update getWidth
        // or getHeight.
        this.slotCount = sequenceBlock.getCapacity();
        this.frameCount = sequenceBlock.getSize();
        this.flagIndex = n;
    }

    @Override
    public final void applyLayer(Marker graphics, AnimationState selector, int n, int n2, int n3, int n4) {
        // With no selector, the renderer receives index 0.
        int n5 = 0;
        if (selector != null) {
            int n6;
            InternedName key = this.key;
            // Example: flagIndex 3 and a selector that rejects the key give 3. flagIndex -1 always
            // asks for the priority, even for a rejected key.
            n5 = (n6 = this.flagIndex) < 0 || selector.accepts(key) ? selector.priority(key) : n6;
        }
        // Set before emit, because the renderer receives this instance and can read the current
        // renderer.
        this.lastSink = graphics;
        this.renderer.emit(n5, null, n, n2, n3, n4, this, selector);
    }

    @Override
    public final int getWidth() {
        return this.slotCount;
    }

    @Override
    public final Layered withOffset(ColorValue scale) {
        return new ScaledEffect(this, scale);
    }

    @Override
    public final int getHeight() {
        return this.frameCount;
    }

    @Override
    public final Border getState() {
        return this.colorSet;
    }

    @Override
    public final Frame2 getState2() {
        return null;
    }
}
