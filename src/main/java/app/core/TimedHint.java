/*
 * Draws a short timed frame sequence, measuring time from Clock2.now at construction. Nothing is
 * drawn until delay + duration has passed. Then three 75 ms steps pick frame slots 1 to 3, after
 * which slot 4 is held. isEnabled decides when the hint is finished.
 */
package app.core;

public final class TimedHint extends SelectionRule {
    public final int delay;
    public final int duration;
    public final long startTime = Clock2.now;
    public final BaseEntity2 target;
    public final short initialA;
    public final short initialB;

    public TimedHint(BaseEntity2 target, int delay, int duration) {
        this.delay = delay;
        this.duration = duration;
        this.target = target;
        // The starting tile is captured so that isEnabled can tell whether the target has moved
        // off it.
        this.initialA = target.stateData.tileX;
        this.initialB = target.stateData.tileY;
        byte offsetX = target.stateData.dirX;
        byte offsetY = target.stateData.dirY;
    }

    @Override
    public final boolean isEnabled() {
        // Returns true once delay + duration + 300 ms have passed. It returns true at once if the
        // target has left its starting tile and is not moving.
        boolean isElapsed = Clock2.now - this.startTime > this.duration + 300 + this.delay;
        return this.target.stateData.tileX == this.initialA && this.target.stateData.tileY == this.initialB || this.target.listenerSet.moving ? isElapsed : true;
    }

    @Override
    public final void applyTo(FlippedSpriteBatch batch, int drawOrder, int x, int y) {
        // Draw order 10 is never drawn. Order 0 is drawn only once slot 4 is reached.
        if (drawOrder == 10) {
            return;
        }
        long time = Clock2.now - this.startTime;
        if (this.delay <= time) {
            int i = 0;
            int du = this.delay + this.duration;
            // For example, with delay 200 and duration 500 (du 700), 760 ms draws slot 1, 840
            // draws slot 2, 900 draws slot 3, and 925 onward draws slot 4.
            if (time <= du) {
                return;
            }
            if (time < du + 75) {
                if (drawOrder == 0) {
                    return;
                }
                i = 1;
            } else if (time < du + 150) {
                if (drawOrder == 0) {
                    return;
                }
                i = 2;
            } else if (time < du + 225) {
                if (drawOrder == 0) {
                    return;
                }
                i = 3;
            } else {
                i = 4;
            }
            batch.drawTextureFlipped(FrameCatalog.INSTANCE.lookup((byte) 0, 167, false).getSlot(i).getTexture(), x, y);
        }
    }
}
