package app.core;

/**
 * Times a widget's animations by its draw context's clock; it is also the time source a
 * ColorFader reads (AnimationHost: elapsedTime is elapsed, requestRedraw restarts the count).
 */
public final class OwnerElapsedTimer implements ElapsedTimer, AnimationHost {
    public long baseTime;
    public boolean expired;
    public final Widget owner;

    public OwnerElapsedTimer(Widget owner) {
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.owner = owner;
        start();
    }

    /**
     * A widget without a canvas marks the timer expired, so the first later elapsed() call takes
     * its base time then.
     */
    @Override
    public final void start() {
        DrawContext canvas = owner.drawContext;
        if (canvas != null) {
            baseTime = canvas.time;
            expired = false;
        } else {
            expired = true;
        }
    }

    @Override
    public final int elapsed() {
        DrawContext canvas = owner.drawContext;
        if (canvas == null) {
            return 0;
        }
        if (expired) {
            expired = false;
            baseTime = canvas.time;
        }
        int delta = (int) (canvas.time - baseTime);
        // Clearing the sign bit keeps the result non-negative. Example: delta -5 becomes
        // 2147483643.
        return delta & Integer.MAX_VALUE;
    }

    @Override
    public final int elapsedTime() {
        return elapsed();
    }

    @Override
    public final void requestRedraw() {
        start();
    }
}
