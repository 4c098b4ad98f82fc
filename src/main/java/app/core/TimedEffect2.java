/*
 * The clock starts at construction from Clock2.now, and the state decides which phases draw: only
 * state 0 draws frame 1 during the duration, only non-zero states draw the three warning frames,
 * and any state but 10 draws frame 0 at the end. isEnabled turns true only once that whole span
 * has passed.
 */
package app.core;

/**
 * Timed overlay whose frame is picked from the time elapsed since creation:
 * nothing before the delay, frame 1 during the duration, frames 2 to 4 over
 * the next three steps and frame 0 afterwards. State 10 never draws.
 */
public final class TimedEffect2 extends SelectionRule {
    public final byte kind;
    public final long startTime;
    /**
     * Length of each warning step, 100 unless changed; every boundary after the duration, and the
     * expiry time, derive from it.
     */
    public int stepDuration;
    public final int delayMs;
    public final int durationMs;
    public final int index;

    public TimedEffect2(byte kind, int delayMs, int durationMs, int index) {
        this.stepDuration = 100;
        this.startTime = Clock2.now;
        this.delayMs = delayMs;
        this.durationMs = durationMs;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final boolean isEnabled() {
        // Four steps, one more than the warning frames, so frame 0 shows for one step before this
        // returns true; with delay 200 and duration 1000 it turns true once elapsed exceeds 1600.
        int expirationMs = this.delayMs + this.durationMs + (this.stepDuration * 4);
        long elapsedMs = Clock2.now - this.startTime;
        return elapsedMs > ((long) expirationMs);
    }

    @Override
    public final void applyTo(FlippedSpriteBatch batch, int state, int x, int y) {
        if (state == 10) {
            return;
        }
        long currentTime = Clock2.now - this.startTime;
        if (this.delayMs > currentTime) {
            return;
        }
        int durationEndTime = this.delayMs + this.durationMs;
        TextureCache frameVar;
        // The end is inclusive: with delay 200 and duration 1000, elapsed 1200 still gives frame
        // 1, then 1201 to 1299 gives frame 2, 1300 to 1399 frame 3 and 1400 to 1499 frame 4.
        if (currentTime <= durationEndTime) {
            if (state == 0) {
                frameVar = FrameCatalog.INSTANCE.lookup(this.kind, this.index, false).getSlot(1);
            } else {
                return;
            }
        } else {
            int warningEndTime = durationEndTime + this.stepDuration;
            int frameIndex;
            if (currentTime < warningEndTime) {
                if (state == 0) {
                    return;
                }
                frameIndex = 2;
            } else {
                int secondWarningEndTime = warningEndTime + this.stepDuration;
                if (currentTime < secondWarningEndTime) {
                    if (state == 0) {
                        return;
                    }
                    frameIndex = 3;
                } else {
                    int thirdWarningEndTime = secondWarningEndTime + this.stepDuration;
                    if (currentTime < thirdWarningEndTime) {
                        if (state == 0) {
                            return;
                        }
                        frameIndex = 4;
                    } else {
                        frameIndex = 0;
                    }
                }
            }
            frameVar = FrameCatalog.INSTANCE.lookup(this.kind, this.index, false).getSlot(frameIndex);
        }
        batch.drawTextureFlipped(frameVar.getTexture(), x, y);
    }
}
