/*
 * Animates a progress bar toward targetValue by moving currentValue 5% of maxValue (at least 1)
 * per elapsed 40-tick frame of Clock2.now, stopping at the target. The bar shows
 * currentValue/maxValue. The first update that moves the value steps once and starts the timing.
 */
package app.core;

public final class AnimatedProgress extends ProgressBar {
    public int maxValue;
    public int targetValue;
    public int currentValue;
    public long lastTime;
    public boolean started;

    @Override
    public void update(final DrawContext context) {
        super.update(context);
        if (this.currentValue == this.targetValue) {
            // Integer division truncates to a whole percent: 37 of 50 gives 3700/50 = 74, shown as
            // 0.74. maxValue must not be zero.
            this.setProgress(this.currentValue * 100 / this.maxValue / 100.0f);
            return;
        }
        int frames = 1;
        if (this.started) {
            // lastTime advances only by whole frames, so leftover ticks carry into the next
            // update.
            frames = (int) (Clock2.now - this.lastTime) / 40;
            if (frames < 1)
                return;
            this.lastTime += frames * 40;
        } else {
            this.started = true;
            this.lastTime = Clock2.now;
        }
        if (this.currentValue > this.targetValue) {
            this.currentValue -= (int) Math.max(1.0, this.maxValue * 0.05) * frames;
            if (this.currentValue < this.targetValue)
                this.currentValue = this.targetValue;
        } else {
            this.currentValue += (int) Math.max(1.0, this.maxValue * 0.05) * frames;
            if (this.currentValue > this.targetValue)
                this.currentValue = this.targetValue;
        }
        this.setProgress(this.currentValue * 100 / this.maxValue / 100.0f);
    }
}
