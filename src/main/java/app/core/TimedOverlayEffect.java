package app.core;

/**
 * The short overlay a tile shows when an actor steps onto it: it waits its delay, then shows
 * until 600 units of Clock2.now have passed since it was made, and is then dropped. Its
 * sheet is not in the data, so it shows as nothing (a plain placeholder).
 */
public final class TimedOverlayEffect extends SelectionRule {
    /** Captured at construction; both the delay and the 600 lifetime count from here. */
    public final long startTime = Clock2.now;
    public final int delay;
    /** The tile it was made for, or null when it was made with a delay. */
    public final MapEntity tile;

    public TimedOverlayEffect(int delay) {
        this.delay = delay;
        this.tile = null;
    }

    /** Starts at once on the given tile. */
    public TimedOverlayEffect(MapEntity tile) {
        this.delay = 0;
        this.tile = tile;
    }

    @Override
    public boolean isEnabled() {
        return (Clock2.now - this.startTime) > 600L;
    }

    @Override
    public void applyTo(FlippedSpriteBatch batch, int pass, int x, int y) {
        // Nothing to draw before the delay has passed or without the overlay's sheet.
    }
}
